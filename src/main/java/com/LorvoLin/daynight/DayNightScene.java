package com.LorvoLin.daynight;

import com.LorvoLin.assets.DaySky;
import com.LorvoLin.common.DayPhase;
import com.LorvoLin.common.ScrollEdge;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.motion.MovingSprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

/*
 * DayNightScene manages the visual layers that make up
 * the day/night presentation.
 *
 * Core responsibilities:
 * - Track and update the progress of the day/night cycle
 * - Show, hide and tint the sun, moon and sky layers
 * - Run the weather effects
 */
public class DayNightScene {

    // Scroll factor of the ground layer
    static final float GROUND_SCROLL_FACTOR = 0.1f;

    DayNightCycle globalDayNight;


    public
    DayNightScene (CameraScroller sl, OrthographicCamera vport, CameraScroller sky, CameraScroller fog, Display skn) {

        // Preload Day Sky assets
        DaySky.load();

        // The cycle's constructor reads DaySky colors for its stops, so it is built after
        // DaySky.load.
        globalDayNight = new DayNightCycle();

        skyLayer = sl;

        groundLayer = new CameraScroller(vport, ScrollEdge.TOP, 100.0f, 280.0f, GROUND_SCROLL_FACTOR);

        groundLayer.setTarget (skn);
        groundLayer.setBounds (880.0f, 280f, 0f, 0f);

        layerA = sky;
        layerB = fog;

        skin = skn;

        scale = 1.0f;

        debugEnabled = false;

        // Runs last, because the effects it creates read layerA, layerB and skin, and the sprites
        // listen to the cycle's timelines.
        createSprites();
    }


    // Sprite drawn with the light timeline color
    MovingSprite skyBackground;

    // Day layers
    MovingSprite sun;
    MovingSprite sunGlow;

    // Sun overlay drawn with the sun timeline color
    MovingSprite sunOverlay;

    // Night layers
    MovingSprite moon;
    MovingSprite moonGlow;

    // Moon overlay drawn with the moon timeline color
    MovingSprite moonOverlay;

    OrbitMover sunOrbit;
    OrbitMover moonOrbit;

    SnowEffect snowRenderer;

    RainEffect rainRenderer;

    boolean debugEnabled;

    private void createSprites()
    {
        skyBackground = new MovingSprite (DaySky.backLayer, new Vector2 (360.0f, 240.0f));

        skyBackground.setColorTimeline (globalDayNight.getLightTimeline());

        sun = new MovingSprite (DaySky.sunLayer, new Vector2 (DayNightConstants.ZERO_FLOAT, DayNightConstants.SKY_LAYER_Y));

        sun.setVisible2 (false);

        sunGlow = new MovingSprite (DaySky.sunGlow, new Vector2 (DayNightConstants.ZERO_FLOAT, DayNightConstants.SKY_LAYER_Y));

        sunGlow.setVisible2 (false);

        // Orbit that moves the sun
        sunOrbit = new OrbitMover (sun, 360.0f, 0.0f, 0.0f, DayNightConstants.FULL_CIRCLE_DEG,
                DayNightConstants.ORBIT_START_ANGLE, DayNightConstants.ORBIT_END_ANGLE);
        
        sunOverlay = new MovingSprite (DaySky.sunOverlay, new Vector2 (360.0f, 240.0f));

        sunOverlay.setColorTimeline(globalDayNight.getSunTimeline());
        sunOverlay.setVisible2 (false);

        moon = new MovingSprite (DaySky.moonLayer, new Vector2 (DayNightConstants.ZERO_FLOAT, DayNightConstants.SKY_LAYER_Y));

        moon.setVisible2 (false);
        moonGlow = new MovingSprite (DaySky.moonGlow, new Vector2 (DayNightConstants.ZERO_FLOAT, DayNightConstants.SKY_LAYER_Y));

        moonGlow.setVisible2 (false);
        // Orbit that moves the moon
        moonOrbit = new OrbitMover (moon, 360.0f,
                0.0f, DayNightConstants.MOON_ANGLE_OFFSET, DayNightConstants.FULL_CIRCLE_DEG,
                DayNightConstants.ORBIT_START_ANGLE, DayNightConstants.ORBIT_END_ANGLE);
        moonOverlay = new MovingSprite (DaySky.nightOverlay, new Vector2 (360.0f, 240.0f));

        moonOverlay.setColorTimeline(globalDayNight.getMoonTimeline());
        moonOverlay.setVisible2 (false);

        snowLayer = new MovingSprite (DaySky.snowOverlay, new Vector2 (360.0f, 240.0f));
        snowLayer.setTint (DaySky.whiteStrong);
        snowLayer.setVisible2 (false);

        moonOverlay.setVisible2 (true);

        snowRenderer = new SnowEffect (layerA, skin);

        starRenderer = new StarField (layerB);

        rainRenderer = new RainEffect (layerA, skin);

        // This also sets the cycle running through setVisible.
        setVisible (true);

        return;
    }


