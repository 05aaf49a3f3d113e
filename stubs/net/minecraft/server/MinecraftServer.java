// Stands in for Minecraft's integrated server: players, commands, chat and ticks.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7471;

public class MinecraftServer {
    public final class_1937 world = new class_1937(this);
    private final class_3324 playerManager = new class_3324();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        // Callbacks receive null registry access and environment, unlike Fabric.
        CommandRegistrationCallback.EVENT.listeners().forEach(callback -> callback.register(dispatcher, null, null));
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void execute(Runnable task) {
        // Runs at once, where Minecraft queues tasks given from other threads.
        task.run();
    }

    public void tick() {
        // Fires only END_SERVER_TICK, never START_SERVER_TICK.
        ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    public void command(class_3222 player, String command) {
        try {
            dispatcher.execute(command, new class_2168(player));
        } catch (CommandSyntaxException e) {
            player.method_7353(class_2561.method_43470(e.getMessage()), false);
        }
    }

    public void chat(class_3222 sender, String text) {
        playerManager.method_43514(class_2561.method_43470("<" + sender.method_5477().getString() + "> " + text), false);
        ServerMessageEvents.CHAT_MESSAGE.listeners().forEach(listener -> listener.onChatMessage(new class_7471(text), sender, null));
    }
}
