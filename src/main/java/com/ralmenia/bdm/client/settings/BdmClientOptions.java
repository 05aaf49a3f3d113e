/*
 * Holds one client-side flag, starting false, that ChatHudMixin reads to skip chat rendering; each
 * toggleTextDisabled call flips it.
 */
package com.ralmenia.bdm.client.settings;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BdmClientOptions {
    private static boolean textDisabled = false;

    public static boolean isTextDisabled() {
        return textDisabled;
    }

    public static void toggleTextDisabled() {
        textDisabled = !textDisabled;
    }
}
