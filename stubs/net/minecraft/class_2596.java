// Stands in for Minecraft's Packet, here a line of text of one kind.
package net.minecraft;

public interface class_2596 {
    String kind();

    class_2561 text();
}
