/*
 * Runs a whole GameScreen headlessly on the Android platform, one frame at a time as frame()
 * orders render, update and reset, and drives it with a simulated finger at points of a 720 by 480
 * camera. setUp saves a new profile and publishes it, together with level 0, through GameApp's
 * static fields. It also gives the screen a Session proxy that records each method name called and
 * answers with a zero value of the return type. Helpers take the race through its states:
 * countdown into WAITFORTAP, a tap at 80, 80 into RUNNING, then a wait for the pause overlay's
 * buttons. Tests then check states, stats, scenery, saved results and the switch to the next
 * screen.
 */
package com.LorvoLin.gameplay;

import static com.LorvoLin.testing.HeadlessGame.FRAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.RapidCarRush.GameApp;
import com.LorvoLin.RapidCarRush.PlayerCar;
import com.LorvoLin.RapidCarRush.ProfileStore;
import com.LorvoLin.RapidCarRush.SoundManager;
import com.LorvoLin.assets.BackgroundManager;
import com.LorvoLin.attribute.Medal;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.common.Effect;
import com.LorvoLin.common.GameState;
import com.LorvoLin.common.Platform;
import com.LorvoLin.common.ScoreSource;
import com.LorvoLin.common.StatType;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.core.CameraFactory;
import com.LorvoLin.entity.EntityType;
import com.LorvoLin.interfaces.Session;
import com.LorvoLin.testing.HeadlessGame;
import com.LorvoLin.testing.HeadlessGame.Finger;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.physics.box2d.Box2D;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The race as a player on the phone meets it: the screen is stepped frame by frame as GameApp
 * steps it, and touches land on the HUD and the overlay where they are drawn. The GL here only
 * answers, so drawing runs but shows nothing.
 */
