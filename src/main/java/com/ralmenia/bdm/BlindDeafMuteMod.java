/*
 * Server-side set-up that registers sounds and the easter-egg handler, then the network payload
 * types, then a receiver for the client's secret-role request, and finally commands and round
 * handling. Three payload types go from server to client (role sync, chat trigger and secret-role
 * unlock), and one goes from client to server (secret-role set). The receiver checks permission
 * and unlock state again on the server before it changes any role. It then pushes the new role to
 * the affected player with a RoleSyncPacket, and that player's client turns the blind and deaf
 * effects on or off from it.
 */
package com.ralmenia.bdm;

import com.ralmenia.bdm.command.BdmCommands;
import com.ralmenia.bdm.network.ChatTriggerPacket;
import com.ralmenia.bdm.network.RoleSyncPacket;
import com.ralmenia.bdm.network.SecretRoleSetPacket;
import com.ralmenia.bdm.network.SecretRoleUnlockPacket;
import com.ralmenia.bdm.role.RoleManager;
import com.ralmenia.bdm.role.RoleType;
import com.ralmenia.bdm.round.RoundManager;
import com.ralmenia.bdm.server.EasterEggHandler;
import com.ralmenia.bdm.server.SecretRoleState;
import com.ralmenia.bdm.sounds.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlindDeafMuteMod implements ModInitializer {

    /**
     * Same value as BlindDeafMute.MOD_ID, so both classes log under the same logger name.
     */
    public static final String MOD_ID = "bdm";

    // This logger is used to write text to the console and the log file.
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModSounds.register();
        EasterEggHandler.register();

        LOGGER.info("Blind Deaf Mute mod loaded.");

        // Register packets

        PayloadTypeRegistry.playS2C().register(
                RoleSyncPacket.ID,
                RoleSyncPacket.CODEC
        );

        PayloadTypeRegistry.playS2C().register(
                ChatTriggerPacket.ID,
                ChatTriggerPacket.CODEC
        );

        // Secret role packets
        PayloadTypeRegistry.playS2C().register(
                SecretRoleUnlockPacket.ID,
                SecretRoleUnlockPacket.CODEC
        );

        // The set packet is the only client-to-server type, and the receiver below is bound to its
        // ID.
        PayloadTypeRegistry.playC2S().register(
                SecretRoleSetPacket.ID,
                SecretRoleSetPacket.CODEC
        );

        ServerPlayNetworking.registerGlobalReceiver(
                SecretRoleSetPacket.ID,
                (payload, context) -> {
                    // execute hands the work to the server, so the role change and the messages
                    // run there rather than inside the packet callback itself.
                    context.server().execute(() -> {
                        class_3222 player = context.player();
                        RoleType targetRole = payload.role();

                        // The same gates as /bdm setrole <player> helen keller: level 2 and the role unlocked
                        if (targetRole != RoleType.SECRET || !player.method_5687(2) || !SecretRoleState.isUnlocked()) {
                            // A request that fails any gate is dropped without a message to the
                            // sender.
                            return;
                        }

                        // With no name, a blank name or "@s", the sender is the target; any other
                        // string is looked up by name through method_14566 on the server's player
                        // list.
                        class_3222 target = player;
                        if (payload.targetPlayer() != null
                                && !payload.targetPlayer().isBlank()
                                && !"@s".equals(payload.targetPlayer())) {
                            target = context.server().method_3760().method_14566(payload.targetPlayer());
                        }

                        // A lookup that finds nobody leaves target null, and the sender is told so
                        // before the handler stops with no role changed.
                        if (target == null) {
                            player.method_7353(class_2561.method_43470("Could not find that player."), false);
                            return;
                        }

                        // The role is stored on the server first and then sent to the target, so
                        // the target's client applies the same role the server now holds.
                        RoleManager.setRole(target, targetRole);
                        ServerPlayNetworking.send(target, new RoleSyncPacket(targetRole));

                        // SECRET is shown as "Helen Keller" in both messages; the target's message
                        // is sent with the flag true, and the sender's confirmation names the
                        // target and uses false.
                        String roleName = targetRole == RoleType.SECRET
                                ? "Helen Keller"
                                : targetRole.name();
                        target.method_7353(class_2561.method_43470("Your BDM role has been changed to " + roleName + "."), true);
                        player.method_7353(class_2561.method_43470("Set " + target.method_5477().getString() + " to " + roleName), false);
                    });
                });

        // Register commands and round handling
        BdmCommands.register();
        // Commands and round handling are registered last, after every payload type above exists.
        RoundManager.register();
    }
}
