/*
 * Checks that SoundManager's music and sound switches survive a restart. nextRun builds a new
 * ProfileStore and SoundManager, so only what was written to preferences carries over. Music is
 * switched with the menu's three-call sequence, and sound with toggleSfxEnabled or toggleSound.
 * Each test flips a switch, reads it back in a new run, then flips it back.
 */
package com.LorvoLin.RapidCarRush;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.testing.HeadlessGame;
import org.junit.Rule;
import org.junit.Test;

/**
 * The music and sound switches are kept in the profile preferences, so a new SoundManager on a new
 * ProfileStore (the next run of the game) starts with them as they were left.
 */
public class SoundManagerTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    /**
     * A new store each call means no in-memory state from earlier managers is reused.
     */
    static SoundManager nextRun() {
        return new SoundManager(new ProfileStore(null));
    }

    @Test
    public void bothAreOnInAFirstRun() {
        SoundManager audio = nextRun();
        // With nothing saved yet, both switches read on.
        assertTrue(audio.isMusicOn());
        assertTrue(audio.isSoundOn());
    }

    @Test
    public void theMenuMusicToggleIsKeptAcrossRuns() {
        SoundManager audio = nextRun();
        // what the menu's music button does
        audio.stopMusic();
        audio.toggleMusic();
        // Playing a track after toggling off does not turn music back on.
        audio.playTrack(0);
        assertFalse(audio.isMusicOn());
        assertTrue(audio.isSoundOn());

        // The toggled music state is read back from preferences; the sound switch is untouched.
        SoundManager again = nextRun();
        assertFalse(again.isMusicOn());
        assertTrue(again.isSoundOn());
        again.stopMusic();
        again.toggleMusic();
        again.playTrack(0);
        // Toggling again in the second run is saved too, so a third run has music on.
        assertTrue(nextRun().isMusicOn());
    }

    @Test
    public void theSoundSwitchIsKeptAcrossRuns() {
        SoundManager audio = nextRun();
        // toggleSfxEnabled returns the new state, false after turning sound off from its default
        // on.
        assertFalse(audio.toggleSfxEnabled());
        assertFalse(audio.isSoundOn());
        assertTrue(audio.isMusicOn());

        SoundManager again = nextRun();
        assertFalse(again.isSoundOn());
        assertTrue(again.isMusicOn());
        // toggleSound flips it back on, and the following run sees that.
        again.toggleSound();
        assertTrue(nextRun().isSoundOn());
    }
}
