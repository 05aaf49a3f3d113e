// Stands in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    private final MinecraftServer server;
    private final UUID uuid;

    public class_3222(MinecraftServer server, String name, boolean operator) {
        super(name, operator ? 2 : 0);
        this.server = server;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID method_5667() {
        return uuid;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        field_13987.receive(overlay ? "action bar" : "chat", message);
    }

    public class_1937 method_37908() {
        return server.world;
    }

    /**
     * Always a fresh default class_2338 wherever the player is, unlike Minecraft, which gives the
     * player's block position.
     */
    public class_2338 method_24515() {
        return new class_2338();
    }

    public MinecraftServer method_5682() {
        return server;
    }
}
