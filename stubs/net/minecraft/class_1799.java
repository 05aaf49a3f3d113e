// Stands in for Minecraft's ItemStack: one named item.
package net.minecraft;

public record class_1799(class_2561 method_7964) {
    public boolean method_7960() {
        return false;
    }
}
