// Stands in for Minecraft's ServerCommandSource: a player running a command.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public record class_2168(class_3222 player) {
    public boolean method_9259(int level) {
        return player.method_5687(level);
    }

    public MinecraftServer method_9211() {
        return player.method_5682();
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        player.method_7353(feedback.get(), false);
    }
}
