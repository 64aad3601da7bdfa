/*
 * Builds the objects of one race in the order their constructors need them. Box2D's natives and
 * the game pack come first, then the scroller, the CollisionListener and the RaceController.
 * GameObjects receives these together with new enemy groups, particle effects and a sound manager.
 * Each RaceWorld makes fresh instances of all of them, and the public fields let a test reach each
 * one.
 */
package com.LorvoLin.testing;

import com.LorvoLin.RapidCarRush.EnemyGroups;
import com.LorvoLin.RapidCarRush.ParticleEffects;
import com.LorvoLin.RapidCarRush.ProfileStore;
import com.LorvoLin.RapidCarRush.RaceController;
import com.LorvoLin.RapidCarRush.SoundManager;
import com.LorvoLin.assets.GamePack;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.common.ScrollEdge;
import com.LorvoLin.core.CameraFactory;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.entity.CollisionListener;
import com.LorvoLin.entity.GameObjects;
import com.badlogic.gdx.physics.box2d.Box2D;

/**
 * The race world of one level as the race screen builds it: CollisionListener as the world and
 * contact listener, GameObjects as its registry holding the level's objects, RaceController as the
 * player's event listener. Needs a started HeadlessGame.
 */
public final class RaceWorld {

    public final CameraScroller stage;
    public final CollisionListener physics;
    public final RaceController race;
    public final GameObjects objects;

    public RaceWorld(ProfileStore store, SaveData data, int level) {
        Box2D.init();
        GamePack.load();
        stage = new CameraScroller(CameraFactory.createCamera(720, 480), ScrollEdge.BOTH, 100, 280, 1.0f);
        physics = new CollisionListener();
        race = new RaceController(data, level, store);
        objects = new GameObjects(physics, stage, physics, new EnemyGroups(), new ParticleEffects(stage, stage, 20),
                race, new SoundManager(store));
        // GameObjects takes the listener in its constructor, so the listener can be given its
        // handler only once objects exists.
        physics.setHandler(objects);
        // Called last, after every link is in place.
        physics.resume();
    }
}
