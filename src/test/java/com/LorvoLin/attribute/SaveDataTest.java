/*
 * Covers ProfileStore and SaveData together: a profile is created the way the menu creates one and
 * read back by a new ProfileStore on the same preferences. The tests check that unlocks, medals
 * and the per-level top-five split lists are stored as they change and survive the reload.
 * createProfile gives every test the same first profile, and end reads a ranked entry's finishing
 * time. A last test drives LevelFlags directly for group unlocking.
 */
package com.LorvoLin.attribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.RapidCarRush.ProfileStore;
import com.LorvoLin.common.ScoreSource;
import com.LorvoLin.common.UserRole;
import com.LorvoLin.testing.HeadlessGame;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;

/**
 * Saving and progress through ProfileStore and SaveData, created the way the menu creates a first
 * profile, and read back through a new ProfileStore on the same preferences.
 */
public class SaveDataTest {

    // a fresh preferences folder per test, so "sixth" starts empty
    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    // the first-run path of MenuScreen.loadRecord
    static SaveData createProfile(ProfileStore store, List<Integer> progress) {
        // First name "Tester" and last name "7"; the username joins them as "Tester7".
        SaveData data = new SaveData(store, "Tester", "7", 5, 10);
        data.migrateDeveloperSplits();
        // Every progress value the save reports is collected in the list for the caller to check.
        store.saveProfileAt(data, progress::add, 20, 80);
        return data;
    }

    static float end(SaveData data, int rank) {
        // getValue returns an Object, so the end time is cast back to Float.
        return (Float) data.getSplit(rank).getValue(ScoreSource.TIME_SPLIT_END);
    }

    @Test
    public void aNewProfileIsFoundAgainByANewStore() {
        ProfileStore store = new ProfileStore(null);
        // Before anything is saved, loadProfile finds no profile and returns null.
        assertNull(store.loadProfile(5, 10, false));
        List<Integer> progress = new ArrayList<Integer>();
        createProfile(store, progress);

        // one step per level slot, from 20 towards 80
        assertEquals(25, progress.size());
        assertEquals(Integer.valueOf(20), progress.get(0));
        // The last of the 25 steps is still below the upper bound of 80.
        assertTrue(progress.get(24) < 80);

        // A new store on the same preferences finds the saved profile.
        SaveData again = new ProfileStore(null).loadProfile(5, 10, false);
        assertNotNull(again);
        assertEquals("Tester7", again.getUsername());
        assertEquals("Tester", again.getFirstName());
    }

    @Test
    public void finishingALevelUnlocksTheNextOnlyOnce() {
        ProfileStore store = new ProfileStore(null);
        SaveData data = createProfile(store, new ArrayList<Integer>());
        // A new profile has only level 0 open.
        assertTrue(data.isLevelUnlocked(0));
        assertFalse(data.isLevelUnlocked(1));

        data.setCurrentLevel(0);
        // finishLevel returns true when it unlocks something, here level 1.
        assertTrue(data.finishLevel());
        assertTrue(data.isLevelUnlocked(1));
        assertFalse(data.isLevelUnlocked(2));
        // a second finish of the same level unlocks nothing
        assertFalse(data.finishLevel());
        // With level 0 current and level 1 open, level 1 is next.
        assertEquals(1, data.getNextUnlockedLevel());

        SaveData again = new ProfileStore(null).loadProfile(5, 10, false);
        // The unlock was saved, so the reloaded profile keeps level 1 open and level 2 locked.
        assertTrue(again.isLevelUnlocked(1));
        assertFalse(again.isLevelUnlocked(2));
        again.setCurrentLevel(1);
        // level 2 is still locked, so level 1 is offered again
        assertEquals(1, again.getNextUnlockedLevel());
    }

    @Test
    public void medalsFollowTheReferenceTimesAndOnlyImprove() {
        ProfileStore store = new ProfileStore(null);
        SaveData data = createProfile(store, new ArrayList<Integer>());
        // level 0: reference 45.8 s with 18 coins
        data.setCurrentLevel(0);
        // No rating is stored for level 0 until getRating is first called.
        assertEquals(Medal.NONE.getValue(), data.getBestRating(0));
        // 50 s is more than 3 s over 45.8, so full coins still give only bronze.
        assertEquals(Medal.BRONZE, data.getRating(50.0f, 18));
        // within 3 s of the reference and at most 4 coins short
        assertEquals(Medal.SILVER, data.getRating(47.0f, 14));
        // 13 coins is 5 short of 18, one too many for silver.
        assertEquals(Medal.BRONZE, data.getRating(47.0f, 13));
        // getRating also stores the best medal so far, silver from the 47 s run.
        assertEquals(Medal.SILVER.getValue(), data.getBestRating(0));
        // gold needs a faster time and all the reference coins
        assertEquals(Medal.SILVER, data.getRating(45.0f, 17));
        assertEquals(Medal.GOLD, data.getRating(45.0f, 18));
        // a worse run later keeps the stored gold
        assertEquals(Medal.BRONZE, data.getRating(60.0f, 0));
        assertEquals(Medal.GOLD.getValue(), data.getBestRating(0));

        // Medals are stored per level: level 0 keeps gold after reload and level 1 still has none.
        SaveData again = new ProfileStore(null).loadProfile(5, 10, false);
        assertEquals(Medal.GOLD.getValue(), again.getBestRating(0));
        assertEquals(Medal.NONE.getValue(), again.getBestRating(1));
    }

