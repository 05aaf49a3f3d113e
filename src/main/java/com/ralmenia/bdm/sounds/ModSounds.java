/*
 * Declares the mod's custom sound events and adds them to the game's registry. Each sound pairs an
 * identifier in the "bdm" namespace with a sound event built from that same identifier. register
 * inserts each pair into the registry held in field_41172, so the chat handler can play the sounds
 * through these constants.
 */
package com.ralmenia.bdm.sounds;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {

    // JOEY14M
    public static final class_2960 JOEY14M_ID =
            class_2960.method_60655("bdm", "joey14m");

    /**
     * Built from the id constant above, so the event's own id and the key used in register always
     * match.
     */
    public static final class_3414 JOEY14M =
            class_3414.method_47908(JOEY14M_ID);

    // WATER BALLOON
    public static final class_2960 WATER_BALLOON_ID =
            class_2960.method_60655("bdm", "water_balloon");

    public static final class_3414 WATER_BALLOON =
            class_3414.method_47908(WATER_BALLOON_ID);

    // LOVE ME
    public static final class_2960 LOVE_ME_ID =
            class_2960.method_60655("bdm", "love_me");

    public static final class_3414 LOVE_ME =
            class_3414.method_47908(LOVE_ME_ID);

    // PROXY WHITEOUT
    public static final class_2960 PROXY_WHITEOUT_ID =
            class_2960.method_60655("bdm", "proxy_whiteout");

    public static final class_3414 PROXY_WHITEOUT =
            class_3414.method_47908(PROXY_WHITEOUT_ID);

    /** Call exactly once during mod initialization. */
    public static void register() {
        // Each line passes the same id that built the event; adding a new sound needs both of its
        // constants and a matching line here.
        class_2378.method_10230(class_7923.field_41172, JOEY14M_ID, JOEY14M);
        class_2378.method_10230(class_7923.field_41172, WATER_BALLOON_ID, WATER_BALLOON);
        class_2378.method_10230(class_7923.field_41172, LOVE_ME_ID, LOVE_ME);
        class_2378.method_10230(class_7923.field_41172, PROXY_WHITEOUT_ID, PROXY_WHITEOUT);
    }

}
