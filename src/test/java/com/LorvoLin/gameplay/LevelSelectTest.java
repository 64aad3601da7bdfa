/*
 * Checks the level select grid against a new profile: only the first of its 25 tiles is open, a
 * touch on an open tile returns its level number, and a touch anywhere else returns -1. A held
 * touch shows the highlight, and the release hides it. Assets are loaded before each test and
 * disposed after it.
 */
package com.LorvoLin.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.RapidCarRush.ProfileStore;
import com.LorvoLin.assets.LevelSelectAssets;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.testing.HeadlessGame;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class LevelSelectTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    ProfileStore store;

    @Before
    public void setUp() throws Exception {
        LevelSelectAssets.load();
        store = new ProfileStore(null);
    }

    @After
    public void tearDown() {
        LevelSelectAssets.dispose();
    }

    // a new profile, made as the menu makes it on the first start
    SaveData newProfile() {
        return new SaveData(store, "Tester", "1", 5, 10);
    }

    /**
     * Maps a 1-based level to its tile's point: level 1 is column 0, row 0 at FIRST_X, FIRST_Y,
     * and level COLUMNS + 1 is column 0, row 1, SPACING lower in y.
     */
    static int touch(LevelSelect select, int level, TouchPhase phase) {
        int column = (level - 1) % LevelSelect.COLUMNS;
        int row = (level - 1) / LevelSelect.COLUMNS;
        return select.handleTouch((int) (LevelSelect.FIRST_X + column * LevelSelect.SPACING),
                (int) (LevelSelect.FIRST_Y - row * LevelSelect.SPACING), phase);
    }

    @Test
    public void firstLevelOpenRestLockedAndATouchGivesTheLevel() {
        LevelSelect select = new LevelSelect(newProfile());

        assertEquals(25, select.tiles.length);
        assertTrue(select.unlocked[0]);
        for (int i = 1; i < 25; i++) {
            assertFalse("level " + (i + 1), select.unlocked[i]);
        }
        assertEquals(1, touch(select, 1, TouchPhase.TOUCH_END));
        assertEquals(-1, touch(select, 2, TouchPhase.TOUCH_END));
        // 700, 20 lies on no tile.
        assertEquals(-1, select.handleTouch(700, 20, TouchPhase.TOUCH_END));
    }

    @Test
    public void heldTouchLightsTheTileAndReleaseClearsIt() {
        LevelSelect select = new LevelSelect(newProfile());

        // TOUCH_START already returns the level, and it also lights the highlight.
        assertEquals(1, touch(select, 1, TouchPhase.TOUCH_START));
        assertTrue(select.highlight.isVisible());
        assertEquals(1, touch(select, 1, TouchPhase.TOUCH_END));
        assertFalse(select.highlight.isVisible());
    }
}
