/*
 * Checks what a client sees and hears under the mod. Each test boots a fresh game in which the
 * console acts as the first named player and a trailing plus marks an operator. It then sends
 * lines through run: commands, chat, key presses, panel clicks, or typing into numbered fields.
 * Results are read from the text run returns or from frame pixels masked to RGB. Later steps build
 * on earlier ones, since panel selection, role cycling and volumes carry over between runs.
 */
package com.ralmenia.bdm;

import static com.ralmenia.bdm.Game.BLACK;
import static com.ralmenia.bdm.Game.WHITE;
import static com.ralmenia.bdm.Game.assertContains;
import static com.ralmenia.bdm.Game.boot;
import static com.ralmenia.bdm.Game.pixel;
import static com.ralmenia.bdm.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.Test;

class ClientJobsTest {
    /**
     * Colour the tests expect at a sampled point once nothing covers it, as after blind gives way
     * to deaf and after Done closes the panel.
     */
    private static final int WORLD = 0x6A9A4A;

    @Test
    void roleSyncBlindsAndDeafens() throws Exception {
        boot("Alice+", "Bob");
        // Blind alone turns the point BLACK, and deaf below clears it, so a new role replaces the
        // old one rather than adding to it.
        run("/bdm setrole @s blind");
        assertEquals(BLACK, pixel(480, 270));
        run("love me");
        // Going deaf stops love_me, which was already playing, and zeroes both volumes. Sounds
        // started while deaf still play at 0.0, and setting none brings both volumes back to 1.0.
        assertContains(run("/bdm setrole @s deaf"), "Alice sound stopped: bdm:love_me", "Alice volume master: 0.0", "Alice volume players: 0.0");
        assertEquals(WORLD, pixel(480, 270));
        assertContains(run("Thug Shaker"), "Alice sound: bdm:joey14m at volume 0.0");
        assertContains(run("/bdm setrole @s none"), "Alice volume master: 1.0", "Alice volume players: 1.0");
        assertContains(run("Thug Shaker"), "Alice sound: bdm:joey14m at volume 1.0");
    }

    @Test
    void volumesComeBackToWhatTheyWereAfterDeafAndAfterLeaving() throws Exception {
        boot("Alice+", "Bob");
        // Master volume is first set to 0.5, so a restore can be told from a plain reset to 1.0;
        // both clearing deaf and leaving while deaf give 0.5 back.
        setMasterVolume(0.5);
        run("/bdm setrole @s deaf");
        assertContains(run("/bdm setrole @s none"), "Alice volume master: 0.5");
        run("/bdm setrole @s deaf");
        assertContains(run("leave"), "Alice volume master: 0.5", "Alice volume players: 1.0");
    }

    @Test
    void blindHudOutlinesTheSelectedSlotAndMakesTheActionBarOpaque() throws Exception {
        boot("Alice+");
        run("/bdm setrole @s none");
        // Each frame pair differs only by role, so each assert pair shows a pixel changed by
        // blind. getRGB returns ARGB, and masking with 0xFFFFFF drops the alpha.
        BufferedImage seeing = Launcher.frame();
        run("/bdm setrole @s blind");
        BufferedImage blind = Launcher.frame();
        assertEquals(WHITE, blind.getRGB(388, 516) & 0xFFFFFF);
        assertNotEquals(WHITE, seeing.getRGB(388, 516) & 0xFFFFFF);
        assertEquals(0x808080, blind.getRGB(480, 470) & 0xFFFFFF);
        assertNotEquals(0x808080, seeing.getRGB(480, 470) & 0xFFFFFF);
    }

    @Test
    void keyOOpensThePanelOnlyForOperators() throws Exception {
        boot("Alice+", "Bob");
        assertTrue(run("key o").startsWith("Alice screen: BDM Control Panel"));
        // With only Bob as operator, assertEquals on the whole output shows Alice gets the refusal
        // alone, with no screen opened.
        boot("Alice", "Bob+");
        assertEquals("Alice chat: You must be OP to open this menu.\n", run("key o"));
    }

    @Test
    void panelRoundButtonsRunTheirCommands() throws Exception {
        boot("Alice+", "Bob");
        run("key o");
        assertContains(run("click Start round"), "Bob chat: BDM round started.");
        assertContains(run("click Reshuffle roles"), "Bob chat: BDM roles reshuffled.");
        assertContains(run("click Stop round"), "Bob chat: BDM round stopped.");
        // Field 1 holds the minutes that Apply timer reads, so 5 gives 5 minute(s), while -3 and
        // abc are refused in the next test.
        run("type 1 5", "click Role");
        assertContains(run("click Apply timer"), "Alice chat: BDM round time set to 5 minute(s).");
    }

    @Test
    void applyTimerRefusesNegativesAndText() throws Exception {
        boot("Alice+");
        run("key o", "type 1 -3");
        assertEquals("Alice chat: Timer cannot be negative.\n", run("click Apply timer"));
        run("type 1 abc");
        assertEquals("Alice chat: Enter a valid number.\n", run("click Apply timer"));
    }

