// Stands in for Minecraft's client-side connection: the tab list and commands sent to the server.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Collection;

public class class_634 {
    private final class_3222 player;

    public class_634(class_3222 player) {
        this.player = player;
    }

    public Collection<class_640> method_2880() {
        return player.method_5682().method_3760().method_14571().stream()
                .map(other -> new class_640(new GameProfile(other.method_5477().getString())))
                .toList();
    }

    public void method_45730(String command) {
        player.method_5682().command(player, command);
    }
}
