// Stands in for Minecraft's World: a sound played in it reaches every player.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    private final MinecraftServer server;

    public class_1937(MinecraftServer server) {
        this.server = server;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        server.method_3760().method_14571().stream()
                .filter(player -> player != except)
                .forEach(player -> player.field_13987.playSound(new class_1109(sound, category, volume, pitch)));
    }
}
