package com.LorvoLin.daynight;

import com.LorvoLin.assets.DaySky;
import com.LorvoLin.common.DayPhase;
import com.LorvoLin.common.Side2;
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

        groundLayer = new CameraScroller(vport, Side2.TOP, 100.0f, 280.0f, GROUND_SCROLL_FACTOR);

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
    MovingSprite sunSprite;

    // Day layers
    MovingSprite dayBackground;
    MovingSprite dayClouds;

    // Sun overlay drawn with the sun timeline color
    MovingSprite nightBackground;

    // Night layers
    MovingSprite nightClouds;
    MovingSprite nightStars;

    // Moon overlay drawn with the moon timeline color
    MovingSprite moonSprite;

    OrbitMover sunOrbit;
    OrbitMover moonOrbit;

    DustEffect cloudRenderer;

    TrailEffect rainRenderer;

    boolean debugEnabled;

    private void createSprites()
    {
        sunSprite = new MovingSprite (DaySky.backLayer, new Vector2 (360.0f, 240.0f));

        sunSprite.setColorTimeline (globalDayNight.getLightTimeline());

        dayBackground = new MovingSprite (DaySky.sunLayer, new Vector2 (DayNightConstants.ZERO_FLOAT, DayNightConstants.DAY_LENGTH_A));

        dayBackground.setVisible2 (false);

        dayClouds = new MovingSprite (DaySky.sunGlow, new Vector2 (DayNightConstants.ZERO_FLOAT, DayNightConstants.DAY_LENGTH_A));

        dayClouds.setVisible2 (false);

        // Orbit that moves the day background
        sunOrbit = new OrbitMover (dayBackground, 360.0f, 0.0f, 0.0f, DayNightConstants.FULL_CIRCLE_DEG,
                DayNightConstants.ANGLE_MID, DayNightConstants.ANGLE_END);
        
        nightBackground = new MovingSprite (DaySky.sunOverlay, new Vector2 (360.0f, 240.0f));

        nightBackground.setColorTimeline(globalDayNight.getSunTimeline());
        nightBackground.setVisible2 (false);

        nightClouds = new MovingSprite (DaySky.moonLayer, new Vector2 (DayNightConstants.ZERO_FLOAT, DayNightConstants.DAY_LENGTH_A));

        nightClouds.setVisible2 (false);
        nightStars = new MovingSprite (DaySky.moonGlow, new Vector2 (DayNightConstants.ZERO_FLOAT, DayNightConstants.DAY_LENGTH_A));

        nightStars.setVisible2 (false);
        // Orbit that moves the night clouds
        moonOrbit = new OrbitMover (nightClouds, 360.0f,
                0.0f, DayNightConstants.ANGLE_START, DayNightConstants.FULL_CIRCLE_DEG,
                DayNightConstants.ANGLE_MID, DayNightConstants.ANGLE_END);
        moonSprite = new MovingSprite (DaySky.nightOverlay, new Vector2 (360.0f, 240.0f));

        moonSprite.setColorTimeline(globalDayNight.getMoonTimeline());
        moonSprite.setVisible2 (false);

        snowLayer = new MovingSprite (DaySky.snowOverlay, new Vector2 (360.0f, 240.0f));
        snowLayer.setTint (DaySky.whiteStrong);
        snowLayer.setVisible2 (false);

        moonSprite.setVisible2 (true);

        cloudRenderer = new DustEffect (layerA, skin);

        fogRenderer = new EnemySpawner (layerB);

        rainRenderer = new TrailEffect (layerA, skin);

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
            dayBackground.setTint (DaySky.white);
            dayClouds.setTint (DaySky.white);
            nightClouds.setTint (DaySky.white);
            nightStars.setTint (DaySky.white);
            nightBackground.setSprite (DaySky.sunOverlay);
            moonSprite.setSprite (DaySky.nightOverlay);
            snowLayer.setVisible2 (false);
            cloudRenderer.setEnabled (false);
        }
        else

            if (globalDayNight.getWeather() == Weather.SNOW) {
                dayBackground.setTint (DaySky.whiteHalf);
                dayClouds.setTint (DaySky.whiteHalf);
                nightClouds.setTint (DaySky.whiteFaint);
                nightStars.setTint (DaySky.whiteHalf);
                nightBackground.setSprite (DaySky.backLayer);
                moonSprite.setSprite (DaySky.backLayer);
                snowLayer.setVisible2 (true);
                cloudRenderer.setEnabled (true);
            }
        else

                if (globalDayNight.getWeather() == Weather.CLOUDY)
                {
                    dayBackground.setTint (DaySky.whiteFaint);
                    dayClouds.setTint (DaySky.whiteFaint);
                    nightClouds.setTint (DaySky.whiteFaint);
                    nightStars.setTint (DaySky.whiteFaint);

                    nightBackground.setSprite (DaySky.backLayer);
                    moonSprite.setSprite (DaySky.backLayer);
                    snowLayer.setVisible2 (false);
                    cloudRenderer.setEnabled (false);
                }
                else
                {
                    if (globalDayNight.getWeather() == Weather.RAIN)
                    {
                        dayBackground.setTint (DaySky.whiteClear);
                        dayClouds.setTint (DaySky.whiteClear);
                        nightClouds.setTint (DaySky.whiteClear);
                        nightStars.setTint (DaySky.whiteClear);
                        nightBackground.setSprite (DaySky.backLayer);
                        moonSprite.setSprite (DaySky.backLayer);
                        snowLayer.setVisible2 (false);
                        cloudRenderer.setEnabled (false);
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
            cloudRenderer.update(dt);

            // Adjust rain
            rainRenderer.update (dt);

            // Scaled time step for the layers and the cycle
            float frameSlowDt = dt * scale;

            // Run the camera
            groundLayer.update (frameSlowDt);

            fogRenderer.update (frameSlowDt);

            sunSprite.update (frameSlowDt);

            sunOrbit.step (frameSlowDt);

            moonOrbit.step (frameSlowDt);


            nightBackground.update (frameSlowDt);

            moonSprite.update (frameSlowDt);

            // Set after sunOrbit.step moves dayBackground, so dayClouds shares this frame's
            // position.
            dayClouds.setPosition(dayBackground.getPosition());

            // In the same way, nightStars follows nightClouds after moonOrbit.step.
            nightStars.setPosition(nightClouds.getPosition());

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
    public void advance (float iconoffset, Weather weather)
    {

        // Weather goes first so that updateTime's setTime calls re-sync the rebuilt timelines.
        // Otherwise they would keep their old intervals.
        setWeather (weather);

        // updateTime does not set transitioned, so the matching layers are shown explicitly below.
        globalDayNight.updateTime (iconoffset);

        fogRenderer.tick (iconoffset);

        // Update orbit positions for the day
        sunOrbit.update (iconoffset);


        // Update orbit positions for the night
        moonOrbit.update (iconoffset);



        // If no orbit reported done at this time, timeOfDay keeps its previous value and may still
        // be null. In that case neither branch runs.
        if (globalDayNight.getTimeOfDay() == DayPhase.Day)

            showDay (iconoffset);

        if (globalDayNight.getTimeOfDay() == DayPhase.Night)

            showNight (iconoffset);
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

            sunSprite.drawScaled(batch);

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
    public void showDay (float iconOffset)
    {
        // For CLOUDY and RAIN the day layers keep whatever visibility they already had.
        if (globalDayNight.getWeather() == Weather.NORMAL || globalDayNight.getWeather() == Weather.SNOW) {
            dayBackground.setVisible2 (true);
            dayClouds.setVisible2 (true);
        }

        rainRenderer.setTint (DaySky.dimGray);

        // nightBackground holds the sun overlay that renderDaySun draws in the day phase.
        // hideDayLayers hides it again at night.
        nightBackground.setVisible2 (true);

        // This also hides moonSprite.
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
        dayBackground.setVisible2 (false);

        nightBackground.setVisible2 (false);

        dayClouds.setVisible2 (false);

    }

    // Shows the night layers and hides the day layers
    public void showNight (float iconOffset)
    {
        // For CLOUDY and RAIN the night layers keep their earlier visibility.
        if (globalDayNight.getWeather() == Weather.NORMAL || globalDayNight.getWeather() == Weather.SNOW) {
            nightClouds.setVisible2 (true);
            nightStars.setVisible2 (true);
        }
        moonSprite.setVisible2 (true);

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
        nightClouds.setVisible2 (false);
        moonSprite.setVisible2 (false);
        nightStars.setVisible2 (false);

    }


    void renderDayLayers (SpriteBatch batch)
    {
        if (globalDayNight.getWeather() != Weather.RAIN) {
            dayClouds.drawScaled(batch);

            dayBackground.drawScaled(batch);
        }

    }

    public void disposeTextures()
    {
        DaySky.release();

    }


    void renderDaySun(SpriteBatch batch)
    {
        nightBackground.drawScaled(batch);

    }

    void renderClouds (SpriteBatch batch)
    {
        // Fog is drawn only for NORMAL and SNOW.
        if (globalDayNight.getWeather() != Weather.RAIN && globalDayNight.getWeather() != Weather.CLOUDY) {
            fogRenderer.render(batch);
        }
    }

    void renderNightLayers (SpriteBatch batch)
    {

        // The fog is drawn before the switch below, so it uses the ground camera set by
        // renderBackground, while the stars and clouds use the sky camera.
        renderClouds (batch);

        batch.setProjectionMatrix(skyLayer.getProjectionMatrix());

        if (globalDayNight.getWeather() != Weather.RAIN) {
            nightStars.drawScaled(batch);
            nightClouds.drawScaled(batch);
        }
    }


    void renderMoon (SpriteBatch batch)
    {
        moonSprite.drawScaled(batch);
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

        cloudRenderer.draw (batch);

        rainRenderer.draw (batch);

    }


    EnemySpawner fogRenderer;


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
