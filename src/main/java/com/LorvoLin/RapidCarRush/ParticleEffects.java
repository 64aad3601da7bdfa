/*
 * Supplies particle spawners and four preconfigured particle systems for smoke, fan air and broken
 * gears. The constructor stores both scrollers, fills a fixed list of maxParticles spawners, and
 * builds each emitter on effectScroller with prepare as its last setup call. obtainSpawner takes a
 * spawner from that list, resets it and binds it to the emitter that getEmitter picks for the
 * Effect, adding a direction for fan effects. update advances the spawner list and all four
 * emitters by dt, and draw renders only the emitters that report active.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.interfaces.Resolver;
import com.LorvoLin.assets.GamePack;
import com.LorvoLin.common.Effect;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.core.UpdatableList;
import com.LorvoLin.particles.ParticleSystem;
import com.LorvoLin.particles.ParticleSpawner;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class ParticleEffects implements Resolver {

    /**
     * Fixed-size list filled once in initPool; obtainSpawner never adds to it.
     */
    UpdatableList<ParticleSpawner> particlePool;
    CameraScroller scroller;
    CameraScroller effectScroller;

    ParticleSystem smokeEmitter, fanVerticalEmitter, fanSideEmitter, gearEmitter;


    public ParticleEffects(CameraScroller scroller, CameraScroller effectScroller, int maxParticles) {
        this.scroller = scroller;
        this.effectScroller = effectScroller;
        initPool(maxParticles);
        initGearEmitter();
        initFanEmitters();
        initSmokeEmitter();

    }

    /**
     * Creates maxSize spawners up front; with 0 the list stays empty.
     */
    private void initPool(int maxSize) {
        particlePool = new UpdatableList<ParticleSpawner>();
        for (int i = 0; i < maxSize; i++) {
            ParticleSpawner particle = new ParticleSpawner();
            particlePool.add(particle);
        }
    }

    /**
     * Two gear frames, lives of 2.5 to 3 s, speeds 180 to 360, angle range 270 to 360, constant
     * acceleration (0, 35), at most 10 particles, with tint and fade off; prepare runs after every
     * setter.
     */
    private void initGearEmitter() {
        gearEmitter = new ParticleSystem(effectScroller);
        gearEmitter.addRegion(GamePack.brokeGearFrame1);
        gearEmitter.addRegion(GamePack.brokeGearFrame2);
        gearEmitter.setLifeRange(2.5f, 3);
        gearEmitter.setTinted(false);
        gearEmitter.setFading(false);
        gearEmitter.setAcceleration(0f, 35f);
        gearEmitter.setSpeedRange(180, 360);
        gearEmitter.setAngleRange(270, 360);
        gearEmitter.setRotating(true);
        gearEmitter.setOrigin(new Vector2(), 3);
        gearEmitter.setMaxParticles(10);
        gearEmitter.setSpinRange(180, 540);
        gearEmitter.prepare();
    }

    private void initFanEmitters() {

        // The vertical and side fan emitters share region, scale, life, speed, spin, directional
        // and looping settings; they differ only in spawn area, where 40 and 5 swap places, and in
        // the cap, 40 against 10.
        fanVerticalEmitter = new ParticleSystem(effectScroller);
        fanVerticalEmitter.addRegion(GamePack.airParticle);
        fanVerticalEmitter.setScaleRange(0.4f, 0.8f);
        fanVerticalEmitter.setLifeRange(1.5f, 2);
        fanVerticalEmitter.setSpeedRange(80, 100);
        fanVerticalEmitter.setDirectional(true);
        fanVerticalEmitter.setSpawnArea(0, 40, 5, 0);
        fanVerticalEmitter.setMaxParticles(40);
        fanVerticalEmitter.setSpinRange(180, 540);
        fanVerticalEmitter.setLooping(true);
        fanVerticalEmitter.prepare();

        fanSideEmitter = new ParticleSystem(effectScroller);
        fanSideEmitter.addRegion(GamePack.airParticle);
        fanSideEmitter.setScaleRange(0.4f, 0.8f);
        fanSideEmitter.setLifeRange(1.5f, 2);
        fanSideEmitter.setSpeedRange(80, 100);
        fanSideEmitter.setDirectional(true);
        fanSideEmitter.setSpawnArea(0, 5, 40, 0);
        fanSideEmitter.setMaxParticles(10);
        fanSideEmitter.setSpinRange(180, 540);
        fanSideEmitter.setLooping(true);
        fanSideEmitter.prepare();

    }

    /**
     * Smoke starts at scale 0.3 to 0.6 in whiteAlpha80 and ends at scale 2 to 4 in
     * transparentWhite with fading on, so each puff grows and thins over its 0.5 to 2 s life.
     */
    private void initSmokeEmitter() {
        smokeEmitter = new ParticleSystem(effectScroller);
        smokeEmitter.addRegion(GamePack.smoke);
        smokeEmitter.setLifeRange(0.5f, 2f);
        smokeEmitter.setScaleRange(0.3f, 0.6f);
        smokeEmitter.setEndScaleRange(2, 4);
        smokeEmitter.setTinted(true);
        smokeEmitter.setStartColor(GamePack.whiteAlpha80);
        smokeEmitter.setEndColor(GamePack.transparentWhite);
        smokeEmitter.setFading(true);
        smokeEmitter.setAcceleration(0, -5);
        smokeEmitter.setSpeedRange(20, 40);
        smokeEmitter.setAngleRange(90, 180);
        smokeEmitter.setRotating(true);
        smokeEmitter.setOrigin(new Vector2(), 2);
        smokeEmitter.setMaxParticles(20);
        smokeEmitter.setSpinRange(180, 540);
        smokeEmitter.prepare();
    }


    @Override
    public ParticleSpawner obtainSpawner(Effect type, int burstSize, int spawnRate) {
        // If obtain returns null, nothing is configured and null goes back to the caller.
        ParticleSpawner particle = particlePool.obtain(false);

        if (particle != null) {
            // Reset comes first so that settings from a spawner's earlier use do not carry over
            // before the new emitter, burst size and rate are set.
            particle.reset();
            particle.setSystem(getEmitter(type));
            particle.setBurstSize(burstSize);
            particle.setSpawnRate(spawnRate);
            particle.setActive(true);
            particle.setVisible(true);

            // Fan effects get a unit direction along one axis; SMOKE, and GEARS through default,
            // keep whatever direction reset left.
            switch (type) {
                case SMOKE:
                    break;
                case FAN_DOWN:
                    particle.setDirection(0, -1);
                    break;
                case FAN_UP:
                    particle.setDirection(0, 1);
                    break;
                case FAN_LEFT:
                    particle.setDirection(-1, 0);
                    break;
                case FAN_RIGHT:
                    particle.setDirection(1, 0);
                    break;
                default:
                    break;
            }
        }
        return particle;
    }

    @Override
    public ParticleSystem getEmitter(Effect type) {
        switch (type) {
            case SMOKE:
                return smokeEmitter;
            case FAN_DOWN:
                return fanVerticalEmitter;
            case FAN_UP:
                return fanVerticalEmitter;
            case FAN_LEFT:
                return fanSideEmitter;
            case FAN_RIGHT:
                return fanSideEmitter;
            case GEARS:
                return gearEmitter;

        }
        return null;
    }

    /**
     * Resets every spawner in the list, then each of the four emitters.
     */
    public void reset() {
        particlePool.resetAll();
        smokeEmitter.reset();
        fanVerticalEmitter.reset();
        fanSideEmitter.reset();
        gearEmitter.reset();
    }

    /**
     * Spawners advance before the emitters within the same frame.
     */
    public void update(float dt) {
        particlePool.update(dt);
        smokeEmitter.update(dt);
        fanVerticalEmitter.update(dt);
        fanSideEmitter.update(dt);
        gearEmitter.update(dt);
    }

    /**
     * Inactive emitters are skipped; the order is smoke, side fan, vertical fan, then gears, so
     * gears are drawn last, over the rest.
     */
    public void draw(SpriteBatch batch) {
        if (smokeEmitter.isActive())
            smokeEmitter.draw(batch);
        if (fanSideEmitter.isActive())
            fanSideEmitter.draw(batch);
        if (fanVerticalEmitter.isActive())
            fanVerticalEmitter.draw(batch);
        if (gearEmitter.isActive())
            gearEmitter.draw(batch);
    }

}
