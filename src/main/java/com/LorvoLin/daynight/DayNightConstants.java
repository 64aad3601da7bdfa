/*
 * Holds the numbers that the day/night classes share. DayNightCycle reads the cycle length, the
 * orbit hold and ramp lengths and the light stop times from here. DayNightScene reads the sprite
 * placement and the orbit angles.
 */
package com.LorvoLin.daynight;

public class DayNightConstants {

 static final float CLOUD_MARGIN_A = 12f;

static final float MOON_MARGIN = 18f;

static final float SMALL_OFFSET = 2f;
static final float TIME_OFFSET = 8f;

public static final float HALF_CIRCLE_DEG = 180f;   // semicircle

 public static final float QUARTER_CIRCLE_DEG = 90f;   // quarter circle

 /**
  * Ramp and hold lengths of both PhaseCycle orbits, also summed in DayNightCycle to place the sun
  * and moon color stops.
  */
 public static final float ORBIT_RAMP_DEG = 30f;
public static final float ORBIT_HOLD_DEG = 120f;
public static final float PI_DEG = 180f;        // pi in degrees

/**
 * Start passed to the moon's PhaseCycle; the sun's starts at QUARTER_CIRCLE_DEG.
 */
public static final float NIGHT_START_DEG = 270f;

    public static final float ORBIT_RAMP_COPY = ORBIT_RAMP_DEG;

    public static final float ORBIT_HOLD_COPY = ORBIT_HOLD_DEG;

    public static final float ARC_RADIUS_LARGE = 300f;

    public static final float MINUTES_PER_HOUR = 60f;

    // Stop times of the light color timeline
    public static final float LIGHT_DAY_BASE = 75f;

    public static final float DUSK_START = 105f;

    public static final float NOON_DEG = 180f;

    public static final float LATE_DAY_DEG = 255f;

    public static final float EVENING_DEG = 285f;

    /**
     * Added last, so the 285 to 0 interval wraps past the cycle end, and 0 to 75 loops back to
     * LIGHT_DAY_BASE.
     */
    public static final float MIDNIGHT_DEG = 0f;

    // Key for the day/night time value
    public static final String TIME_KEY = "daynighttime";

    /**
     * Period of the cycle timer, both orbits and all three color timelines.
     */
    public static final int FULL_CIRCLE_DEG = 360;

    public static final int ZERO_INT_A = 0;
    public static final int ZERO_INT_B = 0;

    /**
     * Start y of the sun, moon and glow sprites.
     */
    public static final int SKY_LAYER_Y = 300;

    public static final float ZERO_FLOAT = 0f;

    /**
     * Passed only to the moon's OrbitMover; both orbits share the start and end angles below.
     */
    public static final float MOON_ANGLE_OFFSET = -2.1991148f;
    public static final float ORBIT_START_ANGLE = -2.5132742f;
    public static final float ORBIT_END_ANGLE = -6.9115043f;

    public static final int STEP_A = 10;
    public static final int STEP_B = 15;
    public static final int STEP_C = 10;

    public static final int ZERO_INT_C = 0;

    public static final int MINUTES_PER_DAY = 1440;

    public static final int CYCLE_A = 530;
    public static final int CYCLE_B = 380;
    public static final int CYCLE_C = 500;
    public static final int CYCLE_D = 900;

    public static final float HOURS_PER_DAY = 24f;

    public static final float DEGREES_PER_CIRCLE = 360f;

    public static final float UNIT_SCALE = 1f;

    public static final float DEG_PER_HOUR = 15f;

    static final float HALF_DAY_A = 12f;
    static final float QUARTER_DAY = 6f;
    static final float TWO_UNITS = 2f;
    static final float EIGHT_UNITS = 8f;

}
