/*
 * Checks the server side of rounds through the bdm command and chat: dealing, the tick-driven
 * timer, bounds, permissions, opt-out, the Helen Keller unlock and chat triggers. Output lines
 * read Name kind: text, and titles picks one player's dealt roles from title lines. The default
 * round is one minute, which the timer test shows is dealt on the 1200th tick.
 */
package com.ralmenia.bdm;

import static com.ralmenia.bdm.Game.assertContains;
import static com.ralmenia.bdm.Game.boot;
import static com.ralmenia.bdm.Game.run;
import static com.ralmenia.bdm.Game.titles;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ServerJobsTest {

    @Test
    void startDealsThreeDifferentRolesAndShowsThem() throws Exception {
        boot("Alice+", "Bob", "Carol");
        String out = run("/bdm start");
        Set<String> roles = new HashSet<>();
        for (String player : List.of("Alice", "Bob", "Carol")) {
            // Each player's first title is their role. Putting the roles into a set equal to
            // exactly three names shows no role went to two players.
            String role = titles(out, player).get(0);
            roles.add(role);
            assertContains(out, player + " subtitle: Your BDM Role", player + " action bar: Your BDM role is: " + role,
                    player + " payload: RoleSyncPacket[role=" + role + "]",
                    player + " chat: BDM round started. Roles change every 1 minute(s).");
        }
        assertEquals(Set.of("BLIND", "DEAF", "MUTE"), roles);
    }

    @Test
    void lonePlayerIsNeverMute() throws Exception {
        boot("Alice+");
        // Twenty reshuffles with one player deal only BLIND or DEAF, never MUTE.
        for (int i = 0; i < 20; i++) {
            assertTrue(List.of("BLIND", "DEAF").containsAll(titles(run("/bdm reshuffle"), "Alice")));
        }
    }

    @Test
    void nobodyIsDealtTheRoleTheyJustHeldWhenAnotherIsLeft() throws Exception {
        boot("Alice+", "Bob");
        String last = titles(run("/bdm start"), "Alice").get(0);
        for (int i = 0; i < 10; i++) {
            String next = titles(run("/bdm reshuffle"), "Alice").get(0);
            // With two players, every reshuffle gives Alice a role other than her last one.
            assertNotEquals(last, next);
            last = next;
        }
    }

    @Test
    void roundTimerCountsDownOnceEachAndDealsAgain() throws Exception {
        boot("Alice+", "Bob", "Carol");
        run("/bdm start");
        // 1199 ticks count down from 5 to 1 without dealing; the 1200th tick deals.
        String out = run("tick 1199");
        for (int second = 5; second >= 1; second--) {
            // Limit -1 keeps the empty piece after a match at the very end, so pieces minus one
            // counts matches: one message gives two pieces, hence 1. The dots are escaped because
            // split takes a regex.
            assertEquals(1, out.split("Alice action bar: Roles changing in " + second + "\\.\\.\\.", -1).length - 1);
        }
        assertFalse(out.contains("title:"));
        assertContains(run("tick"), "Alice title:", "Bob chat: BDM roles have changed! Next change in 1 minute(s).");
    }

    @Test
    void timeZeroTurnsAutomaticChangesOff() throws Exception {
        boot("Alice+", "Bob");
        assertContains(run("/bdm time 0"), "Alice chat: BDM auto-reshuffle disabled.");
        assertContains(run("/bdm start"), "Alice chat: BDM round started. Auto role changing is OFF.");
        // Silence over 2400 ticks, two default rounds' worth, shows nothing was dealt or counted
        // down.
        assertEquals("", run("tick 2400"));
    }

    @Test
    void stopClearsRolesOnEveryClientAndStopsTheTimer() throws Exception {
        boot("Alice+", "Bob");
        run("/bdm start");
        assertContains(run("/bdm stop"), "Alice payload: RoleSyncPacket[role=NONE]", "Bob payload: RoleSyncPacket[role=NONE]",
                "Bob chat: BDM round stopped. Roles cleared.");
        assertEquals("", run("tick 1200"));
    }

    @Test
    void reshuffleDealsNowAndRestartsTheCountdown() throws Exception {
        boot("Alice+", "Bob");
        assertContains(run("/bdm reshuffle"), "Alice title:", "Bob chat: BDM roles reshuffled. Next change in 1 minute(s).");
        run("/bdm start", "tick 1000", "/bdm reshuffle");
        // The reshuffle at tick 1000 restarts the round, so 1000 more ticks stay before tick 1100
        // of the new round, where the five-second countdown would begin at 20 ticks a second.
        assertFalse(run("tick 1000").contains("Roles changing"));
    }

    @Test
    void timeSetsTheRoundLengthWithinItsBounds() throws Exception {
        boot("Alice+", "Bob");
        assertContains(run("/bdm time 2"), "Alice chat: BDM round time set to 2 minute(s).");
        // 361 and -1 fail the 0 to 360 bounds, so start still reports the 2 minutes set first.
        assertContains(run("/bdm time 361"), "Alice chat: Integer must not be more than 360, found 361");
        assertContains(run("/bdm time -1"), "Alice chat: Integer must not be less than 0, found -1");
        assertContains(run("/bdm start"), "Roles change every 2 minute(s).");
    }

    @Test
    void setroleSetsAndSyncsTheRoleOfANamedPlayer() throws Exception {
        boot("Alice+", "Bob");
        assertContains(run("/bdm setrole Bob deaf"), "Bob payload: RoleSyncPacket[role=DEAF]",
                "Bob action bar: Your BDM role was changed to: DEAF", "Alice chat: Set Bob to DEAF");
        // An unknown name yields only the chat error: no payload or action bar is sent.
        assertEquals("Alice chat: No player was found\n", run("/bdm setrole Nobody mute"));
    }

    @Test
    void helenKellerRoleExistsOnlyOnceUnlocked() throws Exception {
        boot("Alice+", "Bob");
        // Unlocking by chat sends the unlock packet to Alice only, after which setrole accepts the
        // two-word role.
        assertContains(run("/bdm setrole Bob helen keller"), "Alice chat: Unknown or incomplete command");
        String out = run("helen keller");
        assertContains(out, "Alice chat: You have now unlocked, Helen Keller.", "Alice payload: SecretRoleUnlockPacket[unlocked=true]");
        assertFalse(out.contains("Bob payload"));
        assertContains(run("/bdm setrole Bob helen keller"), "Bob payload: RoleSyncPacket[role=SECRET]", "Alice chat: Set Bob to Helen Keller");
    }

    @Test
    void optoutTogglesAndOptedOutPlayersAreLeftOutOfDeals() throws Exception {
        boot("Alice+", "Bob", "Carol");
        // Opting out sends NONE at once. At start, Carol gets NONE again and no title; a second
        // optout puts her back into reshuffles.
        assertContains(run("/bdm optout Carol"), "Carol payload: RoleSyncPacket[role=NONE]", "Alice chat: Carol is now opted out of BDM rounds.");
        String out = run("/bdm start");
        assertEquals(List.of(), titles(out, "Carol"));
        assertContains(out, "Carol payload: RoleSyncPacket[role=NONE]", "Alice title:", "Bob title:");
        assertContains(run("/bdm optout Carol"), "Alice chat: Carol is now included in BDM rounds.");
        assertContains(run("/bdm reshuffle"), "Carol title:");
    }

    @Test
    void nonOperatorCannotRunBdm() throws Exception {
        boot("Alice+", "Bob");
        // A non-operator gets the generic unknown-command reply, since the bdm node's requirement
        // hides it from Bob.
        assertEquals("Bob chat: Unknown or incomplete command, see below for error\n", run("as Bob /bdm start"));
    }

    @Test
    void chatTriggersAnswerAndReachThePlayers() throws Exception {
        boot("Alice+", "Bob");
        // Triggers ignore case and may sit inside a longer line, but fail with trailing
        // punctuation. They reach the other player's sounds or payloads, with the reply in the
        // sender's chat.
        assertContains(run("THUG SHAKER"), "Bob sound: bdm:joey14m", "Alice chat: do the thug shaker");
        assertFalse(run("thug shaker!").contains("sound"));
        assertContains(run("as Bob water balloon"), "Alice sound: bdm:water_balloon", "Bob chat: a water balloon");
        assertContains(run("as Bob so he made a statement"), "Alice payload: ChatTriggerPacket[trigger=show_statement]",
                "Bob payload: ChatTriggerPacket[trigger=show_statement]", "Bob chat: he made a statement so trash");
        assertContains(run("love me"), "Bob payload: ChatTriggerPacket[trigger=play_love_me]");
        assertContains(run("as Bob whiteout"), "Bob sound: bdm:proxy_whiteout");
    }

    @Test
    void secretRolePayloadSetsTheNamedPlayerOrAnswersUnknown() throws Exception {
        boot("Alice+", "Bob");
        run("helen keller", "key o", "click Role", "click Role", "click Role", "type 2 Nobody");
        // With SECRET chosen, Nobody in field 2 gets only the chat error, while Bob gets SECRET
        // synced and both players are told.
        assertEquals("Alice chat: Could not find that player.\n", run("click Assign role"));
        run("type 2 Bob");
        assertContains(run("click Assign role"), "Bob payload: RoleSyncPacket[role=SECRET]",
                "Bob action bar: Your BDM role has been changed to Helen Keller.", "Alice chat: Set Bob to Helen Keller");
    }

    @Test
    void modSoundsResolveOnTheClient() throws Exception {
        boot("Alice+");
        String out = run("Thug Shaker", "water balloon", "proxy", "love me");
        for (String sound : List.of("joey14m", "water_balloon", "proxy_whiteout", "love_me")) {
            // Every trigger sound resolves under the bdm namespace at full volume; proxy plays
            // proxy_whiteout.
            assertContains(out, "Alice sound: bdm:" + sound + " at volume 1.0");
        }
    }
}
