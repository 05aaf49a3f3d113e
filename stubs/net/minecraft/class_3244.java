// Stands in for Minecraft's server-side connection of one player: hands what the player receives to its client, or prints it.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_3244 {
    private final class_3222 player;
    /** The client at the keyboard, when this player is the local one. */
    public class_310 client;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public void method_14364(class_2596 packet) {
        receive(packet.kind(), packet.text());
    }

    public void receive(String kind, Object content) {
        if (client != null) {
            client.receive(kind, content);
        } else {
            Main.print(player.method_5477().getString(), kind, content);
        }
    }

    public void playSound(class_1109 sound) {
        if (client != null) {
            client.method_1483().method_4873(sound);
        } else {
            receive("sound", sound.sound().id());
        }
    }
}
