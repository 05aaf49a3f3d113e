// Stands in for Minecraft's SignedMessage: its plain text.
package net.minecraft;

public record class_7471(String method_44862) {
}
