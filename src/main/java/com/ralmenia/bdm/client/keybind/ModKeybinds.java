/*
 * Registers a key binding that defaults to GLFW's O key in the general BDM category. At the end of
 * every client tick it handles that binding's presses. When a player is present, each press opens
 * BdmSettingsScreen if method_5687(2) returns true, and otherwise sends the player a message that
 * OP is needed. register must run once during client setup, because OPEN_SETTINGS_KEY stays null
 * until then.
 */
package com.ralmenia.bdm.client.keybind;

import com.ralmenia.bdm.client.gui.BdmSettingsScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ModKeybinds {

    public static class_304 OPEN_SETTINGS_KEY;

    public static void register() {
        OPEN_SETTINGS_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.bdm.open_settings",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,
                "category.bdm.general"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop keeps acting until method_1436 returns false. Presses that arrive
            // while client.field_1724 is null are passed over without opening anything or sending
            // a message.
            while (OPEN_SETTINGS_KEY.method_1436()) {
                if (client.field_1724 != null) {
                    if (client.field_1724.method_5687(2)) {
                        client.method_1507(new BdmSettingsScreen());
                    } else {
                        client.field_1724.method_7353(class_2561.method_43470("You must be OP to open this menu."), false);
                    }
                }
            }
        });
    }
}
