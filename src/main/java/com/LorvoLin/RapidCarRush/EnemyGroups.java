/*
 * Builds and owns the enemy actor pools plus two tweener pools, and sizes each pool by whether the
 * build counts as desktop. The constructor loads the sprite tables and factory assets first, then
 * fills each pool with actors made up front. spawn and spawnWithVelocity take actors from those
 * pools at a given position, optionally adding a velocity and a random clip. getGroup exposes a
 * pool by EnemyType, and acquireFlash and acquireShot hand out positioned coin and heart tweeners.
 * update and draw tick and render every pool each frame, reset frees live actors, and dispose
 * clears the pools before unloading the shared assets.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.interfaces.Holder;
import com.LorvoLin.assets.GamePack;
import com.LorvoLin.common.EnemyType;
import com.LorvoLin.common.Platform;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.config.SpriteTables;
import com.LorvoLin.core.ObjectPool;
import com.LorvoLin.motion.ActorPool;
import com.LorvoLin.motion.FrameSet;
import com.LorvoLin.motion.SpriteAnimator;
import com.LorvoLin.motion.Tweener;
import com.LorvoLin.physics.PhysicsConstants;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

public class EnemyGroups {

    /**
     * One ActorPool per enemy kind; EVILOSEYES has no field of its own and shares owlEyesGroup.
     */
    ActorPool batGroup, fanGroup, laserGroup, owlEyesGroup, porcupineEyesGroup,
            portalInGroup, portalOutGroup, slideBatGroup, snailEyesGroup, snailGroup;
    ActorPool z1Group;
    /**
     * Coin tweeners handed out by acquireFlash; reset schedules them for removal instead of
     * freeing them.
     */
    ObjectPool<Tweener> flashPool;
    /**
     * Heart tweeners handed out by acquireShot.
     */
    ObjectPool<Tweener> shotPool;
    /**
     * True on desktop, a copy of PhysicsConstants.DEBUG_FLAG on Android, and false on any other
     * platform; when true, the larger pool sizes are used.
     */
    boolean isDesktop;
    /**
     * Base pool size: desktop pools use it directly, while other builds use fractions of it
     * (MAX_COUNT / 2 = 5) or a fixed 4.
     */
    static final int MAX_COUNT = 10;

    public EnemyGroups() {

        // Tables and factory assets must be ready before the init calls below, which read
        // SpriteTables frame arrays and call EnemyFactory.createEnemy.
        SpriteTables.initTables();
        EnemyFactory.loadAssets();
        isDesktop = false;
        if (AppConfig.platform == Platform.DESKTOP)
            isDesktop = true;
        else if (AppConfig.platform == Platform.ANDROID)
            isDesktop = PhysicsConstants.DEBUG_FLAG;

        // Each init method assigns its pool field, and update, draw, reset and dispose dereference
        // all of them, so none may be skipped or reordered ahead of the loading above.
        initBatGroups();
        initReserved();
        initFanGroup();
        initShotPool();
        initLaserGroup();
        initOwlEyesGroup();
        initPorcupineEyesGroup();
        initPortalGroups();
        initSnailGroup();
        initSnailEyesGroup();
        initFlashPool();
        initZ1Group();

    }

    private void initBatGroups() {

        // Ten bats on desktop, five elsewhere; each is created at (0, 0), and spawn later passes
        // the real position to obtainAt.
        int initCount = isDesktop ? MAX_COUNT : MAX_COUNT / 2;

        batGroup = new ActorPool();
        // Every pool is created with setVisible(false) before it is filled; each init method
        // follows the same pattern.
        batGroup.setVisible(false);
        for (int i = 0; i < initCount; i++) {
            batGroup.free(EnemyFactory.createEnemy(EnemyType.BAT, 0, 0));
        }

        slideBatGroup = new ActorPool();
        slideBatGroup.setVisible(false);

        // Replaces the shared static frame set on every construction. Six frames of 0.1 s each,
        // 0.6 s in total; slideBatFrames needs at least six entries.
        SpriteTables.slideBatFrameSet = new FrameSet(6);
        for (int i = 0; i < 6; i++) {
            SpriteTables.slideBatFrameSet.setFrame(i, 0.1f, SpriteTables.slideBatFrames[i]);
        }

        // Same split as the bats, 10 or 5, and each animator comes from the frame set filled just
        // above, so that loop must run first.
        int count = isDesktop ? MAX_COUNT : MAX_COUNT / 2;
        for (int i = 0; i < count; i++) {
            slideBatGroup.free(SpriteTables.slideBatFrameSet.createAnimator());
        }
    }

    private void initReserved() {
    }

    private void initFanGroup() {

        // Ten fans on desktop, four elsewhere; laser, porcupine eyes, snail, snail eyes, portal
        // and Z1 pools use the same split.
        int initCount = isDesktop ? MAX_COUNT : 4;
        fanGroup = new ActorPool();
        fanGroup.setVisible(false);
        for (int i = 0; i < initCount; i++) {
            fanGroup.free(EnemyFactory.createEnemy(EnemyType.FAN, 0, 0));
        }
    }

    private void initShotPool() {


        // Fills shotPool with heart tweeners: 10 on desktop, 2
        // elsewhere (MAX_COUNT / 5). acquireShot draws from it.
        int count = isDesktop ? MAX_COUNT : MAX_COUNT / 5;
        shotPool = new ObjectPool<Tweener>();
        for (int i = 0; i < count; i++) {
            shotPool.release(new Tweener(GamePack.heart));

        }

    }

    private void initLaserGroup() {
        int count = isDesktop ? MAX_COUNT : 4;
        laserGroup = new ActorPool();
        laserGroup.setVisible(false);
        for (int i = 0; i < count; i++) {
            laserGroup.free(EnemyFactory.createEnemy(EnemyType.LASER, 0, 0));
        }
    }

    private void initOwlEyesGroup() {

        // Both branches give 20, so owl eyes get 20 actors on every platform, and EVILOSEYES
        // spawns draw from this same pool.
        int count = isDesktop ? 20 : 20;
        owlEyesGroup = new ActorPool();
        owlEyesGroup.setVisible(false);
        for (int i = 0; i < count; i++) {
            owlEyesGroup.free(EnemyFactory.createEnemy(EnemyType.OWLEYES, 0, 0));
        }
    }

    private void initPorcupineEyesGroup() {

        int count = isDesktop ? MAX_COUNT : 4;
        porcupineEyesGroup = new ActorPool();
        porcupineEyesGroup.setVisible(false);

        for (int i = 0; i < count; i++) {
            porcupineEyesGroup.free(EnemyFactory.createEnemy(EnemyType.PORCUEYES, 0, 0));
        }
    }

    private void initSnailGroup() {
        int count = isDesktop ? MAX_COUNT : 4;
        snailGroup = new ActorPool();
        snailGroup.setVisible(false);
        for (int i = 0; i < count; i++) {
            snailGroup.free(EnemyFactory.createEnemy(EnemyType.SNAIL, 0, 0));
        }
    }

    private void initSnailEyesGroup() {

        int count = isDesktop ? MAX_COUNT : 4;
        snailEyesGroup = new ActorPool();
        snailEyesGroup.setVisible(false);

        for (int i = 0; i < count; i++) {
            snailEyesGroup.free(EnemyFactory.createEnemy(EnemyType.SNAILEYES, 0, 0));
        }
    }

    private void initFlashPool() {

        // Fills flashPool with coin tweeners: 10 on desktop, 5
        // elsewhere. acquireFlash draws from it.
        int count = isDesktop ? MAX_COUNT : MAX_COUNT / 2;
        flashPool = new ObjectPool<Tweener>();
        for (int i = 0; i < count; i++) {
            flashPool.release(new Tweener(GamePack.coin));
        }
    }

    private void initZ1Group() {
        // Twelve frames of 0.15 s each, 1.8 s in total. zombieFrames needs at least twelve
        // entries.
        SpriteTables.zombieFrameSet = new FrameSet(12);
        for (int i = 0; i < 12; i++) {
            SpriteTables.zombieFrameSet.setFrame(i, 0.15f, SpriteTables.zombieFrames[i]);
        }

        // 10 or 4 animators, created only after the frame set above has all twelve frames.
        int count = isDesktop ? MAX_COUNT : 4;
        z1Group = new ActorPool();
        z1Group.setVisible(false);
        for (int i = 0; i < count; i++) {

            z1Group.free(SpriteTables.zombieFrameSet.createAnimator());
        }
    }

    /**
     * Maps an EnemyType to its pool, returned as a Holder; OWLEYES and EVILOSEYES both map to
     * owlEyesGroup, and a type without a case falls through to null.
     */
    public Holder getGroup(EnemyType et) {

        switch (et) {
            case PORTALIN: {
                return portalInGroup;
            }

            case PORTALOUT: {
                return portalOutGroup;
            }

            case BAT: {
                return batGroup;
            }

            case SLIDEBAT: {
                return slideBatGroup;
            }

            case OWLEYES: {
                return owlEyesGroup;

            }

            case EVILOSEYES: {
                return owlEyesGroup;
            }

            case PORCUEYES: {
                return porcupineEyesGroup;

            }

            case SNAIL: {
                return snailGroup;
            }

            case SNAILEYES: {
                return snailEyesGroup;

            }

            case LASER: {
                return laserGroup;

            }

            case FAN: {
                return fanGroup;

            }


            case Z1: {
                return z1Group;
            }

        }
        return null;
    }

    /**
     * Takes a coin tweener from flashPool and moves its target to (x, y) before returning it.
     */
    public Tweener acquireFlash(float x, float y) {
        Tweener flash = flashPool.obtain();
        flash.getTarget().setPositionXY(x, y);
        return flash;
    }

    public SpriteAnimator spawn(EnemyType et, float x, float y) {
        switch (et) {

            case BAT: {
                // obtainAt gets the spawn position, then a clip index is drawn;
                // MathUtils.random(int, int) includes both ends, so with a part count of 3 the
                // clip is 0, 1 or 2.
                SpriteAnimator animator = batGroup.obtainAt(x, y);
                animator.setClip(MathUtils.random(0, animator.getPartCount() - 1));
                return animator;
            }

            case SLIDEBAT: {
                SpriteAnimator animator = slideBatGroup.obtainAt(x, y);
                animator.setClip(MathUtils.random(0, animator.getPartCount() - 1));
                return animator;
            }

            case OWLEYES: {
                return owlEyesGroup.obtainAt(x, y);
            }


            // Shares owlEyesGroup with OWLEYES, so both types compete for the same 20 actors.
            case EVILOSEYES: {
                return owlEyesGroup.obtainAt(x, y);
            }

            case PORCUEYES: {
                return porcupineEyesGroup.obtainAt(x, y);
            }


            case SNAIL: {
                return snailGroup.obtainAt(x, y);
            }

            case SNAILEYES: {
                return snailEyesGroup.obtainAt(x, y);
            }

            case LASER: {
                return laserGroup.obtainAt(x, y);
            }

            case FAN: {
                return fanGroup.obtainAt(x, y);
            }

            case Z1: {
                return z1Group.obtainAt(x, y);
            }

            case PORTALIN: {
                return portalInGroup.obtainAt(x, y);
            }

            case PORTALOUT: {
                return portalOutGroup.obtainAt(x, y);
            }

        }
        // For a type with no case the switch falls through and null is returned.
        return null;
    }

    /**
     * Picks the same pool per type as spawn and sets velocity (vx, vy) on the actor; the two bat
     * kinds also get a random clip after the velocity.
     */
    public SpriteAnimator spawnWithVelocity(EnemyType et, float x, float y, float vx, float vy) {
        switch (et) {

            case BAT: {
                SpriteAnimator animator = batGroup.obtainAt(x, y);
                animator.setVelocity(vx, vy);
                animator.setClip(MathUtils.random(0, animator.getPartCount() - 1));
                return animator;
            }
            case SLIDEBAT: {
                SpriteAnimator animator = slideBatGroup.obtainAt(x, y);
                animator.setVelocity(vx, vy);
                animator.setClip(MathUtils.random(0, animator.getPartCount() - 1));
                return animator;
            }

            case OWLEYES: {
                SpriteAnimator animator = owlEyesGroup.obtainAt(x, y);
                animator.setVelocity(vx, vy);
                return animator;
            }


            case EVILOSEYES: {
                SpriteAnimator animator = owlEyesGroup.obtainAt(x, y);
                animator.setVelocity(vx, vy);
                return animator;
            }

            case PORCUEYES: {
                SpriteAnimator animator = porcupineEyesGroup.obtainAt(x, y);
                animator.setVelocity(vx, vy);
                return animator;
            }


            case SNAIL: {
                SpriteAnimator animator = snailGroup.obtainAt(x, y);
                animator.setVelocity(vx, vy);
                return animator;

            }

            case SNAILEYES: {
                SpriteAnimator animator = snailEyesGroup.obtainAt(x, y);
                animator.setVelocity(vx, vy);
                return animator;

            }

            case LASER: {
                SpriteAnimator animator = laserGroup.obtainAt(x, y);
                animator.setVelocity(vx, vy);
                return animator;

            }

            case FAN: {
                SpriteAnimator animator = fanGroup.obtainAt(x, y);
                animator.setVelocity(vx, vy);
                return animator;
            }

            case Z1: {
                SpriteAnimator animator = z1Group.obtainAt(x, y);
                animator.setVelocity(vx, vy);
                return animator;
            }

            case PORTALIN: {
                SpriteAnimator animator = portalInGroup.obtainAt(x, y);
                animator.setVelocity(vx, vy);
                return animator;
            }

            case PORTALOUT: {
                SpriteAnimator animator = portalOutGroup.obtainAt(x, y);
                animator.setVelocity(vx, vy);
                return animator;
            }
        }
        return null;
    }


    /**
     * Package-private and called from the constructor; the in and out portal pools each get 10
     * actors on desktop and 4 elsewhere.
     */
    void initPortalGroups() {
        int initCount = isDesktop ? MAX_COUNT : 4;

        // Two frames of 0.5 s each. The in-portal frames come from portalInFrames and the
        // out-portal frames from portalOutFrames, and both pools use the same count.
        SpriteTables.portalInFrameSet = new FrameSet(2);
        for (int i = 0; i < 2; i++) {
            SpriteTables.portalInFrameSet.setFrame(i, 0.5f, SpriteTables.portalInFrames[i]);
        }

        portalInGroup = new ActorPool();
        portalInGroup.setVisible(false);
        for (int i = 0; i < initCount; i++) {

            portalInGroup.free(SpriteTables.portalInFrameSet.createAnimator());

        }


        // Each frame set is filled before the animators built from it, so the out-portal set is
        // set up only after the in-portal pool is done.
        SpriteTables.portalOutFrameSet = new FrameSet(2);
        for (int i = 0; i < 2; i++) {
            SpriteTables.portalOutFrameSet.setFrame(i, 0.5f, SpriteTables.portalOutFrames[i]);
        }

        portalOutGroup = new ActorPool();
        portalOutGroup.setVisible(false);
        for (int i = 0; i < initCount; i++) {

            portalOutGroup.free(SpriteTables.portalOutFrameSet.createAnimator());

        }

    }


    /**
     * Advances every actor pool and both tweener pools by dt, in the same order that draw uses.
     */
    public void update(float dt) {
        batGroup.updateAll(dt);
        fanGroup.updateAll(dt);
        shotPool.update(dt);
        laserGroup.updateAll(dt);
        owlEyesGroup.updateAll(dt);
        porcupineEyesGroup.updateAll(dt);
        portalInGroup.updateAll(dt);
        portalOutGroup.updateAll(dt);
        slideBatGroup.updateAll(dt);
        snailGroup.updateAll(dt);
        snailEyesGroup.updateAll(dt);
        flashPool.update(dt);
        z1Group.updateAll(dt);
    }

    /**
     * SpriteBatch renders in call order, so later groups overlap earlier ones: Z1 actors end up on
     * top and bats at the bottom.
     */
    public void draw(SpriteBatch batch) {
        batGroup.drawAll(batch);
        fanGroup.drawAll(batch);
        shotPool.draw(batch);
        laserGroup.drawAll(batch);
        owlEyesGroup.drawAll(batch);
        porcupineEyesGroup.drawAll(batch);
        portalInGroup.drawAll(batch);
        portalOutGroup.drawAll(batch);
        slideBatGroup.drawAll(batch);
        snailGroup.drawAll(batch);
        snailEyesGroup.drawAll(batch);
        flashPool.draw(batch);
        z1Group.drawAll(batch);

    }

    /**
     * Works like acquireFlash but draws a heart tweener from shotPool.
     */
    public Tweener acquireShot(float x, float y) {
        Tweener shell = shotPool.obtain();
        shell.getTarget().setPositionXY(x, y);
        return shell;
    }


    /**
     * Frees the actors of every group; flashPool instead gets scheduleAllRemoval, so its tweeners
     * leave through that pool's own removal step.
     */
    public void reset() {
        batGroup.freeAll();
        fanGroup.freeAll();
        laserGroup.freeAll();
        owlEyesGroup.freeAll();
        porcupineEyesGroup.freeAll();
        portalInGroup.freeAll();
        portalOutGroup.freeAll();
        slideBatGroup.freeAll();
        snailGroup.freeAll();
        snailEyesGroup.freeAll();
        flashPool.scheduleAllRemoval();
        z1Group.freeAll();


    }

    /**
     * Clears every pool, then unloads factory assets and marks SpriteTables uninitialized, so a
     * later new EnemyGroups goes through initTables and loadAssets again in its constructor.
     */
    public void dispose() {
        batGroup.clear();
        fanGroup.clear();
        shotPool.clear();
        laserGroup.clear();
        owlEyesGroup.clear();
        porcupineEyesGroup.clear();
        portalInGroup.clear();
        portalOutGroup.clear();
        slideBatGroup.clear();
        snailGroup.clear();
        snailEyesGroup.clear();
        flashPool.clear();
        z1Group.clear();

        EnemyFactory.unloadAssets();
        SpriteTables.clearInitialized();
    }

}
