package com.LorvoLin.RapidCarRush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.attribute.Medal;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.common.GameState;
import com.LorvoLin.common.ScoreSource;
import com.LorvoLin.common.StatType;
import com.LorvoLin.testing.HeadlessGame;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The race state machine, driven the way the race screen and GameObjects drive it: restartLevel,
 * tapToStart, update each frame, stats through addValue and the split events through trigger.
 */
public class RaceControllerTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    ProfileStore store;
    SaveData data;

    @Before
    public void setUp() throws Exception {
        store = new ProfileStore(null);
        // a first profile as the menu makes it
        data = new SaveData(store, "Racer", "1", 5, 10);
        data.migrateDeveloperSplits();
        store.saveProfileAt(data, percent -> { }, 20, 80);
    }

    static void run(RaceController race, float seconds) {
        for (int i = 0; i < Math.round(seconds * 10); i++) {
            race.update(0.1f);
        }
    }

    RaceController started(int level) {
        RaceController race = new RaceController(data, level, store);
        assertNull(race.getState());
        race.restartLevel();
        assertEquals(GameState.WAITFORTAP, race.getState());
        // the first jump or accelerate starts the run
        race.tapToStart();
        assertEquals(GameState.RUNNING, race.getState());
        return race;
    }

    @Test
    public void aFinishedRunRecordsUnlocksAndShowsTheResults() {
        RaceController race = started(0);
        assertEquals(2.0f, race.getValue(StatType.HEALTH.getValue()), 0.0f);

        run(race, 12.0f);
        assertEquals(12.0f, race.getElapsedTime(), 0.05f);
        race.trigger(TimeSplit.TIME_SPLIT_1.GetValue());
        // 12 s against the reference 14.5 s: faster, shown on the negative split
        assertEquals(-2.5f, race.getValue(StatType.NEGATIVE_TIME_SPLIT.getValue()), 0.05f);
        // each split counts once per round
        race.trigger(TimeSplit.TIME_SPLIT_1.GetValue());

        for (int i = 0; i < 18; i++) {
            race.addValue(StatType.LEVELSTARS.getValue(), 1.0f);
        }
        run(race, 13.0f);
        race.trigger(TimeSplit.TIME_SPLIT_2.GetValue());
        run(race, 15.0f);
        race.trigger(TimeSplit.TIME_SPLIT_END.GetValue());

        assertEquals(GameState.LEVELFINISHED, race.getState());
        assertTrue(race.isLevelCompleted());
        assertTrue(race.isNewBest());
        assertEquals(Medal.GOLD.GetValue(), race.getStarRating());
        assertEquals(1, data.getSplitNumber());
        assertTrue(data.isLevelUnlocked(1));

        // the clock stops once the race is no longer RUNNING
        float time = race.getElapsedTime();
        race.update(0.1f);
        assertEquals(GameState.WAITFORLEVELEND, race.getState());
        run(race, 0.6f);
        assertEquals(GameState.LEVELFINISHEDPAUSESCREEN, race.getState());
        assertEquals(time, race.getElapsedTime(), 0.0f);

        // the run is the new best of level 0, also for a new store
        SaveData again = new ProfileStore(null).loadProfile(5, 10, false);
        again.setCurrentLevel(0);
        assertEquals(time, (Float) again.getFirstSplit().getValue(ScoreSource.TIME_SPLIT_END), 0.001f);
        assertEquals(Integer.valueOf(18), again.getFirstSplit().getValue(ScoreSource.COINS));
        assertEquals(Medal.GOLD.GetValue(), again.getBestRating(0));
    }

    @Test
    public void replayFromTheResultsRebuildsAndCountsDown() {
        RaceController race = started(0);
        run(race, 1.0f);
        race.trigger(TimeSplit.TIME_SPLIT_1.GetValue());
        race.trigger(TimeSplit.TIME_SPLIT_2.GetValue());
        race.trigger(TimeSplit.TIME_SPLIT_END.GetValue());
        run(race, 0.6f);
        assertEquals(GameState.LEVELFINISHEDPAUSESCREEN, race.getState());

        race.togglePause();
        assertEquals(GameState.DESTROYOBJECTS, race.getState());
        race.update(0.1f);
        assertEquals(GameState.WAITFORCREATE, race.getState());
        race.update(0.1f);
        assertEquals(GameState.WAITBEFORESTART, race.getState());
        // taps are ignored during the 3 s countdown
        race.tapToStart();
        run(race, 2.0f);
        assertEquals(GameState.WAITBEFORESTART, race.getState());
        run(race, 1.1f);
        assertEquals(GameState.START, race.getState());
        race.update(0.1f);
        assertEquals(GameState.WAITFORTAP, race.getState());
        assertEquals(0.0f, race.getElapsedTime(), 0.0f);
    }

    @Test
    public void losingAllHealthEndsTheGame() {
        RaceController race = started(0);
        // health is capped at 3
        race.addValue(StatType.HEALTH.getValue(), 5.0f);
        assertEquals(3.0f, race.getValue(StatType.HEALTH.getValue()), 0.0f);
        race.addValue(StatType.HEALTH.getValue(), -1.0f);
        race.addValue(StatType.HEALTH.getValue(), -1.0f);
        assertEquals(GameState.RUNNING, race.getState());
        race.addValue(StatType.HEALTH.getValue(), -1.0f);
        assertEquals(GameState.GAMEOVER, race.getState());
        assertFalse(race.isLevelCompleted());

        race.update(0.1f);
        assertEquals(GameState.WAITFOREND, race.getState());
        run(race, 2.5f);
        assertEquals(GameState.WAITFOREND, race.getState());
        run(race, 0.3f);
        assertEquals(GameState.GAMEOVERPAUSESCREEN, race.getState());
        assertFalse(data.isLevelUnlocked(1));
    }

    @Test
    public void fallingOutEndsTheGameAfterAShortDelay() {
        RaceController race = started(0);
        race.forceEnd();
        assertEquals(GameState.GAMEOVER, race.getState());
        race.update(0.1f);
        race.update(0.1f);
        race.update(0.1f);
        assertEquals(GameState.GAMEOVERPAUSESCREEN, race.getState());
    }

    @Test
    public void pauseKeepsTheClockAndResumeReturns() {
        RaceController race = started(0);
        run(race, 1.0f);
        race.pause();
        assertEquals(GameState.PAUSE, race.getState());
        run(race, 5.0f);
        assertEquals(1.0f, race.getElapsedTime(), 0.05f);
        // splits do not count while paused
        race.trigger(TimeSplit.TIME_SPLIT_END.GetValue());
        assertEquals(GameState.PAUSE, race.getState());
        race.togglePause();
        assertEquals(GameState.RUNNING, race.getState());
        run(race, 1.0f);
        assertEquals(2.0f, race.getElapsedTime(), 0.05f);
    }

    @Test
    public void splitsDoNotCountInEditMode() {
        RaceController race = started(0);
        run(race, 1.0f);
        race.setEditMode(true);
        race.trigger(TimeSplit.TIME_SPLIT_1.GetValue());
        assertEquals(0.0f, race.getValue(StatType.NEGATIVE_TIME_SPLIT.getValue()), 0.0f);
        race.setEditMode(false);
        race.trigger(TimeSplit.TIME_SPLIT_1.GetValue());
        assertEquals(-13.5f, race.getValue(StatType.NEGATIVE_TIME_SPLIT.getValue()), 0.05f);
        race.trigger(TimeSplit.TIME_SPLIT_2.GetValue());
        assertEquals(GameState.RUNNING, race.getState());
        race.trigger(TimeSplit.TIME_SPLIT_END.GetValue());
        assertEquals(GameState.LEVELFINISHED, race.getState());
    }
}
