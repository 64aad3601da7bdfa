/*
 * Checks the tips panel: it opens on its own while the saved tick box is on, pages forward and
 * wraps, closes, and its tick box setting is read back by a new ProfileStore. Every tap is a
 * TOUCH_END sent through handleTouch at a button's position.
 */
package com.LorvoLin.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.RapidCarRush.ProfileStore;
import com.LorvoLin.RapidCarRush.SoundManager;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.testing.HeadlessGame;
import com.badlogic.gdx.math.Vector2;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class TipsOverlayTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    ProfileStore store;
    SoundManager audio;

    @Before
    public void setUp() throws Exception {
        store = new ProfileStore(null);
        audio = new SoundManager(store);
    }

    static void tap(TipsOverlay tips, Vector2 at) {
        // The point is cut to whole pixels by the int casts.
        tips.handleTouch((int) at.x, (int) at.y, TouchPhase.TOUCH_END);
    }

    @Test
    public void pagesClosesAndKeepsTheTickBoxAcrossANewStore() {
        // the tick box starts on, so the panel opens with the menu
        TipsOverlay tips = new TipsOverlay(audio, store);
        assertTrue(tips.isActive());
        assertEquals(0, tips.currentPage);

        tap(tips, tips.nextButton.first.getPosition());
        assertEquals(1, tips.currentPage);
        // Three nexts in all bring the page back to 0, so the panel wraps after its third page.
        tap(tips, tips.nextButton.first.getPosition());
        tap(tips, tips.nextButton.first.getPosition());
        assertEquals(0, tips.currentPage);

        // The tick box is hit at 140, -120 from the panel's origin, and the tap turns its index to
        // 1.
        tap(tips, new Vector2(tips.origin.x + 140, tips.origin.y - 120));
        assertEquals(1, tips.tipsToggle.getCurrentIndex());

        tap(tips, tips.closeButton.first.getPosition());
        assertFalse(tips.isActive());

        // a new start reads the setting back: the panel stays shut until asked for
        ProfileStore reopened = new ProfileStore(null);
        TipsOverlay again = new TipsOverlay(audio, reopened);
        assertFalse(again.isActive());
        again.show();
        assertTrue(again.isActive());
        assertEquals(1, again.tipsToggle.getCurrentIndex());
    }
}
