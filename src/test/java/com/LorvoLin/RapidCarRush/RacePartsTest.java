/*
 * Checks three race parts on their own, without a full race world. Enemies from EnemyGroups start
 * exactly where they are spawned, whatever their velocity. LevelProgress keeps collected coins per
 * level number in the ProfileStore, so new instances read them back. After a finished run,
 * PauseScreen keeps the star bar hidden at first and reveals it, with the hint, once enough
 * overlay frames have passed.
 */
package com.LorvoLin.RapidCarRush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.assets.GamePack;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.common.EnemyType;
import com.LorvoLin.common.GameState;
import com.LorvoLin.motion.SpriteAnimator;
import com.LorvoLin.testing.HeadlessGame;
import org.junit.Rule;
import org.junit.Test;

/**
 * Parts of the race on their own: the enemy pools, a level's kept progress and the results
 * overlay.
 */
public class RacePartsTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    @Test
    public void movingEnemiesAppearWhereTheyAreSpawned() {
        GamePack.load();
        EnemyGroups groups = new EnemyGroups();
        // All four types get a nonzero velocity, but no update runs between spawn and the check,
        // so the position must match with zero tolerance.
        for (EnemyType type : new EnemyType[] {EnemyType.SLIDEBAT, EnemyType.Z1, EnemyType.PORTALIN, EnemyType.PORTALOUT}) {
            SpriteAnimator enemy = groups.spawnWithVelocity(type, 400, 300, -20, 5);
            assertEquals(type.name(), 400, enemy.getPosition().x, 0);
            assertEquals(type.name(), 300, enemy.getPosition().y, 0);
        }
    }

    @Test
    public void eachLevelKeepsItsOwnCoins() {
        ProfileStore store = new ProfileStore(null);
        // Each LevelProgress writes under its own level number, so coin 4 belongs only to level 1
        // and coin 7 only to level 2.
        new LevelProgress(store, 1).addCoin(4);
        new LevelProgress(store, 2).addCoin(7);
        // the next run of the game reads them back
        assertTrue(new LevelProgress(store, 1).hasCoin(4));
        // Level 1 does not see level 2's coin 7.
        assertFalse(new LevelProgress(store, 1).hasCoin(7));
        assertTrue(new LevelProgress(store, 2).hasCoin(7));
    }

    @Test
    public void theResultsStarsAndHintShowAfterThePulse() throws Exception {
        ProfileStore store = new ProfileStore(null);
        SaveData data = new SaveData(store, "Racer", "1", 5, 10);
        data.migrateDeveloperSplits();
        store.saveProfileAt(data, percent -> { }, 20, 80);
        RaceController race = new RaceController(data, 0, store);
        race.restartLevel();
        race.tapToStart();
        // One second of race time passes before the splits, so the run has a nonzero time when it
        // finishes.
        race.update(1.0f);
        for (TimeSplit split : new TimeSplit[] {TimeSplit.TIME_SPLIT_1, TimeSplit.TIME_SPLIT_2, TimeSplit.TIME_SPLIT_END}) {
            race.trigger(split.getValue());
        }
        // Firing all three splits in order is enough to finish the level.
        assertEquals(GameState.LEVELFINISHED, race.getState());

        // as the race screen shows the results
        PauseScreen overlay = new PauseScreen(data, race, 360, 240);
        overlay.activateWithTimer(1.0f);
        overlay.refreshValues();
        // Right after refreshValues the stars are still hidden.
        assertFalse(overlay.starBar.isVisible());
        // Eight frames of 0.1 s make 0.8 s, so stars and hint appear before the 1.0 s given to
        // activateWithTimer has run out.
        for (int i = 0; i < 8; i++) {
            overlay.update(0.1f);
        }
        assertTrue(overlay.starBar.isVisible());
        assertTrue(overlay.hintSprite.isVisible());
    }
}
