/*
 * Hooks into Simple Voice Chat to silence players by role. Outgoing microphone packets are
 * cancelled for senders whose RoleManager role is MUTE or SECRET. The three kinds of sound packets
 * are cancelled for receivers whose role is DEAF or SECRET, so SECRET both silences a speaker and
 * blocks what that player hears.
 */
package com.ralmenia.bdm.voice;

import com.ralmenia.bdm.role.RoleManager;
import com.ralmenia.bdm.role.RoleType;

import de.maxhenkel.voicechat.api.ServerPlayer;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.events.EntitySoundPacketEvent;
import de.maxhenkel.voicechat.api.events.Event;
import de.maxhenkel.voicechat.api.events.EventRegistration;
import de.maxhenkel.voicechat.api.events.LocationalSoundPacketEvent;
import de.maxhenkel.voicechat.api.events.MicrophonePacketEvent;
import de.maxhenkel.voicechat.api.events.StaticSoundPacketEvent;

import net.minecraft.class_3222;

public class BdmVoicechatPlugin implements VoicechatPlugin {

    @Override
    public String getPluginId() {
        return "bdm";
    }

    @Override
    public void registerEvents(EventRegistration registration) {
        System.out.println("[BDM] Simple Voice Chat plugin loaded.");

        // Handle microphone input
        registration.registerEvent(MicrophonePacketEvent.class, event -> {
            ServerPlayer sender = event.getSenderConnection().getPlayer();
            // A connection may have no player attached; such packets pass through unchanged.
            if (sender == null) return;

            // Only server-side Minecraft players are checked; if the wrapped object is anything
            // else, the packet goes through.
            if (!(sender.getPlayer() instanceof class_3222 mcPlayer)) return;

            RoleType role = RoleManager.getRole(mcPlayer);
            if (role == RoleType.MUTE || role == RoleType.SECRET) {
                System.out.println("[BDM] Cancelled muted voice packet from " + mcPlayer.method_5477().getString());
                event.cancel();
            }
        });

        // Handle all sound events (static, entity, and positional)
        registration.registerEvent(EntitySoundPacketEvent.class, event ->
                cancelIfReceiverIsDeaf(event.getReceiverConnection().getPlayer(), event)
        );
        registration.registerEvent(LocationalSoundPacketEvent.class, event ->
                cancelIfReceiverIsDeaf(event.getReceiverConnection().getPlayer(), event)
        );
        registration.registerEvent(StaticSoundPacketEvent.class, event ->
                cancelIfReceiverIsDeaf(event.getReceiverConnection().getPlayer(), event)
        );
    }

    /**
     * Shared by all three sound events through the common Event type, so the deaf rule lives in
     * one place. The log line prints once per cancelled packet, which can be frequent while
     * someone is speaking.
     */
    private void cancelIfReceiverIsDeaf(ServerPlayer player, Event event) {
        if (player == null) return;
        if (!(player.getPlayer() instanceof class_3222 mcPlayer)) return;

        RoleType role = RoleManager.getRole(mcPlayer);
        if (role == RoleType.DEAF || role == RoleType.SECRET) {
            System.out.println("[BDM] Cancelled voice audio to deaf player " + mcPlayer.method_5477().getString());
            event.cancel();
        }
    }
}
