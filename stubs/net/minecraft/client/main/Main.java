// Stands in for Minecraft's start: an integrated server with the named players, the first one's client, and the console lines.
package net.minecraft.client.main;

import de.maxhenkel.voicechat.VoiceServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class Main {
    private static MinecraftServer server;
    private static class_310 client;
    private static VoiceServer voice;

    /**
     * Takes player names, a trailing + making that player an operator, where Minecraft's Main
     * parses launch options such as --username; the first name becomes the local client.
     */
    public static void main(String[] players) throws ReflectiveOperationException {
        server = new MinecraftServer();
        for (String player : players) {
            server.method_3760().method_14571().add(new class_3222(server, player.replace("+", ""), player.endsWith("+")));
        }
        client = new class_310(server.method_3760().method_14571().get(0));
        voice = new VoiceServer(server);
        Launcher.attach(Main::line, client::render);
    }

    public static void print(String player, String kind, Object content) {
        Launcher.print(player + " " + kind + ": " + content);
    }

    private static void line(String line) {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "as" -> {
                String[] named = rest.split(" ", 2);
                type(server.method_3760().method_14566(named[0]), named[1]);
            }
            case "tick" -> {
                for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) {
                    server.tick();
                    client.tick();
                }
            }
            case "key" -> client.press(rest.charAt(0));
            case "click" -> client.screen().click(rest);
            case "type" -> {
                String[] field = rest.split(" ", 2);
                client.screen().type(Integer.parseInt(field[0]), field.length > 1 ? field[1] : "");
            }
            case "render" -> {
                try {
                    ImageIO.write(client.render(), "png", new File(rest));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            case "talk" -> voice.talk(rest);
            case "leave" -> client.leave();
            default -> {
                if (line.startsWith("/")) {
                    client.field_1724.field_3944.method_45730(line.substring(1));
                } else {
                    server.chat(client.field_1724.server, line);
                }
            }
        }
    }

    private static void type(class_3222 player, String line) {
        if (line.startsWith("/")) {
            server.command(player, line.substring(1));
        } else {
            server.chat(player, line);
        }
    }
}
