package com.LorvoLin.daynight;

import com.LorvoLin.assets.DaySky;
import com.LorvoLin.common.DayPhase;
import com.LorvoLin.core.Timer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Tracks the time of the day/night cycle and the color timelines of the
 * light, sun and moon that follow it.
 *
 * The sun orbit covers the day phase, the moon orbit covers the night phase.
 */
public class DayNightCycle {

    PhaseCycle sunOrbit;
    PhaseCycle moonOrbit;
    /**
     * Stays null until updateTime assigns it. While it is null, updateCycle checks neither orbit
     * and never reports a transition.
     */
    DayPhase timeOfDay;


    Timer timer;


    // This flag controls whether time is updated.
    boolean running;



    public DayNightCycle()
    {
        initialize();
    }
    private void initialize()
    {
        sunOrbit = new PhaseCycle (DayPhase.Day, DayNightConstants.FULL_CIRCLE_DEG, DayNightConstants.ORBIT_HOLD_DEG, DayNightConstants.ORBIT_RAMP_DEG, DayNightConstants.QUARTER_CIRCLE_DEG);
        moonOrbit =  new PhaseCycle (DayPhase.Night, DayNightConstants.FULL_CIRCLE_DEG, DayNightConstants.ORBIT_HOLD_DEG, DayNightConstants.ORBIT_RAMP_DEG, DayNightConstants.NIGHT_START_DEG);
        // The stops below repeat the NORMAL branch of refreshTimelines, so change both together.
        weather = Weather.NORMAL;
        timer = new Timer (DayNightConstants.FULL_CIRCLE_DEG, true);
        running = true;
        transitioned = false;
        dayCount = 0;

        // Light stops are added as 75, 105, 180, 255, 285, 0. Because intervals follow list order,
        // 285 to 0 wraps over the cycle end and 0 to 75 closes the loop.
        lightTimeline = new ColorTimeline(DayNightConstants.FULL_CIRCLE_DEG);

        lightTimeline.addStop(DaySky.steelGray, DayNightConstants.LIGHT_DAY_BASE);
        lightTimeline.addStop(DaySky.warmSky, DayNightConstants.DUSK_START);
        lightTimeline.addStop(DaySky.mintSky, DayNightConstants.NOON_DEG);
        lightTimeline.addStop(DaySky.peachSky, DayNightConstants.LATE_DAY_DEG);
        lightTimeline.addStop(DaySky.slateBlue, DayNightConstants.EVENING_DEG);
        lightTimeline.addStop(DaySky.navy, DayNightConstants.MIDNIGHT_DEG);

        // Sun and moon stops follow the timings of their orbits
        sunTimeline = new ColorTimeline(DayNightConstants.FULL_CIRCLE_DEG);
        // Sun stops: clear at the start, soft after one ramp, still soft after the hold, and clear
        // after a second ramp. Each time is taken % period so it stays inside the cycle.
        sunTimeline.addStop(DaySky.whiteClear, sunOrbit.getStartTime());
        sunTimeline.addStop(DaySky.whiteSoft, (sunOrbit.getStartTime() + sunOrbit.getRampTime()) % sunOrbit.getPeriod());

        sunTimeline.addStop(DaySky.whiteSoft, (sunOrbit.getStartTime() + sunOrbit.getRampTime() + sunOrbit.getHoldTime() ) % sunOrbit.getPeriod());
        sunTimeline.addStop(DaySky.whiteClear, (sunOrbit.getStartTime() + sunOrbit.getRampTime() + sunOrbit.getHoldTime() + sunOrbit.getRampTime()) % sunOrbit.getPeriod());

        moonTimeline = new ColorTimeline(DayNightConstants.FULL_CIRCLE_DEG);
        // The moon stops follow the same pattern on the moon orbit's timings.
        moonTimeline.addStop(DaySky.whiteClear, moonOrbit.getStartTime());
        moonTimeline.addStop(DaySky.whiteStrong, (moonOrbit.getStartTime() + moonOrbit.getRampTime()) % moonOrbit.getPeriod());

        moonTimeline.addStop(DaySky.whiteStrong, (moonOrbit.getStartTime() + moonOrbit.getRampTime() + moonOrbit.getHoldTime() ) % moonOrbit.getPeriod());
        moonTimeline.addStop(DaySky.whiteClear, (moonOrbit.getStartTime() + moonOrbit.getRampTime() + moonOrbit.getHoldTime() + moonOrbit.getRampTime()) % moonOrbit.getPeriod());


    }
    /**
     * Rebuilds all light, sun, and moon color timelines based on the
     * current Weather and the sun and moon orbit settings.
     */
    void refreshTimelines()
    {
        // Each branch re-adds the same number of stops, so the timelines' indices stay in range.
        // Their index, bounds and delta are not recomputed here, so the new colors apply from the
        // next setTime or advance. Any other weather leaves all three timelines unchanged.
        if (weather == Weather.NORMAL)
        {
            // Reset the timeline to populate with different colours
            lightTimeline.clear();

            lightTimeline.addStop(DaySky.steelGray, DayNightConstants.LIGHT_DAY_BASE);
            lightTimeline.addStop(DaySky.warmSky, DayNightConstants.DUSK_START);
            lightTimeline.addStop(DaySky.mintSky, DayNightConstants.NOON_DEG);
            lightTimeline.addStop(DaySky.peachSky, DayNightConstants.LATE_DAY_DEG);
            lightTimeline.addStop(DaySky.slateBlue, DayNightConstants.EVENING_DEG);
            lightTimeline.addStop(DaySky.navy, DayNightConstants.MIDNIGHT_DEG);
            // Reset sun colour transition
            sunTimeline.clear();
            sunTimeline.addStop(DaySky.whiteClear, sunOrbit.getStartTime());
            sunTimeline.addStop(DaySky.whiteSoft, (sunOrbit.getStartTime() + sunOrbit.getRampTime()) % sunOrbit.getPeriod());

            sunTimeline.addStop(DaySky.whiteSoft, (sunOrbit.getStartTime() + sunOrbit.getRampTime() + sunOrbit.getHoldTime() ) % sunOrbit.getPeriod());
            sunTimeline.addStop(DaySky.whiteClear, (sunOrbit.getStartTime() + sunOrbit.getRampTime() + sunOrbit.getHoldTime() + sunOrbit.getRampTime()) % sunOrbit.getPeriod());

            // Reset the moon colour transition
            moonTimeline.clear();
            moonTimeline.addStop(DaySky.whiteClear, moonOrbit.getStartTime());
            moonTimeline.addStop(DaySky.whiteStrong, (moonOrbit.getStartTime() + moonOrbit.getRampTime()) % moonOrbit.getPeriod());

            moonTimeline.addStop(DaySky.whiteStrong, (moonOrbit.getStartTime() + moonOrbit.getRampTime() + moonOrbit.getHoldTime() ) % moonOrbit.getPeriod());
            moonTimeline.addStop(DaySky.whiteClear, (moonOrbit.getStartTime() + moonOrbit.getRampTime() + moonOrbit.getHoldTime() + moonOrbit.getRampTime()) % moonOrbit.getPeriod());

        } else

            if ((weather == Weather.CLOUDY) || (weather == Weather.RAIN) || (weather == Weather.SNOW))
            {
                // Reset the timeline to populate with different colours
                lightTimeline.clear();

                lightTimeline.addStop(DaySky.smokeGray, DayNightConstants.LIGHT_DAY_BASE);
                lightTimeline.addStop(DaySky.paleGray, DayNightConstants.DUSK_START);
                lightTimeline.addStop(DaySky.snowWhite, DayNightConstants.NOON_DEG);
                lightTimeline.addStop(DaySky.silverGray, DayNightConstants.LATE_DAY_DEG);
                lightTimeline.addStop(DaySky.ashGray, DayNightConstants.EVENING_DEG);
                // CLOUDY nights end on dark gray, while RAIN and SNOW end on near black.
                lightTimeline.addStop(weather == Weather.CLOUDY ? DaySky.darkGray : DaySky.nearBlack, DayNightConstants.MIDNIGHT_DEG);

                // Reset sun colour transition
                sunTimeline.clear();
                sunTimeline.addStop(DaySky.silverClear, sunOrbit.getStartTime());
                sunTimeline.addStop(DaySky.silverFaded, (sunOrbit.getStartTime() + sunOrbit.getRampTime()) % sunOrbit.getPeriod());

                sunTimeline.addStop(DaySky.silverFaded, (sunOrbit.getStartTime() + sunOrbit.getRampTime() + sunOrbit.getHoldTime() ) % sunOrbit.getPeriod());
                sunTimeline.addStop(DaySky.silverClear, (sunOrbit.getStartTime() + sunOrbit.getRampTime() + sunOrbit.getHoldTime() + sunOrbit.getRampTime()) % sunOrbit.getPeriod());

                // Reset the moon colour transition
                moonTimeline.clear();
                moonTimeline.addStop(DaySky.nearBlackClear, moonOrbit.getStartTime());

                moonTimeline.addStop(DaySky.nearBlackFaded, (moonOrbit.getStartTime() + moonOrbit.getRampTime()) % moonOrbit.getPeriod());
                moonTimeline.addStop(DaySky.nearBlackFaded, (moonOrbit.getStartTime() + moonOrbit.getRampTime() + moonOrbit.getHoldTime() ) % moonOrbit.getPeriod());
                moonTimeline.addStop(DaySky.nearBlackClear, (moonOrbit.getStartTime() + moonOrbit.getRampTime() + moonOrbit.getHoldTime() + moonOrbit.getRampTime()) % moonOrbit.getPeriod());
            }

    }