    @Test
    public void bestTimesAndTheTopFiveAreKeptAcrossANewStore() {
        ProfileStore store = new ProfileStore(null);
        SaveData data = createProfile(store, new ArrayList<Integer>());
        data.setCurrentLevel(2);
        // the developer's reference run is the first entry of a new profile
        assertTrue(data.hasBestTime());
        // Level 2's reference run ends at 44.0 s.
        assertEquals(44.0f, end(data, 0), 0.001f);
        // Empty slots hold Float.MAX_VALUE, so any real time ranks above them.
        assertEquals(Float.MAX_VALUE, end(data, 1), 0.0f);

        assertTrue(data.addSplit(10.0f, 20.0f, 30.0f, 22, UserRole.PLAYER));
        assertTrue(data.addSplit(11.0f, 21.0f, 36.0f, 20, UserRole.PLAYER));
        // Entries are ordered by end time, not by when they were added: the 35 s run goes ahead of
        // the 36 s one.
        assertTrue(data.addSplit(11.0f, 21.0f, 35.0f, 20, UserRole.PLAYER));
        assertTrue(data.addSplit(12.0f, 22.0f, 37.0f, 19, UserRole.PLAYER));
        assertEquals(30.0f, end(data, 0), 0.001f);
        assertEquals(35.0f, end(data, 1), 0.001f);
        // Four player runs are faster than 44.0, so the reference run falls to the fifth place.
        assertEquals(44.0f, end(data, 4), 0.001f);

        // a sixth, faster run pushes the slowest out; a run slower than all five is not kept
        assertTrue(data.addSplit(12.0f, 22.0f, 38.0f, 19, UserRole.PLAYER));
        // 50 s is slower than every kept run, so addSplit returns false and keeps nothing.
        assertFalse(data.addSplit(12.0f, 22.0f, 50.0f, 19, UserRole.PLAYER));

        SaveData again = new ProfileStore(null).loadProfile(5, 10, false);
        // Migrating again after reload does not put the pushed-out reference run back, as the
        // expected five show.
        again.migrateDeveloperSplits();
        again.setCurrentLevel(2);
        float[] expected = {30.0f, 35.0f, 36.0f, 37.0f, 38.0f};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], end(again, i), 0.001f);
        }
        // The top entry keeps its own coin count and its PLAYER source.
        assertEquals(Integer.valueOf(22), again.getSplit(0).getValue(ScoreSource.COINS));
        assertEquals(UserRole.PLAYER.getValue(), again.getSplit(0).getValue(ScoreSource.SOURCE));
        // the reference time stays the developer's
        assertEquals(44.0f, again.getBestTime(), 0.001f);
        // other levels keep their own reference entry
        again.setCurrentLevel(0);
        assertEquals(45.8f, end(again, 0), 0.001f);
    }

    @Test
    public void aNewProfileKeepsItsLastNameAndItsEmptyEntriesArePlayers() {
        ProfileStore store = new ProfileStore(null);
        SaveData data = createProfile(store, new ArrayList<Integer>());
        // getLastName returns the last name as given, "7".
        assertEquals("7", data.getLastName());
        // Slot 1 holds no run yet still reports the PLAYER source, before and after reload.
        assertEquals(UserRole.PLAYER.getValue(), data.getSplit(1).getValue(ScoreSource.SOURCE));

        SaveData again = new ProfileStore(null).loadProfile(5, 10, false);
        assertEquals("7", again.getLastName());
        assertEquals(UserRole.PLAYER.getValue(), again.getSplit(1).getValue(ScoreSource.SOURCE));
    }

    @Test
    public void aLockedNextLevelOffersTheFirstOpenLevelOfTheGroup() {
        // groups of five: finishing level 0 opens levels 5 to 9, and level 10 stays locked
        LevelFlags flags = new LevelFlags(new ProfileStore(null), "lock", "done", 25, 5, 1, 5);
        flags.markFinished(0);
        // unlockFullGroups returns true when it opens a group.
        assertTrue(flags.unlockFullGroups());
        // Level 10 after 9 is locked, so nextUnlocked falls back to level 5, the first level of
        // the open group.
        assertEquals(5, flags.nextUnlocked(9));
    }
}
