/*
 * Checks three day-night parts on their own. PhaseCycle reports a change only on the update where
 * its phase moves. ColorTimeline sorts its stops by time and blends colours between neighbouring
 * stops. OrbitMover places its actor on the orbit as soon as it is built.
 */
package com.LorvoLin.daynight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.common.DayPhase;
import com.LorvoLin.common.Phase;
import com.LorvoLin.motion.SpriteActor;
import com.LorvoLin.motion.Sprite;
import com.LorvoLin.testing.HeadlessGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import org.junit.Rule;
import org.junit.Test;

public class DayNightTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    @Test
    public void phaseCycleReportsEachTransition() {
        PhaseCycle cycle = new PhaseCycle(DayPhase.Day, 360, 10, 5, 0);
        cycle.update(1);
        cycle.update(7);
        assertEquals(Phase.WAITING, cycle.phase);
        // After these two updates the cycle is WAITING and reports a change.
        assertTrue(cycle.hasChanged());
        cycle.update(8);
        // A further update that leaves the phase as it was reports no change, so the flag covers
        // only the latest update.
        assertFalse(cycle.hasChanged());
    }

    @Test
    public void sortedStopsStepForwardInTimeAndColoursFallBetweenThem() {
        ColorTimeline timeline = new ColorTimeline(20);
        timeline.addStop(new Color(0, 0, 0, 1), 10);
        timeline.addStop(new Color(1, 0, 0, 1), 0);
        timeline.addStop(new Color(0.5f, 0, 0, 1), 5);
        // The stops were added out of order, so sorting puts them at times 0, 5 and 10 before any
        // lookup.
        timeline.sortStops();
        timeline.setTime(7.5f);
        // 7.5 is halfway from the 5 s stop (red 0.5) to the 10 s stop (red 0), giving 0.25.
        assertEquals(0.25f, timeline.getColor().r, 0.001f);
        timeline.update(1);
        // Moving 1 s on to 8.5 leaves 0.3 of the way from 5 to 10 unused, so red is 0.5 × 0.3 =
        // 0.15.
        assertEquals(0.15f, timeline.getColor().r, 0.001f);
        // Stops with equal times compare as equal whatever their colours; the inner comparator
        // needs a timeline instance.
        assertEquals(0, timeline.new ColorStopComparator().compare(new ColorStop(Color.RED, 3), new ColorStop(Color.BLUE, 3)));
    }

    @Test
    public void orbitStartsAtStartAnglePlusOffset() {
        // An 8 by 8 blank texture is enough for a sprite, since only the position is checked.
        Texture texture = new Texture(new Pixmap(8, 8, Pixmap.Format.RGBA8888));
        SpriteActor moon = new SpriteActor(new Sprite(new TextureRegion(texture), 8, 8), new Vector2(10, 0));
        // No update is called, so the constructor alone must move the moon onto its orbit.
        new OrbitMover(moon, 0, 0, -1, 4, -2, -6);
        // Radius 10 at an angle of -3 radians, as MathUtils.cos and sin take radians.
        assertEquals(10 * MathUtils.cos(-3), moon.getPosition().x, 0.01f);
        assertEquals(10 * MathUtils.sin(-3), moon.getPosition().y, 0.01f);
    }
}