    // Current weather
    Weather weather;


    // Indicates whether there was a shift in day/night value during the last update
    boolean transitioned;

    // Number of completed cycles
    int dayCount;

    /**
     * Jumps the cycle to t and re-syncs every timeline with setTime. It does not set transitioned,
     * so callers show the matching layers themselves.
     */
    public void updateTime (float t)
    {
        // Set the cycle time directly
        timer.value = t;

        sunOrbit.update (t);
        moonOrbit.update (t);

        // Ensure that the color timelines are synched with the time
        lightTimeline.setTime(t);

        sunTimeline.setTime(t);
        moonTimeline.setTime(t);

        // At end of day or night phase, switch to the other phase

        if (sunOrbit.isDone (t))

            timeOfDay = DayPhase.Night;

        // This is checked after the sun, so when both orbits report done the phase ends as Day.
        // When neither does, the previous phase is kept.
        if (moonOrbit.isDone (t))

            timeOfDay = DayPhase.Day;


        return;
    }



    // Set the current weather type

    public void setWeather (Weather w)
    {
        weather = w;
        refreshTimelines();
    }

    public void draw (SpriteBatch batch)
    {
        if (!running)
        {

        }
    }

    public void setRunning (boolean state)
    {
        running = state;
    }

    public Weather getWeather()
    {
        return weather;
    }

