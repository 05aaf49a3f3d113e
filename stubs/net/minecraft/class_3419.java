// Stands in for Minecraft's SoundCategory.
package net.minecraft;

public enum class_3419 {
    field_15250("master"),
    field_15248("players");

    public final String label;

    class_3419(String label) {
        this.label = label;
    }
}
