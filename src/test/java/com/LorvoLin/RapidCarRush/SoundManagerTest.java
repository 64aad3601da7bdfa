package com.LorvoLin.RapidCarRush;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The music and sound switches are kept in the profile preferences, so a new SoundManager on a new
 * ProfileStore (the next run of the game) starts with them as they were left.
 */
public class SoundManagerTest {

    HeadlessApplication app;

    @Before
    public void setUp() throws Exception {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        Path prefs = Files.createTempDirectory("prefs");
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(prefs).toString();
        app = new HeadlessApplication(new ApplicationAdapter() { }, config);
    }

    @After
    public void tearDown() {
        app.exit();
    }

    static SoundManager nextRun() {
        return new SoundManager(new ProfileStore(null));
    }

    @Test
    public void bothAreOnInAFirstRun() {
        SoundManager audio = nextRun();
        assertTrue(audio.isMusicOn());
        assertTrue(audio.isSoundOn());
    }

    @Test
    public void theMenuMusicToggleIsKeptAcrossRuns() {
        SoundManager audio = nextRun();
        // what the menu's music button does
        audio.stopMusic();
        audio.toggleMusic();
        audio.playTrack(0);
        assertFalse(audio.isMusicOn());
        assertTrue(audio.isSoundOn());

        SoundManager again = nextRun();
        assertFalse(again.isMusicOn());
        assertTrue(again.isSoundOn());
        again.stopMusic();
        again.toggleMusic();
        again.playTrack(0);
        assertTrue(nextRun().isMusicOn());
    }

    @Test
    public void theSoundSwitchIsKeptAcrossRuns() {
        SoundManager audio = nextRun();
        assertFalse(audio.toggleSfxEnabled());
        assertFalse(audio.isSoundOn());
        assertTrue(audio.isMusicOn());

        SoundManager again = nextRun();
        assertFalse(again.isSoundOn());
        assertTrue(again.isMusicOn());
        again.toggleSound();
        assertTrue(nextRun().isSoundOn());
    }
}
