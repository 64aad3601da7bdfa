/*
 * Loads the DaySky colours and checks that DayNightCycle's light timeline gives a fixed RGB colour
 * at the evening angle.
 */
package com.LorvoLin.assets;

import static org.junit.Assert.assertEquals;

import com.LorvoLin.daynight.DayNightConstants;
import com.LorvoLin.daynight.DayNightCycle;
import com.LorvoLin.testing.HeadlessGame;
import com.badlogic.gdx.graphics.Color;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

/** The day pack's sky colours as the day-night cycle's light timeline uses them. */
public class DaySkyTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    @After
    public void tearDown() {
        // Releasing after every test, and before loading in the test, means each load starts from
        // nothing.
        DaySky.release();
    }

    @Test
    public void theEveningLightIsSlateBlue() {
        DaySky.release();
        DaySky.load();
        DayNightCycle cycle = new DayNightCycle();
        cycle.updateTime(DayNightConstants.EVENING_DEG);
        // Each hex byte is divided by 255 to give libGDX's 0 to 1 colour channels, with alpha 1.
        assertEquals(new Color(0x67 / 255f, 0x91 / 255f, 0xa5 / 255f, 1), cycle.getLightTimeline().getColor());
    }
}