    public void updateCycle (float dt)
    {
        // Cleared on every call, even when not running, so isTransitioning reflects only the
        // latest call.
        transitioned = false;

        if (!running)
            return;

        // The timelines keep their own timers and advance by the same dt. They stay aligned with
        // this timer only from a common start such as updateTime.
        timer.update (dt);

        // Update the timelines
        lightTimeline.update (dt);

        sunTimeline.update (dt);

        moonTimeline.update (dt);

        // Check if the sun or moon has set
        if (timeOfDay == DayPhase.Day)
        {

            // Only the current phase's orbit is checked, so the phase flips at most once per call.
            if (sunOrbit.isDone (timer.value))
            {

                timeOfDay = DayPhase.Night;
                transitioned = true;
            }
        }
        else
            if (timeOfDay == DayPhase.Night)
            {
                if (moonOrbit.isDone (timer.value))
                {
                    timeOfDay = DayPhase.Day;
                    transitioned = true;
                }
            }
        // dayCount counts completed timer cycles, one per FULL_CIRCLE_DEG of time.
        if (timer.finished)
        {
            // One cycle of day and night is completed. reset cycle
            dayCount++;
            timer.reset();
        }

    }

    // Color timeline of the light
    ColorTimeline lightTimeline;

    // Color timeline corresponding to the sun orbit
    ColorTimeline sunTimeline;

    // Color timeline corresponding to the moon orbit
    ColorTimeline moonTimeline;

    public ColorTimeline getLightTimeline()
    {
        return lightTimeline;
    }

    public ColorTimeline getSunTimeline()
    {
        return sunTimeline;
    }

    public ColorTimeline getMoonTimeline()
    {
        return moonTimeline;
    }

    public float getTime()
    {
        return timer.value;
    }

    public DayPhase getTimeOfDay()
    {
        return timeOfDay;
    }

    public PhaseCycle getSunOrbit()
    {
        return sunOrbit;
    }

    public PhaseCycle getMoonOrbit()
    {
        return moonOrbit;
    }

    // True when day and night switched during the last update

    public boolean isTransitioning()
    {
        return transitioned;
    }

}
