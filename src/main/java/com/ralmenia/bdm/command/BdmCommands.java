/*
 * Builds a /bdm command tree for Brigadier through Fabric's registration event, gated at the root
 * by method_9259(2). The start, stop and reshuffle subcommands pass the source's server to
 * RoundManager, and time stores a minute count there. setrole records a role with RoleManager and
 * sends a RoleSyncPacket to the target player. optout toggles whether a player is included in
 * rounds. Every executor returns 1 as its command result.
 */
package com.ralmenia.bdm.command;

import com.ralmenia.bdm.network.RoleSyncPacket;
import com.ralmenia.bdm.role.RoleManager;
import com.ralmenia.bdm.role.RoleType;
import com.ralmenia.bdm.round.RoundManager;
import com.ralmenia.bdm.server.SecretRoleState;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class BdmCommands {

    public static void register() {
        // Only the dispatcher is used; the registry access and environment the callback supplies
        // are ignored.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                registerCommands(dispatcher)
        );
    }

    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        // A requirement on the root covers every subcommand, because Brigadier neither suggests
        // nor runs children of a node whose requirement fails.
        LiteralArgumentBuilder<class_2168> root = class_2170.method_9247("bdm")
                .requires(source -> source.method_9259(2));

        root.then(class_2170.method_9247("start")
                .executes(context -> {
                    RoundManager.start(context.getSource().method_9211());
                    return 1;
                }));

        root.then(class_2170.method_9247("stop")
                .executes(context -> {
                    RoundManager.stop(context.getSource().method_9211());
                    return 1;
                }));

        root.then(class_2170.method_9247("reshuffle")
                .executes(context -> {
                    RoundManager.reshuffle(context.getSource().method_9211());
                    return 1;
                }));

        root.then(class_2170.method_9247("time")
                .then(class_2170.method_9244("minutes", IntegerArgumentType.integer(0, 360))
                        .executes(context -> {
                            int minutes = IntegerArgumentType.getInteger(context, "minutes");
                            RoundManager.setRoundTimeMinutes(minutes);

                            context.getSource().method_9226(
                                    () -> class_2561.method_43470(minutes == 0
                                            ? "BDM auto-reshuffle disabled."
                                            : "BDM round time set to " + minutes + " minute(s)."),
                                    false
                            );

                            return 1;
                        })));

        // setrole <player> takes one literal per role. Each literal calls setRole with a fixed
        // RoleType, so adding a role means adding one more literal here.
        root.then(class_2170.method_9247("setrole")
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .then(class_2170.method_9247("none")
                                .executes(context -> setRole(
                                        context.getSource(),
                                        class_2186.method_9315(context, "player"),
                                        RoleType.NONE
                                )))
                        .then(class_2170.method_9247("blind")
                                .executes(context -> setRole(
                                        context.getSource(),
                                        class_2186.method_9315(context, "player"),
                                        RoleType.BLIND
                                )))
                        .then(class_2170.method_9247("deaf")
                                .executes(context -> setRole(
                                        context.getSource(),
                                        class_2186.method_9315(context, "player"),
                                        RoleType.DEAF
                                )))
                        .then(class_2170.method_9247("mute")
                                .executes(context -> setRole(
                                        context.getSource(),
                                        class_2186.method_9315(context, "player"),
                                        RoleType.MUTE
                                )))
                        // Secret role — hidden from the command tree until unlocked.
                        // requires() is checked for both tab completion and execution.
                        .then(class_2170.method_9247("helen keller")
                                .requires(source -> SecretRoleState.isUnlocked())
                                .executes(context -> setRole(
                                        context.getSource(),
                                        class_2186.method_9315(context, "player"),
                                        RoleType.SECRET
                                )))))
                .then(class_2170.method_9247("optout")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(context -> toggleOptOut(
                                        context.getSource(),
                                        class_2186.method_9315(context, "player")
                                ))));

        // The optout chain hangs off the builder that root.then returns, which is root itself.
        // That puts optout directly under /bdm rather than under setrole.
        dispatcher.register(root);
    }

    private static int setRole(class_2168 source, class_3222 player, RoleType role) {
        // The role is stored on the server first. The packet then informs only the target player's
        // client, so other clients learn nothing from this call.
        RoleManager.setRole(player, role);
        ServerPlayNetworking.send(player, new RoleSyncPacket(role));

        String roleName = displayRoleName(role);
        // The target player is told about the change and the command source gets its own
        // confirmation, so both sides see the same display name.
        player.method_7353(class_2561.method_43470("Your BDM role was changed to: " + roleName), true);
        source.method_9226(
                () -> class_2561.method_43470("Set " + player.method_5477().getString() + " to " + roleName),
                false
        );

        return 1;
    }

    private static String displayRoleName(RoleType role) {
        // SECRET is shown as the two-word name used for its command literal, and every other role
        // shows its enum constant name, for example BLIND.
        return role == RoleType.SECRET ? "Helen Keller" : role.name();
    }

    private static int toggleOptOut(class_2168 source, class_3222 player) {
        // The boolean returned from RoleManager.toggleOptOut selects the wording: true reports the
        // player as opted out, and false as included again.
        boolean optedOut = RoleManager.toggleOptOut(player);

        source.method_9226(
                () -> class_2561.method_43470(player.method_5477().getString()
                        + (optedOut ? " is now opted out of BDM rounds." : " is now included in BDM rounds.")),
                false
        );

        return 1;
    }
}
