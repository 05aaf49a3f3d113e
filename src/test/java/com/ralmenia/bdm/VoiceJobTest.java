/*
 * Checks that voice follows roles. talk Name makes that player speak, and every other player
 * reports whether they heard. A MUTE speaker reaches nobody and a DEAF listener hears nobody. A
 * Helen Keller player, as Alice becomes, is neither heard nor hears.
 */
package com.ralmenia.bdm;

import static com.ralmenia.bdm.Game.boot;
import static com.ralmenia.bdm.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class VoiceJobTest {

    @Test
    void muteSpeakersAndDeafListenersAreCutOff() throws Exception {
        boot("Alice+", "Bob", "Carol");
        run("/bdm setrole Bob mute");
        assertEquals("Alice voice: does not hear Bob\nCarol voice: does not hear Bob\n", run("talk Bob"));
        run("/bdm setrole Carol deaf");
        assertEquals("Bob voice: hears Alice\nCarol voice: does not hear Alice\n", run("talk Alice"));
        run("/bdm setrole Bob none");
        assertEquals("Alice voice: hears Bob\nCarol voice: does not hear Bob\n", run("talk Bob"));
        run("/bdm setrole Carol none", "helen keller", "/bdm setrole Alice helen keller");
        assertEquals("Bob voice: does not hear Alice\nCarol voice: does not hear Alice\n", run("talk Alice"));
        assertEquals("Alice voice: does not hear Bob\nCarol voice: hears Bob\n", run("talk Bob"));
    }
}
