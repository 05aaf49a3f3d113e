// Stands in for the voice chat mod's server: loads the "voicechat" plug-ins and passes each spoken packet through their events.
package de.maxhenkel.voicechat;

import de.maxhenkel.voicechat.api.VoicechatConnection;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.events.EntitySoundPacketEvent;
import de.maxhenkel.voicechat.api.events.Event;
import de.maxhenkel.voicechat.api.events.EventRegistration;
import de.maxhenkel.voicechat.api.events.MicrophonePacketEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class VoiceServer implements EventRegistration {
    private final Map<Class<?>, List<Consumer<? extends Event>>> handlers = new HashMap<>();
    private final MinecraftServer server;

    public VoiceServer(MinecraftServer server) throws ReflectiveOperationException {
        this.server = server;
        for (String name : Launcher.entrypoints("voicechat")) {
            ((VoicechatPlugin) Class.forName(name, true, getClass().getClassLoader()).getConstructor().newInstance())
                    .registerEvents(this);
        }
    }

    @Override
    public <T extends Event> void registerEvent(Class<T> eventClass, Consumer<T> handler) {
        handlers.computeIfAbsent(eventClass, type -> new ArrayList<>()).add(handler);
    }

    /** The speaker's microphone packet goes out unless cancelled, then reaches each listener whose event is not cancelled. */
    public void talk(String name) {
        class_3222 speaker = server.method_3760().method_14566(name);
        boolean sent = !fire(new MicrophonePacketEvent(connection(speaker), null));
        // Every other online player is reached whatever the distance, while the voice chat mod
        // delivers proximity voice only within its voice range.
        for (class_3222 listener : server.method_3760().method_14571()) {
            if (listener != speaker) {
                boolean heard = sent && !fire(new EntitySoundPacketEvent(connection(speaker), connection(listener)));
                listener.field_13987.receive("voice", (heard ? "hears " : "does not hear ") + name);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private boolean fire(Event event) {
        handlers.getOrDefault(event.getClass(), List.of()).forEach(handler -> ((Consumer<Event>) handler).accept(event));
        return event.isCancelled();
    }

    private static VoicechatConnection connection(class_3222 player) {
        return () -> () -> player;
    }
}
