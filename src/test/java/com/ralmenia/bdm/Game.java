/*
 * Wraps Launcher so tests read like a player's session. boot starts a game with the named players,
 * run feeds console lines and returns their output, and pixel samples the current frame.
 * assertContains and titles then check or pick apart the printed text. BLACK and WHITE are RGB
 * without alpha, matching pixel's mask.
 */
package com.ralmenia.bdm;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.launch.Launcher;

/** Drives the game through the console, as a person would. */
final class Game {
    static final int BLACK = 0x000000;
    static final int WHITE = 0xFFFFFF;

    static void boot(String... players) throws Exception {
        Launcher.boot(players);
    }

    static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        // Outputs are joined in order, so several lines in one call give one string to search.
        for (String line : lines) {
            out.append(Launcher.run(line));
        }
        return out.toString();
    }

    static int pixel(int x, int y) {
        return Launcher.frame().getRGB(x, y) & 0xFFFFFF;
    }

    static void assertContains(String out, String... parts) {
        for (String part : parts) {
            assertTrue(out.contains(part), () -> "missing \"" + part + "\" in:\n" + out);
        }
    }

    /** The roles a player was dealt, from the titles in the output. */
    static List<String> titles(String out, String player) {
        List<String> roles = new ArrayList<>();
        // (?m) anchors each match to a whole output line, so titles come back in the order
        // printed, and the list is empty when none match.
        Matcher matcher = Pattern.compile("(?m)^" + player + " title: (\\w+)$").matcher(out);
        while (matcher.find()) {
            roles.add(matcher.group(1));
        }
        return roles;
    }
}
