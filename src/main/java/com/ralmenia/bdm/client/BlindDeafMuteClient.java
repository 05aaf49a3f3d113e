/*
 * Client set-up that registers key bindings, the blind overlay and the deaf audio manager, then
 * binds receivers for the three server-to-client payloads. A role sync turns the overlay and the
 * muting on or off, and the secret role enables both of them. An unlock packet sets whether the
 * settings screen offers the secret role. A chat trigger shows the statement image or toggles the
 * love-me sound. Each receiver passes its work to the client's execute instead of acting inside
 * the packet callback.
 */
package com.ralmenia.bdm.client;

import com.ralmenia.bdm.BlindDeafMuteMod;
import com.ralmenia.bdm.client.audio.DeafAudioManager;
import com.ralmenia.bdm.client.gui.BdmSettingsScreen;
import com.ralmenia.bdm.client.keybind.ModKeybinds;
import com.ralmenia.bdm.client.render.BlindOverlay;
import com.ralmenia.bdm.network.ChatTriggerPacket;
import com.ralmenia.bdm.network.RoleSyncPacket;
import com.ralmenia.bdm.network.SecretRoleUnlockPacket;
import com.ralmenia.bdm.role.RoleType;
import com.ralmenia.bdm.sounds.ModSounds;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class BlindDeafMuteClient implements ClientModInitializer {

    /**
     * The love-me sound instance last started by toggleLoveMe, kept so the next trigger can stop
     * that same instance; it is null before the first play and after a stop.
     */
    private static class_1113 currentLoveMeSound;

    @Override
    public void onInitializeClient() {
        BlindDeafMuteMod.LOGGER.info("BDM client loaded");
        ModKeybinds.register();
        BlindOverlay.register();
        DeafAudioManager.register();

        // Handle role sync from server
        ClientPlayNetworking.registerGlobalReceiver(
                RoleSyncPacket.ID,
                (payload, context) -> {
                    context.client().execute(() -> {
                        // SECRET counts as both blind and deaf, while MUTE and NONE clear both;
                        // for example, a DEAF sync after SECRET turns the overlay off but leaves
                        // the muting on.
                        boolean blind = payload.role() == RoleType.BLIND
                                || payload.role() == RoleType.SECRET;
                        boolean deaf = payload.role() == RoleType.DEAF
                                || payload.role() == RoleType.SECRET;

                        BlindOverlay.setBlind(blind);
                        DeafAudioManager.setDeaf(deaf);
                    });
        });

        // Secret role unlock handler
        ClientPlayNetworking.registerGlobalReceiver(
                SecretRoleUnlockPacket.ID,
                (payload, context) -> {
                    context.client().execute(() -> {
                        BdmSettingsScreen.setSecretRoleUnlocked(payload.unlocked());
                    });
        });

        // Handle chat-triggered effects (statement image and love me sound)
        ClientPlayNetworking.registerGlobalReceiver(
                ChatTriggerPacket.ID,
                (payload, context) -> {
                    context.client().execute(() -> {
                        if (ChatTriggerPacket.SHOW_STATEMENT.equals(payload.trigger())) {
                            BlindOverlay.showStatementImage();
                        }
                        // The sound is only toggled while a local player (field_1724) exists; the
                        // statement image above has no such check.
                        if (ChatTriggerPacket.PLAY_LOVE_ME.equals(payload.trigger()) && context.client().field_1724 != null) {
                            toggleLoveMe(context.client());
                        }
                    });
        });
    }

    /**
     * If the saved instance is still reported active by method_4877, it is stopped and forgotten.
     * Otherwise, including when it already ended on its own, a fresh LOVE_ME instance is built
     * with argument 1.0F, saved and played.
     */
    private static void toggleLoveMe(class_310 client) {
        if (currentLoveMeSound != null && client.method_1483().method_4877(currentLoveMeSound)) {
            client.method_1483().method_4870(currentLoveMeSound);
            currentLoveMeSound = null;
            return;
        }

        currentLoveMeSound = class_1109.method_4758(ModSounds.LOVE_ME, 1.0F);
        client.method_1483().method_4873(currentLoveMeSound);
    }
}