    // Applies the tints, sprites and effects of the current weather

    void updateSprites()
    {

        if (debugEnabled)

            Gdx.app.log ("DayNightTextures", "Weather=" + globalDayNight.getWeather().name());

        // Only RAIN enables the rain renderer. Every other weather that gets through disables it
        // at the end.
        if (globalDayNight.getWeather() == Weather.NORMAL)
        {
            sun.setTint (DaySky.white);
            sunGlow.setTint (DaySky.white);
            moon.setTint (DaySky.white);
            moonGlow.setTint (DaySky.white);
            sunOverlay.setSprite (DaySky.sunOverlay);
            moonOverlay.setSprite (DaySky.nightOverlay);
            snowLayer.setVisible2 (false);
            snowRenderer.setEnabled (false);
        }
        else

            if (globalDayNight.getWeather() == Weather.SNOW) {
                sun.setTint (DaySky.whiteHalf);
                sunGlow.setTint (DaySky.whiteHalf);
                moon.setTint (DaySky.whiteFaint);
                moonGlow.setTint (DaySky.whiteHalf);
                sunOverlay.setSprite (DaySky.backLayer);
                moonOverlay.setSprite (DaySky.backLayer);
                snowLayer.setVisible2 (true);
                snowRenderer.setEnabled (true);
            }
        else

                if (globalDayNight.getWeather() == Weather.CLOUDY)
                {
                    sun.setTint (DaySky.whiteFaint);
                    sunGlow.setTint (DaySky.whiteFaint);
                    moon.setTint (DaySky.whiteFaint);
                    moonGlow.setTint (DaySky.whiteFaint);

                    sunOverlay.setSprite (DaySky.backLayer);
                    moonOverlay.setSprite (DaySky.backLayer);
                    snowLayer.setVisible2 (false);
                    snowRenderer.setEnabled (false);
                }
                else
                {
                    if (globalDayNight.getWeather() == Weather.RAIN)
                    {
                        sun.setTint (DaySky.whiteClear);
                        sunGlow.setTint (DaySky.whiteClear);
                        moon.setTint (DaySky.whiteClear);
                        moonGlow.setTint (DaySky.whiteClear);
                        sunOverlay.setSprite (DaySky.backLayer);
                        moonOverlay.setSprite (DaySky.backLayer);
                        snowLayer.setVisible2 (false);
                        snowRenderer.setEnabled (false);
                        rainRenderer.setEnabled (true);
                    }
                    // Any weather reaching this block returns here, so only NORMAL, SNOW and
                    // CLOUDY fall through to disable rain below. A weather other than these four
                    // changes nothing.
                    return;
                }

        rainRenderer.setEnabled (false);

    }


    public void update (float  dt)
    {
        // While hidden nothing advances, and setVisible has also stopped the cycle timer.
        if (visible)
        {
            // Weather effects use the unscaled time step
            snowRenderer.update(dt);

            // Adjust rain
            rainRenderer.update (dt);

            // Scaled time step for the layers and the cycle
            float frameSlowDt = dt * scale;

            // Run the camera
            groundLayer.update (frameSlowDt);

            starRenderer.update (frameSlowDt);

            skyBackground.update (frameSlowDt);

            sunOrbit.step (frameSlowDt);

            moonOrbit.step (frameSlowDt);


            sunOverlay.update (frameSlowDt);

            moonOverlay.update (frameSlowDt);

            // Set after sunOrbit.step moves sun, so sunGlow shares this frame's
            // position.
            sunGlow.setPosition(sun.getPosition());

            // In the same way, moonGlow follows moon after moonOrbit.step.
            moonGlow.setPosition(moon.getPosition());

            // The cycle updates after the layers, and isTransitioning below reads the result of
            // this same call.
            globalDayNight.updateCycle (frameSlowDt);

            if (globalDayNight.isTransitioning())
            {
                if (globalDayNight.getTimeOfDay() == DayPhase.Day)

                    showDay (0);

                else

                    showNight (0);
            }
        }

    }

    // Sets the weather and jumps the cycle to the given time
    public void advance (float time, Weather weather)
    {

        // Weather goes first so that updateTime's setTime calls re-sync the rebuilt timelines.
        // Otherwise they would keep their old intervals.
        setWeather (weather);

        // updateTime does not set transitioned, so the matching layers are shown explicitly below.
        globalDayNight.updateTime (time);

        starRenderer.tick (time);

        // Update orbit positions for the day
        sunOrbit.update (time);


        // Update orbit positions for the night
        moonOrbit.update (time);



        // If no orbit reported done at this time, timeOfDay keeps its previous value and may still
        // be null. In that case neither branch runs.
        if (globalDayNight.getTimeOfDay() == DayPhase.Day)

            showDay (time);

        if (globalDayNight.getTimeOfDay() == DayPhase.Night)

            showNight (time);
    }


    public void setWeather(Weather weather)
    {
        // The cycle gets the weather first because updateSprites reads it back from there.
        globalDayNight.setWeather (weather);

        // The texture colour must be synced with the weather
        updateSprites();
    }


