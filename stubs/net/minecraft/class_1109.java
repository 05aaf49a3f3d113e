// Stands in for Minecraft's PositionedSoundInstance.
package net.minecraft;

public record class_1109(class_3414 sound, class_3419 category, float volume, float pitch) implements class_1113 {
    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return new class_1109(sound, class_3419.field_15250, 1.0F, pitch);
    }
}