public class GameScreenTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    ProfileStore store;
    SoundManager audio;
    SaveData profile;
    OrthographicCamera camera;
    /**
     * Collects Session method names in call order, so tests can check that a platform call such as
     * openRating or endSession was made.
     */
    List<String> platformCalls = new ArrayList<String>();
    GameScreen screen;

    Finger finger;

    @Before
    public void setUp() throws Exception {
        HeadlessGame.screen();
        finger = HeadlessGame.finger();
        // Box2D.init loads libGDX's native Box2D code, which the screen needs before it builds its
        // physics world.
        Box2D.init();
        AppConfig.platform = Platform.ANDROID;

        store = new ProfileStore(null);
        audio = new SoundManager(store);
        // Every Session call is logged and answered with HeadlessGame.zero of its return type, so
        // the screen runs with no real platform behind it.
        Session platform = (Session) Proxy.newProxyInstance(Session.class.getClassLoader(), new Class<?>[] {Session.class},
                (proxy, method, args) -> {
                    platformCalls.add(method.getName());
                    return HeadlessGame.zero(method.getReturnType());
                });
        // a first start's profile, made and saved as the menu makes it, with level 0 chosen
        profile = new SaveData(store, "Tester", "1", 5, 10);
        profile.migrateDeveloperSplits();
        store.saveProfileAt(profile, platform, 20, 80);
        // These are static fields shared across tests, so each setUp sets them again before the
        // screen is built.
        GameApp.sharedSaveData = profile;
        GameApp.selectedLevel = 0;
        // The tap helpers' coordinates are points of this 720 by 480 camera.
        camera = CameraFactory.createCamera(720, 480);
        screen = new GameScreen(0, camera, audio, store, platform, null);
    }

    @After
    public void tearDown() {
        screen.begin();
    }

    // one frame as GameApp runs it: poll the pointers, update, draw
    void frame() {
        screen.render(camera, FRAME);
        screen.update(FRAME);
        screen.reset();
    }

    void runFor(float seconds) {
        // The loop runs while t is below seconds, so runFor(1.0f) gives about 1 / FRAME frames,
        // with float rounding deciding the last one.
        for (float t = 0; t < seconds; t += FRAME) {
            frame();
        }
    }

    // press and release at a point of the 720 by 480 screen (y up, as the HUD is laid out)
    void tap(float x, float y) {
        // The press is held for one frame and released for the next, so the screen sees both the
        // down and the up.
        finger.press(x, y);
        frame();
        finger.down = false;
        frame();
    }

    GameState state() {
        return screen.race.getState();
    }

    float health() {
        return screen.race.getValue(StatType.HEALTH.getValue());
    }

    // countdown, then the first tap on the jump button starts the run
    void startRun() {
        // 3.2 s leaves a margin over the 3 s wait before the first tap is taken.
        runFor(3.2f);
        assertEquals(GameState.WAITFORTAP, state());
        tap(80, 80);
        assertEquals(GameState.RUNNING, state());
    }

    // the overlay's buttons fade in one by one over its first second
    void waitForOverlay() {
        assertTrue(screen.overlay.isEnabled());
        runFor(1.0f);
    }

    @Test
    public void countdownThenTapStartsTheTimer() {
        frame();
        assertEquals(GameState.WAITBEFORESTART, state());
        // Still waiting after 2.5 s with the timer at 0, so race time does not run during the
        // countdown.
        runFor(2.5f);
        assertEquals(GameState.WAITBEFORESTART, state());
        assertEquals(0f, screen.race.getValue(StatType.TIME.getValue()), 0f);

        startRun();
        runFor(1.0f);
        // The bound is 0.9 rather than 1.0 to allow for the frame count of runFor.
        assertTrue(screen.race.getValue(StatType.TIME.getValue()) > 0.9f);
        assertEquals(2f, health(), 0f);
    }

    void holdAccelerate(float seconds) {
        // 640, 80 is the accelerate button; the release frame ends the acceleration before the
        // test goes on.
        finger.press(640, 80);
        runFor(seconds);
        finger.down = false;
        frame();
    }

    @Test
    public void holdingAccelerateDrivesTheCarForwardAndPicksUpCoins() {
        startRun();
        PlayerCar car = screen.objects.getPlayer();
        float startX = car.getPosition().x;
        holdAccelerate(2.0f);
        // The car must cover more than 500 px in two seconds of holding.
        assertTrue(car.getPosition().x > startX + 500);
        // the first coins of level 0 lie on the road at x 600 to 720
        assertTrue(screen.race.getValue(StatType.LEVELSTARS.getValue()) >= 1f);

        // a jump from the road lifts the car clear of it and brings it back
        float road = car.getPosition().y;
        tap(80, 80);
        float top = road;
        // Tracks the highest y over 1.5 s: the jump must rise more than 30 px and the car must
        // land back within 2 px of the road.
        for (float t = 0; t < 1.5f; t += FRAME) {
            frame();
            top = Math.max(top, car.getPosition().y);
        }
        assertTrue(top > road + 30);
        assertEquals(road, car.getPosition().y, 2f);
        assertEquals(GameState.RUNNING, state());
    }

    @Test
    public void sceneryDayNightAndParticlesFollowTheRace() {
        // level 0: the light sky theme and the sun at the level's angle
        assertEquals(11, BackgroundManager.layers.length);
        assertEquals(90f, screen.dayNight.getTime(), 0.5f);
        startRun();
        float near = screen.scenery.getNearTrack().getViewport().x;
        float world = screen.stage.getViewport().x;
        // dust rises behind the driving car
        boolean dust = false;
        finger.press(640, 80);
        for (float t = 0; t < 2.0f; t += FRAME) {
            frame();
            // The OR keeps any frame with active smoke, so the smoke need not still be active when
            // the loop ends.
            dust |= screen.effects.getEmitter(Effect.SMOKE).isActive();
        }
        assertTrue(dust);
        float nearMoved = screen.scenery.getNearTrack().getViewport().x - near;
        float worldMoved = screen.stage.getViewport().x - world;
        // the near layers scroll at a fifth of the world's pace
        assertEquals(0.2f, nearMoved / worldMoved, 0.05f);
        // The day-night time must have moved on from its starting angle of 90 while the race ran.
        assertTrue(screen.dayNight.getTime() > 90f);
        // broken gears fly after a crash
        screen.objects.onContact(screen.objects.getPlayer(), EntityType.ENEMY.getValue());
        frame();
        assertTrue(screen.effects.getEmitter(Effect.GEARS).isActive());
    }

    @Test
    public void passingTheFlagsFinishesWithResultsAndUnlocksTheNextLevel() {
        startRun();
        runFor(0.5f);
        PlayerCar car = screen.objects.getPlayer();
        // the level's three flags stand at x 5900, 13380 and 18420
        float[] flags = {6000, 13500, 18500};
        for (float x : flags) {
            // Two frames after each move let the screen see the car past that flag before the next
            // move.
            car.moveTo(x, 300);
            frame();
            frame();
        }
        assertEquals(GameState.WAITFORLEVELEND, state());
        // After the finish the race waits in WAITFORLEVELEND, and 0.6 s later it shows the results
        // pause screen.
        runFor(0.6f);
        assertEquals(GameState.LEVELFINISHEDPAUSESCREEN, state());
        assertTrue(screen.overlay.isEnabled());
        assertTrue(screen.race.isLevelCompleted());
        assertTrue(profile.isLevelUnlocked(1));

        // kept for the next start of the game
        SaveData reloaded = new ProfileStore(null).loadProfile(5, 10, false);
        assertTrue(reloaded.isLevelUnlocked(1));
        // far under the reference time, so the run heads the level's best times
        reloaded.setCurrentLevel(0);
        assertEquals(screen.race.getValue(StatType.TIME.getValue()),
                (Float) reloaded.getFirstSplit().getValue(ScoreSource.TIME_SPLIT_END), 0.001f);
        // fast, but short of the level's coins: the run's medal is bronze
        assertEquals(Medal.BRONZE.getValue(), reloaded.getBestRating(0));
    }

    @Test
    public void enemyHitsCostHealthUntilGameOverAndPlayReplays() {
        startRun();
        PlayerCar car = screen.objects.getPlayer();
        // what CollisionListener reports when the car touches an enemy
        screen.objects.onContact(car, EntityType.ENEMY.getValue());
        // One enemy hit takes health from 2 to 1.
        assertEquals(1f, health(), 0f);
        // The 1.2 s wait outlasts the one-second brake a hit starts, so the second hit counts and
        // ends the run.
        runFor(1.2f);
        screen.objects.onContact(car, EntityType.ENEMY.getValue());
        frame();
        assertEquals(GameState.WAITFOREND, state());
        // The race stays in WAITFOREND for up to 2.9 s before the game-over pause screen.
        runFor(2.9f);
        assertEquals(GameState.GAMEOVERPAUSESCREEN, state());
        waitForOverlay();

        // 270, 145 is the overlay's play button; here it replays level 0 with health back at 2.
        tap(270, 145);
        runFor(0.2f);
        assertEquals(GameState.WAITBEFORESTART, state());
        assertFalse(screen.overlay.isEnabled());
        assertEquals(0, screen.race.getLevelIndex());
        assertEquals(2f, health(), 0f);
        runFor(3.2f);
        assertEquals(GameState.WAITFORTAP, state());
    }

    @Test
    public void fallingOffTheTrackEndsTheRace() {
        startRun();
        // Moving the car to y -100, under the track, must end the race within half a second.
        screen.objects.getPlayer().moveTo(300, -100);
        runFor(0.5f);
        assertEquals(GameState.GAMEOVERPAUSESCREEN, state());
    }

    @Test
    public void pauseButtonShowsTheOverlayAndPlayResumes() {
        startRun();
        // 360, 80 is the pause button.
        tap(360, 80);
        assertEquals(GameState.PAUSE, state());
        float time = screen.race.getValue(StatType.TIME.getValue());
        waitForOverlay();
        // Race time must not move while paused.
        assertEquals(time, screen.race.getValue(StatType.TIME.getValue()), 0f);

        // The tap at 200, 190 must lead to the openRating platform call.
        tap(200, 190);
        assertTrue(platformCalls.contains("openRating"));
        tap(270, 145);
        assertEquals(GameState.RUNNING, state());
        assertFalse(screen.overlay.isEnabled());
    }

    @Test
    public void aPauseInTheCountdownResumesItWhereItStood() {
        runFor(1.5f);
        tap(360, 80);
        assertEquals(GameState.PAUSE, state());
        waitForOverlay();
        tap(270, 145);
        runFor(1.0f);
        // 2.5 s of the 3 s wait are gone: the race still waits and the digit shown is 1
        assertEquals(GameState.WAITBEFORESTART, state());
        assertTrue(screen.countdown.value < 1f);
    }

    @Test
    public void nextGoesOnToTheNextLevelAndExitReturnsToTheMenu() {
        // Finishing level 0 first opens level 1, which Next at 360, 145 then loads.
        profile.finishLevel();
        startRun();
        tap(360, 80);
        waitForOverlay();
        tap(360, 145);
        runFor(0.2f);
        assertEquals(1, screen.race.getLevelIndex());
        assertEquals(GameState.WAITBEFORESTART, state());
        // level 1: the brown theme and its own sun angle
        assertEquals(13, BackgroundManager.layers.length);
        // Level 1 starts its day-night at 330, and the brown theme has 13 background layers.
        assertEquals(330f, screen.dayNight.getTime(), 0.5f);

        tap(360, 80);
        waitForOverlay();
        // 450, 145 is the overlay's exit button.
        tap(450, 145);
        assertTrue(screen.isFinished());
        // GameApp answers 2 with the menu
        assertEquals(2, screen.getNextScreen());
        assertTrue(platformCalls.contains("endSession"));
    }
}
