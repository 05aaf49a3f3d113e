/*
 * Reacts to chat messages on the server with sounds, text replies and network packets, and unlocks
 * a secret role. register adds one listener to the chat-message event, and each message is tested
 * against a fixed set of phrases. The tests are independent ifs, not else-ifs, so one message can
 * fire several of them. The phrase "helen keller" writes the shared flag in SecretRoleState, which
 * other code can read through isUnlocked.
 */
package com.ralmenia.bdm.server;

import com.ralmenia.bdm.network.ChatTriggerPacket;
import com.ralmenia.bdm.network.SecretRoleUnlockPacket;
import com.ralmenia.bdm.sounds.ModSounds;

import java.util.Locale;

import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3419;

public class EasterEggHandler {

    /**
     * Each call adds another listener, so calling this twice would make every trigger fire twice
     * per message.
     */
    public static void register() {

        ServerMessageEvents.CHAT_MESSAGE.register((message, sender, params) -> {

            String content = message.method_44862();
            // Lowercased once with Locale.ROOT so the contains checks below match the same way
            // under any default locale; a Turkish default locale, for example, would otherwise
            // turn "I" into a dotless i.
            String lower = content.toLowerCase(Locale.ROOT);

            // "Thug Shaker"
            if (content.equalsIgnoreCase("Thug Shaker")) {
                // Only a whole-message match fires here, ignoring case: "thug SHAKER" plays the
                // sound, but "thug shaker lol" does not, unlike the contains checks further down.
                // The sound is played through the sender's world at the sender's position, with
                // null as the first argument and both numeric arguments at 1f.
                sender.method_37908().method_8396(
                        null,
                        sender.method_24515(),
                        ModSounds.JOEY14M,
                        class_3419.field_15248,
                        1f,
                        1f
                );

                sender.method_7353(
                        class_2561.method_43470("do the thug shaker"),
                        false
                );
            }

            // "water balloon"
            if (content.equalsIgnoreCase("water balloon")) {
                // Same whole-message rule as above, so extra words around "water balloon" skip
                // this branch.
                sender.method_37908().method_8396(
                        null,
                        sender.method_24515(),
                        ModSounds.WATER_BALLOON,
                        class_3419.field_15248,
                        1f,
                        1f
                );

                sender.method_7353(
                        class_2561.method_43470("a water balloon"),
                        false
                );
            }

            // "he made a statement"
            if (lower.contains("he made a statement")) {
                // Sends the statement packet to every player in the server's player list, not just
                // the sender, so each client can react; only the sender gets the text reply after
                // it.
                sender.method_5682()
                        .method_3760()
                        .method_14571()
                        .forEach(player ->
                                ServerPlayNetworking.send(player, new ChatTriggerPacket(ChatTriggerPacket.SHOW_STATEMENT))
                        );

                sender.method_7353(
                        class_2561.method_43470("he made a statement so trash, even his gang clowned him."),
                        false
                );
            }

            // "love me"
            if (lower.contains("love me")) {
                // Same broadcast to every listed player as above, but with the love-me packet, and
                // no sound or text is produced on the server side.
                sender.method_5682()
                        .method_3760()
                        .method_14571()
                        .forEach(player ->
                                ServerPlayNetworking.send(player, new ChatTriggerPacket(ChatTriggerPacket.PLAY_LOVE_ME))
                        );
            }

            // "proxy" or "whiteout"
            if (lower.contains("proxy") || lower.contains("whiteout")) {
                // Either word anywhere in the message triggers the sound. A message such as "proxy
                // whiteout" still plays it only once, because both tests sit in one if.
                sender.method_37908().method_8396(
                        null,
                        sender.method_24515(),
                        ModSounds.PROXY_WHITEOUT,
                        class_3419.field_15248,
                        1f,
                        1f
                );
            }


            // "helen keller"
            if (lower.contains("helen keller")) {
                // The flag is global, not per player: once any player types the phrase, it reads
                // true for everyone until something sets it back.
                SecretRoleState.setUnlocked(true);

                sender.method_7353(
                        class_2561.method_43470("You have now unlocked, Helen Keller."),
                        false
                );

                // The unlock packet goes only to the player who typed the phrase, even though the
                // flag itself is shared.
                ServerPlayNetworking.send(sender, new SecretRoleUnlockPacket(true));
            }
        });
    }
}
