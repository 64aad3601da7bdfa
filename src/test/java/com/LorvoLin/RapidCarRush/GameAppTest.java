/*
 * Drives GameApp without a window. Each test creates it with the desktop platform, advances time
 * by calling render once per frame, and feeds input through the HeadlessGame finger or GameApp's
 * key handler. Gdx.app is wrapped so that a call to exit is recorded, letting quitting be checked
 * through both game.finished and exitCalled.
 */
package com.LorvoLin.RapidCarRush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.common.Platform;
import com.LorvoLin.common.ScoreSource;
import com.LorvoLin.common.UserRole;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.gameplay.MenuScreen;
import com.LorvoLin.gameplay.SplashScreen;
import com.LorvoLin.testing.HeadlessGame;
import com.LorvoLin.testing.HeadlessGame.Finger;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The game as the desktop start runs it: GameApp with the desktop platform, created and rendered
 * frame by frame as libGDX does, with touches and key releases reaching the splash through it.
 */
public class GameAppTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    Finger finger;
    GameApp game;
    boolean exitCalled;

    @Before
    public void setUp() throws Exception {
        HeadlessGame.screen();
        finger = HeadlessGame.finger();
        // the backend as the game sees it, noting the call that ends the program
        Application app = Gdx.app;
        // Every call is forwarded to the original backend. The |= keeps the flag set once exit has
        // been seen.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[] {Application.class}, (proxy, method, args) -> {
                    exitCalled |= method.getName().equals("exit");
                    return method.invoke(app, args);
                });
        // create() runs before any render, as the backend would order them.
        game = new GameApp(new DesktopLauncher.DesktopPlatform(), null);
        game.create();
    }

    @After
    public void tearDown() {
        // what the backend does once the program ends
        game.dispose();
    }

    void runFor(float seconds) {
        // About seconds / FRAME calls, so 0.3 s gives about 18 rendered frames.
        for (float t = 0; t < seconds; t += HeadlessGame.FRAME) {
            game.render();
        }
    }

    // press and release at a point of the 720 by 480 screen
    void tap(float x, float y) {
        finger.press(x, y);
        game.render();
        // The finger is held for one frame and released, then 0.1 s lets the release be handled.
        finger.down = false;
        runFor(0.1f);
    }

    @Test
    public void theSplashComesFirstAndPlayLeadsToTheMenu() {
        assertTrue(game.currentScreen instanceof SplashScreen);
        // the play bubble shows after the short loading image
        runFor(0.3f);
        tap(520, 240);
        assertTrue(game.currentScreen instanceof MenuScreen);
        assertFalse(exitCalled);
    }

    @Test
    public void theSplashExitAsksAndYesQuits() {
        runFor(0.3f);
        // The splash's exit button only opens a dialog, so the game has not finished yet.
        tap(600, 80);
        assertFalse(game.finished);
        // the dialog's tick stands 60 left of and 40 below its middle
        tap(300, 200);
        assertTrue(game.finished);
        assertTrue(exitCalled);
    }

    @Test
    public void backOnTheSplashQuits() {
        runFor(0.3f);
        game.keyUp(Input.Keys.BACK);
        // One frame lets the game act on the released back key.
        game.render();
        assertTrue(game.finished);
        assertTrue(exitCalled);
    }

    @Test
    public void aNarrowerViewIsScaledInHeight() {
        // a 4:3 tablet's 1024 by 768 view
        Graphics graphics = Gdx.graphics;
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
                (proxy, method, args) -> method.getName().equals("getWidth") ? 1024
                        : method.getName().equals("getHeight") ? 768 : method.invoke(graphics, args));
        try {
            new GameApp(new DesktopLauncher.DesktopPlatform(), null).create();
            // 1.125 is (720 / 480) divided by (1024 / 768), the ratio of the two aspect ratios.
            assertEquals(1.125f, AppConfig.scaleY, 0.001f);
        } finally {
            // scaleY is a static, so it is reset here for later tests.
            AppConfig.scaleY = 1.0f;
        }
    }

    // the player's runs in the current level's best times
    int playerRecords() {
        int count = 0;
        for (int i = 0; i < GameApp.sharedSaveData.getSplitCount(); i++) {
            // Counts splits with a finished time, where Float.MAX_VALUE means no time, that came
            // from the player and not from any other source.
            count += (float) GameApp.sharedSaveData.getSplit(i).getValue(ScoreSource.TIME_SPLIT_END) < Float.MAX_VALUE
                    && (int) GameApp.sharedSaveData.getSplit(i).getValue(ScoreSource.SOURCE) == UserRole.PLAYER.getValue() ? 1 : 0;
        }
        return count;
    }

    // after the countdown, a tap starts the race and the held accelerate button drives it until the
    // finish leaves a record (a minute at the most); then the results overlay fades in
    void driveToTheFinish() {
        // The loop ends when the record count changes from this starting value.
        int records = playerRecords();
        // Waits out the countdown before the starting tap.
        runFor(3.2f);
        tap(80, 80);
        // The finger stays down on the accelerate button until released after the loop.
        finger.press(640, 80);
        for (float t = 0; t < 60 && playerRecords() == records; t += HeadlessGame.FRAME) {
            game.render();
        }
        finger.down = false;
        // Gives the results overlay time to fade in before its buttons are tapped.
        runFor(1.5f);
    }

    @Test
    public void aFinishedRaceCanBeReplayedAndTheNextLevelFinishedToo() {
        // a player on the phone who has played before, so the menu asks no name
        AppConfig.platform = Platform.ANDROID;
        ProfileStore store = new ProfileStore(null);
        SaveData profile = new SaveData(store, "Tester", "1", 5, 10);
        profile.migrateDeveloperSplits();
        // A saved profile makes the menu treat the player as known.
        store.saveProfileAt(profile, new DesktopLauncher.DesktopPlatform(), 20, 80);
        runFor(0.3f);
        tap(520, 240);
        // the tips' close button, then level 1's tile
        runFor(0.5f);
        tap(509, 326);
        tap(200, 404);

        driveToTheFinish();
        // The first finish leaves one player record.
        assertEquals(1, playerRecords());
        // PLAY on the results
        tap(270, 145);
        driveToTheFinish();
        // The replay adds a second record on the same level.
        assertEquals(2, playerRecords());
        // NEXT goes on to level 2, which is finished with its own objects
        tap(360, 145);
        driveToTheFinish();
        assertTrue(GameApp.sharedSaveData.isLevelUnlocked(2));
        // Level 2's splits hold only its own record, so the count starts again at 1.
        assertEquals(1, playerRecords());
    }
}
