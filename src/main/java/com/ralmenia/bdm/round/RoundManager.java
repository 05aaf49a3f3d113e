/*
 * Runs the timed round loop on the server. register hooks a per-tick callback that acts while a
 * round is running and the length is positive: it counts ticksLeft down, announces the last five
 * seconds, and calls RoleManager.assignRoles at zero before restarting the timer. start, stop,
 * reshuffle and setRoundTimeMinutes each reset the timer and the countdown marker; start and stop
 * flip the running flag the callback checks. The timer only advances once register has been
 * called.
 */
package com.ralmenia.bdm.round;

import com.ralmenia.bdm.network.RoleSyncPacket;
import com.ralmenia.bdm.role.RoleManager;
import com.ralmenia.bdm.role.RoleType;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

public class RoundManager {
    /**
     * Only start and stop change this; the tick callback returns immediately while it is false.
     */
    private static boolean running = false;

    // Value is in minutes.
    // Set this to 0 to turn off automatic role changing completely.
    private static int roundTimeMinutes = 1;

    /**
     * Starts from the default length: 1 minute gives 1200 ticks.
     */
    private static int ticksLeft = minutesToTicks(roundTimeMinutes);

    /**
     * Last second number announced, with -1 meaning none yet, so each of 5 down to 1 is broadcast
     * once even though twenty ticks share each value.
     */
    private static int lastCountdownSecond = -1;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (!running) return;

            // With a length of 0 the timer freezes, and roles then change only through start or
            // reshuffle.
            if (roundTimeMinutes <= 0) {
                return;
            }

            ticksLeft--;

            // Integer division at 20 ticks per second: ticksLeft 119 gives 5, and 99 gives 4.
            // Second 0 is never announced because reassignment follows.
            int secondsLeft = ticksLeft / 20;

            if (secondsLeft <= 5 && secondsLeft > 0 && secondsLeft != lastCountdownSecond) {
                lastCountdownSecond = secondsLeft;

                server.method_3760().method_43514(
                        class_2561.method_43470("Roles changing in " + secondsLeft + "..."),
                        true
                );
            }

            if (ticksLeft <= 0) {
                RoleManager.assignRoles(server);
                // The timer is reset after assignRoles so the next round gets the full length, and
                // clearing lastCountdownSecond lets 5 be announced again.
                ticksLeft = minutesToTicks(roundTimeMinutes);
                lastCountdownSecond = -1;

                server.method_3760().method_43514(
                        class_2561.method_43470("BDM roles have changed! Next change in " + roundTimeMinutes + " minute(s)."),
                        false
                );
            }
        });
    }

    public static void start(MinecraftServer server) {
        running = true;
        ticksLeft = minutesToTicks(roundTimeMinutes);
        lastCountdownSecond = -1;

        // Roles are handed out right away on start, even when auto changing is off.
        RoleManager.assignRoles(server);

        if (roundTimeMinutes <= 0) {
            server.method_3760().method_43514(
                    class_2561.method_43470("BDM round started. Auto role changing is OFF."),
                    false
            );
        } else {
            server.method_3760().method_43514(
                    class_2561.method_43470("BDM round started. Roles change every " + roundTimeMinutes + " minute(s)."),
                    false
            );
        }
    }

    /**
     * Stopping resets the timer but leaves RoleManager's last-role memory, so repeat avoidance
     * carries into the next round.
     */
    public static void stop(MinecraftServer server) {
        running = false;
        ticksLeft = minutesToTicks(roundTimeMinutes);
        lastCountdownSecond = -1;

        RoleManager.clearAll();

        // Every online player is synced NONE, opted out or not.
        server.method_3760().method_14571()
                .forEach(player -> ServerPlayNetworking.send(player, new RoleSyncPacket(RoleType.NONE)));

        server.method_3760().method_43514(
                class_2561.method_43470("BDM round stopped. Roles cleared."),
                false
        );
    }

    /**
     * Does not check running, so it also hands out roles between rounds; the timer still won't
     * advance until start.
     */
    public static void reshuffle(MinecraftServer server) {
        RoleManager.assignRoles(server);
        ticksLeft = minutesToTicks(roundTimeMinutes);
        lastCountdownSecond = -1;

        if (roundTimeMinutes <= 0) {
            server.method_3760().method_43514(
                    class_2561.method_43470("BDM roles reshuffled. Auto role changing is OFF."),
                    false
            );
        } else {
            server.method_3760().method_43514(
                    class_2561.method_43470("BDM roles reshuffled. Next change in " + roundTimeMinutes + " minute(s)."),
                    false
            );
        }
    }

    /**
     * Negative minutes clamp to 0, which turns auto changing off. The timer restarts at the new
     * length at once; for example, 3 gives 3600 ticks.
     */
    public static void setRoundTimeMinutes(int minutes) {
        roundTimeMinutes = Math.max(0, minutes);
        ticksLeft = minutesToTicks(roundTimeMinutes);
        lastCountdownSecond = -1;
    }

    public static int getRoundTimeMinutes() {
        return roundTimeMinutes;
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * At 20 ticks per second, 1 minute gives 1200 ticks and 5 minutes give 6000.
     */
    private static int minutesToTicks(int minutes) {
        return minutes * 60 * 20;
    }
}
