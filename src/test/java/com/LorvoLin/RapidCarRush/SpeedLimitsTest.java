/*
 * SpeedLimits keeps its tier state between calls, so init then reset runs before every test.
 * currentLimitFor takes the time in contact and only ever raises the limit as thresholds are
 * passed. tierFor maps a speed to a bar of the speed meter using the tier reached so far. Only
 * reset brings the limit back to BASE.
 */
package com.LorvoLin.RapidCarRush;

import static org.junit.Assert.assertEquals;

import com.LorvoLin.physics.PhysicsConstants;
import org.junit.Before;
import org.junit.Test;

/**
 * The speed tiers PlayerCar reads: currentLimitFor(time in contact) caps the drive force and
 * tierFor(speed) feeds the 16-bar speed meter.
 */
public class SpeedLimitsTest {

    /**
     * BASE is the limit before any threshold is passed.
     */
    static final float BASE = PhysicsConstants.SEVEN_SQRT_THIRD;

    @Before
    public void setUp() {
        SpeedLimits.init();
        // Reset drops any tier reached by an earlier test.
        SpeedLimits.reset();
    }

    @Test
    public void theLimitClimbsWithTheThresholdsAndOnlyResetLowersIt() {
        // 2.0 s is below every threshold, so the limit is still BASE.
        assertEquals(BASE, SpeedLimits.currentLimitFor(2.0f), 0.0001f);
        // 5 passes 3 and 4.5 but not 6
        assertEquals(BASE + 0.2f, SpeedLimits.currentLimitFor(5.0f), 0.0001f);
        // falling back keeps the tier
        assertEquals(BASE + 0.2f, SpeedLimits.currentLimitFor(1.0f), 0.0001f);
        // 8 s raises the limit to BASE + 0.6.
        assertEquals(BASE + 0.6f, SpeedLimits.currentLimitFor(8.0f), 0.0001f);
        // past 10 the last limit holds
        assertEquals(BASE + 1.0f, SpeedLimits.currentLimitFor(11.0f), 0.0001f);
        // Zero contact time after the top tier still returns the top limit.
        assertEquals(BASE + 1.0f, SpeedLimits.currentLimitFor(0.0f), 0.0001f);

        SpeedLimits.reset();
        // After reset, zero contact gives BASE again.
        assertEquals(BASE, SpeedLimits.currentLimitFor(0.0f), 0.0001f);
    }

    @Test
    public void theMeterShowsTenthsOfTheBaseSpeedThenTheTier() {
        assertEquals(0, SpeedLimits.tierFor(0.0f));
        // 0.46 of BASE reads as 5 bars.
        assertEquals(5, SpeedLimits.tierFor(BASE * 0.46f));
        // at 0.9 of the base speed the meter shows 10 plus the tier reached
        assertEquals(10, SpeedLimits.tierFor(BASE));
        SpeedLimits.currentLimitFor(5.0f);
        // The same speed reads 12 once the 5 s tier is reached, two bars more than before.
        assertEquals(12, SpeedLimits.tierFor(BASE));
        SpeedLimits.currentLimitFor(11.0f);
        // With the top tier reached, twice BASE reads 16, the meter's last bar.
        assertEquals(16, SpeedLimits.tierFor(BASE * 2));
    }
}