    public void render(SpriteBatch batch)
    {
        if (visible) {

            batch.setProjectionMatrix (groundLayer.getProjectionMatrix());

            skyBackground.drawScaled(batch);

            renderBackground (batch);

        }
    }


    public void setVisible (boolean state)
    {
        visible = state;

        // Control the DayNightCycle timer
        globalDayNight.setRunning (state);
    }


    public float getTime()
    {
        return globalDayNight.getTime();
    }



    boolean visible;

    // Shows the day layers and hides the night layers
    public void showDay (float time)
    {
        // For CLOUDY and RAIN the day layers keep whatever visibility they already had.
        if (globalDayNight.getWeather() == Weather.NORMAL || globalDayNight.getWeather() == Weather.SNOW) {
            sun.setVisible2 (true);
            sunGlow.setVisible2 (true);
        }

        rainRenderer.setTint (DaySky.dimGray);

        // sunOverlay is the overlay that renderDaySun draws in the day phase.
        // hideDayLayers hides it again at night.
        sunOverlay.setVisible2 (true);

        // This also hides moonOverlay.
        hideNightLayers();

    }


    public void renderSky (SpriteBatch batch)
    {
        // Use the sky camera
        batch.setProjectionMatrix(skyLayer.getProjectionMatrix());

        if (globalDayNight.getTimeOfDay() == DayPhase.Day) {

            renderDaySun(batch);
        }


        else

            if (globalDayNight.getTimeOfDay() == DayPhase.Night) {

                renderMoon(batch);
            }

    }

    public void hideDayLayers()
    {
        sun.setVisible2 (false);

        sunOverlay.setVisible2 (false);

        sunGlow.setVisible2 (false);

    }

    // Shows the night layers and hides the day layers
    public void showNight (float time)
    {
        // For CLOUDY and RAIN the night layers keep their earlier visibility.
        if (globalDayNight.getWeather() == Weather.NORMAL || globalDayNight.getWeather() == Weather.SNOW) {
            moon.setVisible2 (true);
            moonGlow.setVisible2 (true);
        }
        moonOverlay.setVisible2 (true);

        rainRenderer.setTint (DaySky.lightGray);

        hideDayLayers();

    }


    public void renderBackground (SpriteBatch batch)
    {
        // Day and night layers render with the ground camera

        batch.setProjectionMatrix(groundLayer.getProjectionMatrix());
        // A null timeOfDay draws neither set of layers.
        if (globalDayNight.getTimeOfDay() == DayPhase.Day)

            renderDayLayers (batch);

        else

            if (globalDayNight.getTimeOfDay() == DayPhase.Night)

                renderNightLayers (batch);
    }


    public void hideNightLayers()
    {
        moon.setVisible2 (false);
        moonOverlay.setVisible2 (false);
        moonGlow.setVisible2 (false);

    }


    void renderDayLayers (SpriteBatch batch)
    {
        if (globalDayNight.getWeather() != Weather.RAIN) {
            sunGlow.drawScaled(batch);

            sun.drawScaled(batch);
        }

    }

    public void disposeTextures()
    {
        DaySky.release();

    }


    void renderDaySun(SpriteBatch batch)
    {
        sunOverlay.drawScaled(batch);

    }

    void renderStars (SpriteBatch batch)
    {
        // Stars are drawn only for NORMAL and SNOW.
        if (globalDayNight.getWeather() != Weather.RAIN && globalDayNight.getWeather() != Weather.CLOUDY) {
            starRenderer.render(batch);
        }
    }

    void renderNightLayers (SpriteBatch batch)
    {

        // The stars are drawn before the switch below, so they use the ground camera set by
        // renderBackground, while the moon and its glow use the sky camera.
        renderStars (batch);

        batch.setProjectionMatrix(skyLayer.getProjectionMatrix());

        if (globalDayNight.getWeather() != Weather.RAIN) {
            moonGlow.drawScaled(batch);
            moon.drawScaled(batch);
        }
    }


    void renderMoon (SpriteBatch batch)
    {
        moonOverlay.drawScaled(batch);
    }


    public void handleRain (SpriteBatch batch)
    {
        if (globalDayNight.getTimeOfDay() == DayPhase.Night) {

            if (globalDayNight.getWeather() == Weather.RAIN) {

            }

        }

    }

    public void renderForeground (SpriteBatch batch)
    {
        snowLayer.drawScaled(batch);

        snowRenderer.draw (batch);

        rainRenderer.draw (batch);

    }


    StarField starRenderer;


    MovingSprite snowLayer;


    CameraScroller groundLayer;
    CameraScroller skyLayer;
    CameraScroller layerA;
    CameraScroller layerB;
    Display skin;

    /**
     * Multiplies dt for the layers, orbits and cycle but not the cloud and rain effects. Scale 0.5
     * turns a dt of 0.016 into 0.008.
     */
    float scale;

}
