/*
 * Drives a RaceController in the same call order the race screen uses, then checks that split
 * triggers change the stored split and the state only while the race is really running. setUp
 * saves a first profile on a ProfileStore before each test. started() takes a new controller from
 * no state to WAITFORTAP to RUNNING. run() then advances it in tenth-second frames before a test
 * pauses it or toggles edit mode and fires TIME_SPLIT events.
 */
package com.LorvoLin.RapidCarRush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.common.GameState;
import com.LorvoLin.common.StatType;
import com.LorvoLin.testing.HeadlessGame;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * When the race counts a split, driven the way the race screen and GameObjects drive it:
 * restartLevel, tapToStart, update each frame and the split events through trigger.
 */
public class RaceControllerTest {

    /**
     * HeadlessGame gives every test a running libGDX, which ProfileStore and the controller are
     * built on.
     */
    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    ProfileStore store;
    SaveData data;

    @Before
    public void setUp() throws Exception {
        store = new ProfileStore(null);
        // a first profile as the menu makes it
        data = new SaveData(store, "Racer", "1", 5, 10);
        // Migrating before the save gives the new profile its developer reference entries, as the
        // menu does.
        data.migrateDeveloperSplits();
        // The progress callback is ignored here; 20 and 80 bound the progress values it would be
        // given.
        store.saveProfileAt(data, percent -> { }, 20, 80);
    }

    static void run(RaceController race, float seconds) {
        // Rounding the frame count avoids a float product such as 9.99 being cut down, so 1.0 s is
        // exactly 10 frames of 0.1 s.
        for (int i = 0; i < Math.round(seconds * 10); i++) {
            race.update(0.1f);
        }
    }

    RaceController started(int level) {
        RaceController race = new RaceController(data, level, store);
        // The controller has no state until restartLevel is called, so tapToStart alone is not
        // enough.
        assertNull(race.getState());
        race.restartLevel();
        assertEquals(GameState.WAITFORTAP, race.getState());
        // the first jump or accelerate starts the run
        race.tapToStart();
        assertEquals(GameState.RUNNING, race.getState());
        return race;
    }

    @Test
    public void splitsDoNotCountWhilePaused() {
        RaceController race = started(0);
        run(race, 1.0f);
        race.pause();
        race.trigger(TimeSplit.TIME_SPLIT_1.getValue());
        // A paused race ignores the trigger, so the split is still exactly zero.
        assertEquals(0.0f, race.getValue(StatType.NEGATIVE_TIME_SPLIT.getValue()), 0.0f);
    }

    @Test
    public void splitsDoNotCountInEditMode() {
        RaceController race = started(0);
        run(race, 1.0f);
        race.setEditMode(true);
        race.trigger(TimeSplit.TIME_SPLIT_1.getValue());
        assertEquals(0.0f, race.getValue(StatType.NEGATIVE_TIME_SPLIT.getValue()), 0.0f);
        race.setEditMode(false);
        race.trigger(TimeSplit.TIME_SPLIT_1.getValue());
        // With edit mode off, the same trigger is counted and the stored split is about -13.5
        // after one second of running.
        assertEquals(-13.5f, race.getValue(StatType.NEGATIVE_TIME_SPLIT.getValue()), 0.05f);
        race.trigger(TimeSplit.TIME_SPLIT_2.getValue());
        // The second split leaves the race running; only TIME_SPLIT_END moves it to LEVELFINISHED.
        assertEquals(GameState.RUNNING, race.getState());
        race.trigger(TimeSplit.TIME_SPLIT_END.getValue());
        assertEquals(GameState.LEVELFINISHED, race.getState());
    }
}
