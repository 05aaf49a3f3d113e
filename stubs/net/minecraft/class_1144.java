// Stands in for Minecraft's SoundManager: resolves sounds through the registry and sounds.json, and prints what plays.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    private final class_310 client;
    private final List<class_1109> playing = new ArrayList<>();

    public class_1144(class_310 client) {
        this.client = client;
    }

    public void method_4873(class_1113 sound) {
        class_1109 instance = (class_1109) sound;
        class_2960 id = instance.sound().id();
        if (class_7923.field_41172.get(id) == null || !hasFile(id)) {
            client.print("sound", "unknown " + id);
            return;
        }
        double volume = instance.volume() * volume(class_3419.field_15250)
                * (instance.category() == class_3419.field_15250 ? 1.0 : volume(instance.category()));
        playing.add(instance);
        client.print("sound", id + " at volume " + volume);
    }

    public boolean method_4877(class_1113 sound) {
        return playing.stream().anyMatch(instance -> instance == sound);
    }

    public void method_4870(class_1113 sound) {
        if (playing.removeIf(instance -> instance == sound)) {
            client.print("sound stopped", ((class_1109) sound).sound().id());
        }
    }

    public void method_4881() {
        List.copyOf(playing).forEach(this::method_4870);
    }

    private double volume(class_3419 category) {
        return client.field_1690.method_45578(category).method_41753();
    }

    /** The sound's entry in assets/<namespace>/sounds.json names a file that is present. */
    private static boolean hasFile(class_2960 id) {
        try (InputStream in = class_1144.class.getClassLoader().getResourceAsStream("assets/" + id.namespace() + "/sounds.json")) {
            if (in == null) {
                return false;
            }
            JsonObject entry = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject(id.path());
            if (entry == null) {
                return false;
            }
            String[] file = entry.getAsJsonArray("sounds").get(0).getAsString().split(":", 2);
            return class_1144.class.getClassLoader().getResource("assets/" + file[0] + "/sounds/" + file[1] + ".ogg") != null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
