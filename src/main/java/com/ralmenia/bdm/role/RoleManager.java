/*
 * Keeps each player's role on the server and hands out new roles for every round. assignRoles
 * wipes the current roles and shuffles the players who have not opted out. It then builds a
 * BLIND/DEAF/MUTE pool with one entry per player and gives each player a pool entry, steering away
 * from the role they held last time, and notifies each of them. Three static collections hold
 * state shared by every call: the current roles, the last role each player was given, and the
 * opt-out set.
 */
package com.ralmenia.bdm.role;

import com.ralmenia.bdm.network.RoleSyncPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.server.MinecraftServer;

public class RoleManager {
    /**
     * Current role by player UUID; a player with no entry here reads as NONE.
     */
    private static final Map<UUID, RoleType> ROLES = new HashMap<>();

    /**
     * clearAll never empties this map, so the last role survives across rounds and across stop and
     * start, and assignAvoidingRepeats can compare against it.
     */
    private static final Map<UUID, RoleType> LAST_ROLES = new HashMap<>();

    /**
     * Players skipped by assignRoles; membership lasts until the player is toggled back in.
     */
    private static final Set<UUID> OPTED_OUT_PLAYERS = new HashSet<>();

    /**
     * Empties only the current roles; LAST_ROLES and the opt-out set are kept.
     */
    public static void clearAll() {
        ROLES.clear();
    }

    public static RoleType getRole(class_3222 player) {
        return ROLES.getOrDefault(player.method_5667(), RoleType.NONE);
    }

    /**
     * The role is stored as both current and last, so setting NONE on opt-out makes NONE the last
     * role, and any pool role then counts as a non-repeat next round.
     */
    public static void setRole(class_3222 player, RoleType role) {
        ROLES.put(player.method_5667(), role);
        LAST_ROLES.put(player.method_5667(), role);
    }

    /**
     * SECRET is shown under a fixed display label instead of its enum name; every other role shows
     * its name.
     */
    private static String displayRoleName(RoleType role) {
        return role == RoleType.SECRET ? "Helen Keller" : role.name();
    }

    public static boolean isOptedOut(class_3222 player) {
        return OPTED_OUT_PLAYERS.contains(player.method_5667());
    }

    /**
     * Flips the player's membership and returns the new state: a player not yet in the set gets
     * true and is now opted out.
     */
    public static boolean toggleOptOut(class_3222 player) {
        boolean optedOut = !OPTED_OUT_PLAYERS.contains(player.method_5667());
        setOptedOut(player, optedOut);
        return optedOut;
    }

    public static void setOptedOut(class_3222 player, boolean optedOut) {
        UUID playerId = player.method_5667();

        // Opting out drops the current role to NONE and syncs NONE to the client at once; opting
        // back in only takes effect at the next assignRoles.
        if (optedOut) {
            OPTED_OUT_PLAYERS.add(playerId);
            setRole(player, RoleType.NONE);
            player.method_7353(class_2561.method_43470("You opted out of the next BDM round roles."), true);
            ServerPlayNetworking.send(player, new RoleSyncPacket(RoleType.NONE));
        } else {
            OPTED_OUT_PLAYERS.remove(playerId);
            player.method_7353(class_2561.method_43470("You will be included in the next BDM role shuffle."), true);
        }
    }

    public static void assignRoles(MinecraftServer server) {
        // Every current role is wiped first, which is how opted-out players end up with NONE.
        clearAll();

        List<class_3222> eligiblePlayers = new ArrayList<>(
                server.method_3760().method_14571()
                        .stream()
                        .filter(player -> !isOptedOut(player))
                        .toList()
        );

        // Order matters because assignAvoidingRepeats serves earlier players first from the pool.
        Collections.shuffle(eligiblePlayers);

        // Returning here leaves every role already cleared to NONE, but no sync packet is sent.
        if (eligiblePlayers.isEmpty()) {
            server.method_3760().method_43514(
                    class_2561.method_43470("No eligible players found for BDM roles."),
                    false
            );
            return;
        }

        List<RoleType> rolePool = buildBalancedRolePool(eligiblePlayers.size());

        // The pool comes back in cycle order, so this shuffle decides which roles reach the front
        // for the first players.
        Collections.shuffle(rolePool);

        Map<class_3222, RoleType> assignments =
                assignAvoidingRepeats(eligiblePlayers, rolePool);

        // Each assigned player receives two text packets (the role name and a heading), a status
        // message using the display name, and a RoleSyncPacket with the enum value.
        for (Map.Entry<class_3222, RoleType> entry : assignments.entrySet()) {
            class_3222 player = entry.getKey();
            RoleType role = entry.getValue();

            setRole(player, role);

            player.field_13987.method_14364(
                    new class_5904(class_2561.method_43470(role.name()))
            );

            player.field_13987.method_14364(
                    new class_5903(class_2561.method_43470("Your BDM Role"))
            );

            player.method_7353(
                    class_2561.method_43470("Your BDM role is: " + displayRoleName(role)),
                    true
            );

            ServerPlayNetworking.send(player, new RoleSyncPacket(role));
        }

        // Opted-out players have no entry in assignments, so they are synced NONE separately here.
        server.method_3760().method_14571()
                .stream()
                .filter(RoleManager::isOptedOut)
                .forEach(player -> ServerPlayNetworking.send(player, new RoleSyncPacket(RoleType.NONE)));
    }

    /**
     * Builds one role per player. A lone player gets BLIND or DEAF at random, never MUTE. Larger
     * groups cycle BLIND, DEAF, MUTE, so counts differ by at most one; for example, 5 players give
     * BLIND, DEAF, MUTE, BLIND, DEAF.
     */
    private static List<RoleType> buildBalancedRolePool(int playerCount) {
        List<RoleType> pool = new ArrayList<>();

        if (playerCount == 1) {
            pool.add(RoleType.BLIND);
            pool.add(RoleType.DEAF);
            Collections.shuffle(pool);
            return List.of(pool.get(0));
        }

        RoleType[] cycle = {
                RoleType.BLIND,
                RoleType.DEAF,
                RoleType.MUTE
        };

        for (int i = 0; i < playerCount; i++) {
            pool.add(cycle[i % cycle.length]);
        }

        return pool;
    }

    /**
     * Greedy pass in player order: each player takes the first remaining entry that differs from
     * their last role, or the first remaining entry if all of them match it. With one pool entry
     * per player, available never runs dry. Example: with pool [DEAF, BLIND], a first player whose
     * last role was DEAF takes BLIND, and a second player gets DEAF even if DEAF was also their
     * last role.
     */
    private static Map<class_3222, RoleType> assignAvoidingRepeats(
            List<class_3222> players,
            List<RoleType> rolePool
    ) {
        Map<class_3222, RoleType> result = new HashMap<>();
        List<RoleType> available = new ArrayList<>(rolePool);

        for (class_3222 player : players) {
            RoleType lastRole = LAST_ROLES.getOrDefault(player.method_5667(), RoleType.NONE);

            RoleType chosen = null;

            for (RoleType role : available) {
                if (role != lastRole) {
                    chosen = role;
                    break;
                }
            }

            if (chosen == null) {
                chosen = available.get(0);
            }

            result.put(player, chosen);
            // remove(Object) drops only the first equal entry, so duplicate roles stay available
            // for later players.
            available.remove(chosen);
        }

        return result;
    }
}