    @Test
    void panelPlayerButtonsTargetTheSelectedOrTypedPlayer() throws Exception {
        boot("Alice+", "Bob", "Carol");
        run("key o");
        // Selected moves the target to Bob, and one Role click shows DEAF; Assign role then syncs
        // to Bob and reports to Alice.
        assertContains(run("click Selected"), "[Selected: Bob]");
        assertContains(run("click Role"), "[Role: DEAF]");
        assertContains(run("click Assign role"), "Bob payload: RoleSyncPacket[role=DEAF]", "Alice chat: Set Bob to DEAF");
        assertContains(run("click Clear role"), "Alice chat: Set Bob to NONE");
        // A name typed in field 2 overrides the selection. A second Role click moves on from DEAF
        // to MUTE, and Refresh puts the selection back on Alice.
        run("type 2 Carol");
        assertContains(run("click Toggle round opt-out"), "Alice chat: Carol is now opted out of BDM rounds.");
        assertContains(run("click Role", "click Assign role"), "Alice chat: Set Carol to MUTE");
        assertContains(run("click Refresh player list"), "[Selected: Alice]");
    }

    @Test
    void panelSelfButtonsSetTheLocalPlayerAndDoneCloses() throws Exception {
        boot("Alice+");
        run("key o");
        // The panel is checked by its colour at (605, 185); after Done, (480, 150) shows WORLD
        // again.
        assertEquals(0x6F6F6F, pixel(605, 185));
        assertContains(run("click Set me Blind"), "Alice chat: Set Alice to BLIND");
        assertContains(run("click Set me Deaf"), "Alice chat: Set Alice to DEAF");
        assertContains(run("click Set me Mute"), "Alice chat: Set Alice to MUTE");
        assertContains(run("click Clear my role"), "Alice chat: Set Alice to NONE");
        run("click Done");
        assertEquals(WORLD, pixel(480, 150));
    }

    @Test
    void chatTextToggleHidesTheChat() throws Exception {
        boot("Alice+");
        run("hello");
        assertTrue(whitePixels(Launcher.frame()) > 0);
        run("key o");
        assertContains(run("click Chat text"), "[Chat text: OFF]");
        run("click Done");
        assertEquals(0, whitePixels(Launcher.frame()));
    }

    @Test
    void statementImageShowsAndLoveMeStartsThenStops() throws Exception {
        boot("Alice+");
        run("he made a statement");
        assertEquals(WHITE, pixel(480, 270));
        assertEquals(WHITE, pixel(635, 428));
        assertContains(run("love me"), "Alice sound: bdm:love_me at volume 1.0");
        assertContains(run("love me"), "Alice sound stopped: bdm:love_me");
    }

    @Test
    void unlockOffersHelenKellerInThePanel() throws Exception {
        boot("Alice+", "Bob");
        // Before unlock, three Role clicks land on NONE without passing SECRET. After the helen
        // keller chat line, a reopened panel shows the button, and three clicks land on SECRET.
        assertFalse(run("key o").contains("Helen Keller"));
        String cycle = run("click Role", "click Role", "click Role");
        assertContains(cycle, "[Role: NONE]");
        assertFalse(cycle.contains("SECRET"));
        run("click Done", "helen keller");
        assertContains(run("key o"), "[Set me Helen Keller]");
        assertContains(run("click Role", "click Role", "click Role"), "[Role: SECRET]");
        // Helen Keller zeroes master volume like deaf and blacks out (50, 50) like blind.
        assertContains(run("click Set me Helen Keller"), "Alice payload: RoleSyncPacket[role=SECRET]", "Alice volume master: 0.0");
        assertEquals(BLACK, pixel(50, 50));
    }

    /** White text pixels in the chat area at the bottom left. */
    private static int whitePixels(BufferedImage frame) {
        // Counts only pixels exactly WHITE once alpha is dropped, over 100 by 50 pixels, so at
        // most 5000.
        int count = 0;
        for (int x = 0; x < 100; x++) {
            for (int y = 450; y < 500; y++) {
                count += (frame.getRGB(x, y) & 0xFFFFFF) == WHITE ? 1 : 0;
            }
        }
        return count;
    }

    private static void setMasterVolume(double value) throws Exception {
        // Reaches game classes by name through Launcher.game: static method_1551 of class_310
        // gives an object whose field_1690 is read. method_45578 of that is called with the static
        // field_15250 of class_3419, and value goes to method_41748 of the result, boxed to
        // Double.
        Object client = Launcher.game.loadClass("net.minecraft.class_310").getMethod("method_1551").invoke(null);
        Object options = client.getClass().getField("field_1690").get(client);
        Object master = Launcher.game.loadClass("net.minecraft.class_3419").getField("field_15250").get(null);
        Object option = options.getClass().getMethod("method_45578", master.getClass()).invoke(options, master);
        option.getClass().getMethod("method_41748", Object.class).invoke(option, value);
    }
}
