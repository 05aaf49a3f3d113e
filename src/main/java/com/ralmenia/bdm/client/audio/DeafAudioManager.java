/*
 * Client-side muting for the deaf role. When muting is enabled, it snapshots every sound
 * category's volume, sets them all to zero and stops the sounds now playing; when it is disabled,
 * the snapshot is written back. While deaf, a tick hook sets the volumes to zero again at the end
 * of every client tick, so changes made in the options do not last. A disconnect restores the
 * volumes through reset, so the player is not left muted after leaving.
 */
package com.ralmenia.bdm.client.audio;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public class DeafAudioManager {

    private static boolean deaf = false;
    /**
     * Volumes captured when muting is enabled, keyed by category; the map is emptied by each
     * restore.
     */
    private static final Map<class_3419, Double> oldVolumes = new HashMap<>();

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (deaf) {
                forceMute(client);
            }
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> reset(client));
    }

    // Called when role changes
    public static void setDeaf(boolean value) {
        class_310 client = class_310.method_1551();
        if (client == null) return;

        // Enable deaf
        if (value && !deaf) {
            deaf = true;

            saveOldVolumes(client);
            forceMute(client);

            // VERY IMPORTANT: stop all currently playing sounds
            client.method_1483().method_4881();
        }

        // Disable deaf
        if (!value && deaf) {
            deaf = false;
            restoreOldVolumes(client);
        }
    }

    // Safety reset
    public static void reset(class_310 client) {
        // There is nothing to undo when not deaf and no snapshot is left, so a disconnect without
        // the role returns here.
        if (!deaf && oldVolumes.isEmpty()) return;

        deaf = false;
        restoreOldVolumes(client);
    }

    // --- Internal helpers ---

    private static void saveOldVolumes(class_310 client) {
        class_315 options = client.field_1690;

        // The map is cleared before refilling so it holds one entry per category, all from this
        // snapshot.
        oldVolumes.clear();
        for (class_3419 category : class_3419.values()) {
            oldVolumes.put(category, options.method_45578(category).method_41753());
        }
    }

    private static void forceMute(class_310 client) {
        class_315 options = client.field_1690;

        for (class_3419 category : class_3419.values()) {
            options.method_45578(category).method_41748(0.0);
        }

        // Reinforce silence
        client.method_1483().method_4881();
    }

    private static void restoreOldVolumes(class_310 client) {
        class_315 options = client.field_1690;

        for (Map.Entry<class_3419, Double> entry : oldVolumes.entrySet()) {
            options.method_45578(entry.getKey()).method_41748(entry.getValue());
        }

        oldVolumes.clear();
    }

    public static boolean isDeaf() {
        return deaf;
    }
}
