/*
 * Turns level data into live physics actors and decorative scenery for a race level, and keeps
 * them updated and drawn as the camera scrolls. Each ModelInfo from the spawner goes through
 * buildObject: configureData fills its body fields, createObject picks the actor class, and a
 * per-type step adds sprites, animations and helper actors such as spikes, teeth, laser beams and
 * fan ranges. addToLayer then registers every actor with the physics world and one container pair,
 * chosen once by the optimized flag: the two VisibleRange layers or the two ActorGroup groups.
 * populate must run first: it builds the opening stretch, the marker scenery and the player's
 * start. After that, update queues models ahead of the viewport and builds at most one per call.
 * The loading flag, true only inside populate, switches addToLayer between direct adds and pending
 * adds.
 */
package com.LorvoLin.entity;

import com.LorvoLin.RapidCarRush.EnemyGroups;
import com.LorvoLin.RapidCarRush.ParticleEffects;
import com.LorvoLin.RapidCarRush.PlayerCar;
import com.LorvoLin.RapidCarRush.RaceController;
import com.LorvoLin.assets.GamePack;
import com.LorvoLin.common.EnemyType;
import com.LorvoLin.common.Effect;
import com.LorvoLin.common.LevelObjectType;
import com.LorvoLin.common.MoveType;
import com.LorvoLin.common.Platform;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.core.ActorGroup;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.core.EntityUpdater;
import com.LorvoLin.core.Geometry;
import com.LorvoLin.core.ModelInfo;
import com.LorvoLin.core.SaveEntry;
import com.LorvoLin.core.SceneryPool;
import com.LorvoLin.interfaces.Shaped;
import com.LorvoLin.interfaces.SoundPlayer;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.motion.NumberDisplay;
import com.LorvoLin.motion.SpriteActor;
import com.LorvoLin.motion.TileGrid;
import com.LorvoLin.particles.ParticleSpawner;
import com.LorvoLin.physics.BodyData;
import com.LorvoLin.physics.Controllable;
import com.LorvoLin.physics.JointType;
import com.LorvoLin.physics.PhysicsActor;
import com.LorvoLin.physics.PhysicsConstants;
import com.LorvoLin.physics.PhysicsWorld;
import com.LorvoLin.physics.VisibleRange;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class ObjectManager {

    /**
     * Mirrors the editor state given to setEditorActive. While it is true, update and draw skip
     * the back and front scenery layers, but the physics containers keep updating and drawing.
     */
    boolean paused = false;
    /**
     * True only while populate runs. addToLayer reads it to choose between adding an actor to the
     * physics world and groups at once, or reviving it and queueing it as pending.
     */
    boolean loading = false;
    /**
     * World x of each FLAG_1, FLAG_2 and FLAG_END scenery entry, refilled by collectFlags at the
     * end of populate. The same list object is kept for the manager's whole life, so a list taken
     * from getFlagPositions sees later refills.
     */
    List<Float> flagPositions;
    /**
     * Right edge, in world x, of the stretch whose models have been taken from spawner. populate
     * sets it, and addObjectsAhead moves it forward only.
     */
    float objectsEnd;
    /**
     * The matching edge for scenery entries. populate sets it, and addSceneryAhead moves it
     * forward by SCROLL_SPEED per step.
     */
    float sceneryEnd;
    /**
     * Set when a debug batch of models is queued, so that the next update logs the frame rate once
     * and clears it.
     */
    boolean addLogPending;

    /**
     * Holds the level's object models. populate rewinds it and reads the first stretch;
     * addObjectsAhead reads later windows from it.
     */
    ScrollWindow spawner = new ScrollWindow();
    /**
     * Holds the level's scenery entries, which become non-physics actors in backLayer or
     * frontLayer.
     */
    SceneryPool<SaveEntry> scenery = new SceneryPool<SaveEntry>();
    /**
     * Scenery whose entry layer is 0 or less goes here and is drawn before the physics actors;
     * frontLayer takes layers above 0 and is drawn after them.
     */
    EntityUpdater backLayer;
    EntityUpdater frontLayer;

    /**
     * Supplies animation controllers, part groups and eye actors for the animated enemy and object
     * types in buildObject.
     */
    EnemyGroups animations;

    /**
     * Supplies the wind particle spawner that createFanRange attaches to each fan.
     */
    ParticleEffects shapeFactory;
    /**
     * Set as the event listener of every actor passing addToLayer, and given the coin total by
     * populate.
     */
    RaceController coinCounter;
    SoundPlayer sounds;
    /**
     * Copied once in the constructor and not reassigned anywhere here. It chooses which container
     * pair holds actors, and it changes how update, draw, removal and pausing work.
     */
    boolean optimized;
    /**
     * staticPlatforms and staticObjects receive actors only when optimized is false.
     */
    ActorGroup staticPlatforms;
    ActorGroup staticObjects;
    /**
     * platformLayer and objectLayer receive actors only when optimized is true. populate clears
     * them in both modes.
     */
    VisibleRange platformLayer;
    VisibleRange objectLayer;
    /**
     * Fixed at construction. When true, populate builds every model at once and buildObject leaves
     * actors unenabled.
     */
    boolean editorMode;
    PhysicsWorld physicsWorld;
    CameraScroller context;
    boolean debug = false;
    /**
     * FIFO queue of models found ahead of the viewport but not yet built. spawnNextObject takes
     * from the front, one per call.
     */
    List<ModelInfo> pendingObjects;
    /**
     * portalIns and portalOuts hold every portal registered through linkPortal since the last
     * populate, so a later portal can still pair with an earlier one.
     */
    List<PhysicsActor> portalIns;
    List<PhysicsActor> portalOuts;

    /**
     * Builds no actors; populate must be called before there is anything to update or draw. Both
     * scenery layers and both visible ranges use the same CameraScroller.
     */
    public ObjectManager(PhysicsWorld physicsWorld, CameraScroller context,boolean inEditor, EnemyGroups animations,
                         ParticleEffects factory, RaceController coinCounter,SoundPlayer sounds) {

        backLayer = new EntityUpdater(context);
        frontLayer = new EntityUpdater(context);

        this.animations = animations;
        shapeFactory = factory;
        this.coinCounter = coinCounter;
        this.sounds = sounds;
        optimized = PhysicsConstants.DEBUG_FLAG;

        staticPlatforms = new ActorGroup();
        staticObjects = new ActorGroup();

        // Both visible ranges are built with SPAWN_DISTANCE, the same distance populate and
        // addObjectsAhead use for the spawn edge.
        platformLayer = new VisibleRange(context, PhysicsConstants.SPAWN_DISTANCE);
        objectLayer = new VisibleRange(context, PhysicsConstants.SPAWN_DISTANCE);
        editorMode = inEditor;
        this.physicsWorld = physicsWorld;
        this.context = context;

        debug = false;
        pendingObjects = new ArrayList<ModelInfo>();
        portalIns = new ArrayList<PhysicsActor>();
        portalOuts = new ArrayList<PhysicsActor>();
        // flagPositions must exist before populate or collectFlags clear it.
        initFlags();
    }


    /**
     * Builds a hidden spike, links it to parent and adds it through addToLayer.
     */
    private PhysicsActor spawnEnemy(float x, float y, float offset, int layer, LevelObjectType objectType,PhysicsActor parent) {
        // The spike's layer is the ENEMY group value, whatever layer the caller passes.
        LinkedActor tempItem = new LinkedActor(EntityType.ENEMY.getValue(),context.getCamera());
        tempItem.initSprite(GamePack.spike);
        // The spike gets a link to the holder here, and parent.setParent below gives the holder a
        // link to the spike, so each refers to the other.
        tempItem.linkActor(GamePack.ropeSprite, parent);
        // A random angle over the full circle (0 to 2π) puts the spike offset units from the
        // holder in any direction. With offset 50 and angle = π/2, it lands at (x, y + 50).
        float angle = MathUtils.random(0f, MathUtils.PI2);

        float vx = MathUtils.cos(angle) * offset;
        float vy = MathUtils.sin(angle) * offset;

        // The body is placed at the offset point worked out above, not at the holder's x and y.
        tempItem.configure(0f, 0, 20, PhysicsConstants.SPIKE_BODY_TYPE, 0, 1, 0, x + vx, y + vy,
                PhysicsConstants.SPIKE_SENSOR, 0.2f, -1, LevelObjectType.SPIKE.getValue());
        tempItem.getConfig().visible = false;
        tempItem.getConfig().shape = LevelObjectType.SPIKE.GetShapeType();
        // Category 4 and mask 3 are the same pair configureData gives TOOTH_BLOCK, FAN, PORCUPINE,
        // SNAIL and ZOMBIE1.
        tempItem.getConfig().categoryBits = 4;
        tempItem.getConfig().maskBits = 3;
        parent.setParent(tempItem);
        // The spike is registered here, inside buildObject, so it enters the containers before the
        // holder; the holder is added by buildObject's caller once buildObject returns.
        addToLayer(tempItem);
        return tempItem;
    }

    private void initFlags() {
        flagPositions = new ArrayList<Float>();
    }

    private void linkPortals() {

        // Called only from populate in optimized mode, after every model is built. It pairs
        // portals again from what objectLayer holds, matching only by equal getText values.
        List<PhysicsActor> portalin = new ArrayList<PhysicsActor>();
        List<PhysicsActor> portalout = new ArrayList<PhysicsActor>();

        for (PhysicsActor actor : objectLayer) {

            // Two separate checks, so an actor whose layer equals neither portal value is skipped.
            if (actor.getLayer() == LevelObjectType.PORTALIN.getValue()) {
                portalin.add(actor);
            }
            if (actor.getLayer() == LevelObjectType.PORTALOUT.getValue()) {
                portalout.add(actor);

            }
        }
        // Every in/out pair is tested with no already-linked check. A portal-in that matches
        // several portal-outs gets setParent once for each of them, in list order.
        for (PhysicsActor portalIn : portalin) {
            for (PhysicsActor portalOut : portalout) {
                // getText() is called on the portal-in, so it must not be null for any portal-in
                // in objectLayer.
                if (portalIn.getText().equals(portalOut.getText())) {
                    portalIn.setParent(portalOut);
                }
            }
        }
    }

    private void collectFlags() {
        // The list is cleared first, so calling this again does not add duplicate entries.
        flagPositions.clear();
        // Positions are added in the order scenery yields its entries and are not sorted by x. An
        // entry of any other type adds nothing.
        for (SaveEntry entry : scenery) {
            if (entry.getObjectType() == LevelObjectType.FLAG_1.getValue()) {

                flagPositions.add(entry.getX());
            }
            if (entry.getObjectType() == LevelObjectType.FLAG_2.getValue()) {

                flagPositions.add(entry.getX());
            }
            if (entry.getObjectType() == LevelObjectType.FLAG_END.getValue()) {
                flagPositions.add(entry.getX());
            }
        }
    }


    /**
     * Queueing runs before building, so a model queued in this call can be built in the same call
     * if the queue was empty.
     */
    private void updateSpawning() {
        addObjectsAhead();
        spawnNextObject();
    }


    /**
     * Builds the hidden beam at the base's position and attaches it to the base through setTarget.
     */
    PhysicsActor spawnLaser(float x, float y,int layer,LevelObjectType objectType,SwingActor parent) {

        // The beam uses the caller's layer, which buildObject passes as the base's own layer.
        SpriteBodyActor tempItem = new SpriteBodyActor(layer,context.getCamera());
        tempItem.initSprite(GamePack.laserBeam);
        // The beam starts at the base's x and y exactly, unlike the spike and tooth, which are
        // offset from their holders.
        tempItem.configure(80f, 4, 0, PhysicsConstants.LASER_BODY_TYPE, 0, 1, 0,
                x, y, PhysicsConstants.LASER_SENSOR, 0.2f, -1,
                LevelObjectType.LASER.getValue());
        tempItem.getConfig().visible = false;

        tempItem.getConfig().shape = LevelObjectType.LASER.GetShapeType();
        // The beam is registered before the base, which buildObject's caller adds afterwards.
        addToLayer(tempItem);
        parent.setTarget(tempItem,80);
        // This sets category 2 and mask 5 on the base's config; configureData had given a
        // LASERBASE model category 4 and mask 5.
        parent.getConfig().categoryBits = 2;
        parent.getConfig().maskBits = 5;
        return tempItem;
    }

    /**
     * Builds a hidden tooth turned to parent's angle and offset 20 units along it.
     */
    PhysicsActor spawnTooth(int layer, float x, float y,PhysicsActor parent) {
        // The tooth's layer is whatever the caller passes; buildObject passes the ENEMY group
        // value.
        SpriteBodyActor tempItem = new SpriteBodyActor(layer,context.getCamera());

        tempItem.initSprite(GamePack.spikeBlockSpike);
        float offset = 20;
        // The tooth sits 20 units from the block along the block's angle. For example, angle 0
        // puts it at (x + 20, y), and angle π/2 puts it at (x, y + 20).
        float vx = x + MathUtils.cos(parent.getAngle()) * offset;
        float vy = y + MathUtils.sin(parent.getAngle()) * offset;
        tempItem.configure(0f, 0, 10, PhysicsConstants.TOOTH_BODY_TYPE, 0, 1, 0, vx, vy,
                PhysicsConstants.TOOTH_SENSOR, 0.2f, -1, LevelObjectType.TOOTH.getValue());
        tempItem.getConfig().visible = false;
        tempItem.getConfig().categoryBits = 4;
        tempItem.getConfig().maskBits = 3;
        tempItem.getConfig().shape = LevelObjectType.TOOTH.GetShapeType();
        // The tooth's angle is copied from the parent so that its shape faces the same way as its
        // offset.
        tempItem.setAngle(parent.getAngle());
        addToLayer(tempItem);
        return tempItem;
    }


    /**
     * The type comes from the level argument, not from model.objectType. From the body data only
     * id and layer are read, and model.id becomes every actor's layer argument.
     */
    PhysicsActor createObject(BodyData model,int level) {

        LevelObjectType objectType = LevelObjectType.from(level);

        PhysicsActor tempItem = null;

        // For the platform types the actor class depends on model.layer: layer 1 gives a
        // SpriteBodyActor, any other layer gives a ChainActor. Types not listed leave tempItem null, so
        // null is returned for them.
        switch (objectType) {
        case DEFAULT_PLATFORM:
            if (model.layer == 1) {
                tempItem = new SpriteBodyActor(model.id, context.getCamera());
            } else {
                tempItem = new ChainActor(model.id, context.getCamera());
            }
            break;

        case INDIV_TOOTH:
        case INDIV_TOOTH16:
        case PLATFORM32:

            if (model.layer == 1) {
                tempItem = new SpriteBodyActor(model.id, context.getCamera());
            } else {
                tempItem = new ChainActor(model.id, context.getCamera());
            }
            break;
        case ANGLED_PLATFORM_MINUS30:
        case ANGLED_PLATFORM_PLUS30:
            tempItem = new SpriteBodyActor(model.id, context.getCamera());
            break;
        case TOOTH_BLOCK:
            tempItem = new SpriteBodyActor(model.id, context.getCamera());
            break;

        case SPIKE_HOLDER:
            tempItem = new SpriteBodyActor(model.id, context.getCamera());
            // SPIKE_HOLDER, LASERBASE, PORCUPINE, SNAIL and ZOMBIE1 pass SPAWN_DISTANCE as the
            // second setTarget argument; FAN, BAT and both SLIDEBAT types pass 800.
            tempItem.setTarget(context.getTarget(), PhysicsConstants.SPAWN_DISTANCE, 0, 0);
            break;

        case LASERBASE:
            tempItem = new SwingActor(model.id, context.getCamera());
            tempItem.setTarget(context.getTarget(), PhysicsConstants.SPAWN_DISTANCE, 0, 0);
            break;
        case COIN:
            tempItem = new SpriteBodyActor(model.id, context.getCamera());
            break;
        case HEART:
            tempItem = new SpriteBodyActor(model.id, context.getCamera());
            break;
        case PLATFORM_UP:
            if (model.layer == 1) {
                tempItem = new SpriteBodyActor(model.id, context.getCamera());
            } else {
                tempItem = new ChainActor(model.id, context.getCamera());
            }
            // The cast assumes both SpriteBodyActor and ChainActor implement Controllable;
            // otherwise this throws ClassCastException.
            Controllable upControl = (Controllable) tempItem;
            upControl.setActive(true);
            upControl.setPosition(0, 0);
            // PLATFORM_UP and PLATFORM_DOWN run the same steps and differ only in the speed
            // constant given as the y velocity.
            upControl.setVelocity(0, PhysicsConstants.PLATFORM_UP_SPEED);
            upControl.applyImpulse(0, 1);
            break;

        case PLATFORM_DOWN:
            if (model.layer == 1) {
                tempItem = new SpriteBodyActor(model.id, context.getCamera());
            } else {
                tempItem = new ChainActor(model.id, context.getCamera());
            }
            Controllable downControl = (Controllable) tempItem;
            downControl.setActive(true);
            downControl.setPosition(0, 0);
            downControl.setVelocity(0, PhysicsConstants.PLATFORM_DOWN_SPEED);
            downControl.applyImpulse(0, 1);
            break;

        case FAN:
            tempItem = new PhysAnimatedObject(model.id, context.getCamera());
            tempItem.setTarget(context.getTarget(), 800, 0, 0);
            break;


        case EDGE:
            tempItem = new RopeActor(model.id, context.getCamera());
            break;

        case BREAKINGBLOCK:
            tempItem = new BreakingBlock(model.id, context.getCamera());

            break;
        case BAT:
            tempItem = new PhysAnimatedObject(model.id, context.getCamera());
            // BAT passes BAT_SPEED as the third setTarget argument and 0 as the fourth, while FAN
            // passes 0 for both.
            tempItem.setTarget(context.getTarget(), 800, PhysicsConstants.BAT_SPEED, 0);
            break;

        case PORCUPINE:
            tempItem = new JumpingActor(model.id, context.getCamera());
            // PORCUPINE's fourth setTarget argument is PORCUPINE_JUMP, with 0 as the third.
            tempItem.setTarget(context.getTarget(), PhysicsConstants.SPAWN_DISTANCE, 0, PhysicsConstants.PORCUPINE_JUMP);
            break;
        case EVILOS:
            tempItem = new SpriteBodyActor(model.id, context.getCamera());
            break;
        case OWL:
            tempItem = new SpriteBodyActor(model.id, context.getCamera());
            break;
        case SLIDEBAT_UP:
            tempItem = new PhysAnimatedObject(model.id, context.getCamera());
            tempItem.setTarget(context.getTarget(), 800, PhysicsConstants.SLIDEBAT_SPEED_X, PhysicsConstants.SLIDEBAT_SPEED_Y);
            break;
        case SLIDEBAT_DOWN:
            tempItem = new PhysAnimatedObject(model.id, context.getCamera());
            // Negating SLIDEBAT_SPEED_Y is the only difference from SLIDEBAT_UP.
            tempItem.setTarget(context.getTarget(), 800, PhysicsConstants.SLIDEBAT_SPEED_X, -PhysicsConstants.SLIDEBAT_SPEED_Y);
            break;
        case PORTALIN:
            tempItem = new PhysAnimatedObject(model.id, context.getCamera());
            break;
        case PORTALOUT:
            tempItem = new PhysAnimatedObject(model.id, context.getCamera());
            break;
        case SNAIL:
            tempItem = new PhysAnimatedObject(model.id, context.getCamera());
            tempItem.setTarget(context.getTarget(), PhysicsConstants.SPAWN_DISTANCE, 0, 0);
            break;
        case ZOMBIE1:
            tempItem = new PhysAnimatedObject(model.id, context.getCamera());
            tempItem.setTarget(context.getTarget(), PhysicsConstants.SPAWN_DISTANCE, 0, 0);
            break;
        // Unlisted types fall through with tempItem still null. buildObject calls applyConfig on
        // the result right away, so such a type fails there.
        default:
        }
        return tempItem;
    }

    /**
     * Mutates and returns the model it is given rather than a copy. Shape data is copied from
     * dataReference for every type, then the per-type switch fills the body fields.
     */
    ModelInfo configureData(Shaped dataReference, ModelInfo model) {

        LevelObjectType objectType = LevelObjectType.from(dataReference.getObjectType());

        model.getModel().radius = dataReference.getRadius();
        model.getModel().vertices = dataReference.getVertices();
        model.getModel().objectType = dataReference.getObjectType();
        model.getModel().shape = dataReference.getShape();

        // When hasSize is false, width and height keep whatever values the model already had.
        if (dataReference.hasSize()) {
            model.getModel().width = dataReference.getWidth();
            model.getModel().height = dataReference.getHeight();
        }
        // Every model built from level data is made visible, while the helper actors made by the
        // spawn methods set visible to false.
        model.getModel().visible = true;

        // Cases ending in break (DEFAULT_PLATFORM, PLATFORM32, both ANGLED types, SPIKE_HOLDER,
        // EDGE, BREAKINGBLOCK) fall to the shared tail after the switch. Cases ending in return
        // set their own friction and bits.
        switch (objectType) {
        case DEFAULT_PLATFORM:
            model.getModel().physicsType = PhysicsConstants.PLATFORM_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.PLATFORM_SENSOR;
            break;
        case PLATFORM32:

            model.getModel().physicsType = PhysicsConstants.PLATFORM_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.PLATFORM_SENSOR;
            break;
        case INDIV_TOOTH:
        case INDIV_TOOTH16:
            // INDIV_TOOTH and INDIV_TOOTH16 share INDIV_TOOTH_BODY_TYPE with EVILOS and OWL, and
            // all four use category 4 and mask 1.
            model.getModel().physicsType = PhysicsConstants.INDIV_TOOTH_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.INDIV_TOOTH_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().categoryBits = 4;
            model.getModel().maskBits = 1;
            return model;
        case ANGLED_PLATFORM_MINUS30:
        case ANGLED_PLATFORM_PLUS30:
            model.getModel().physicsType = PhysicsConstants.ANGLED_PLATFORM_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.ANGLED_PLATFORM_SENSOR;
            break;

        case TOOTH_BLOCK:

            model.getModel().physicsType = PhysicsConstants.TOOTH_BLOCK_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.TOOTH_BLOCK_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().categoryBits = 4;
            model.getModel().maskBits = 3;
            return model;

        case SPIKE_HOLDER:
            model.getModel().physicsType = PhysicsConstants.SPIKE_HOLDER_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.SPIKE_HOLDER_SENSOR;
            break;

        case LASERBASE:

            model.getModel().physicsType = PhysicsConstants.LASERBASE_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.LASERBASE_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().categoryBits = 4;
            model.getModel().maskBits = 5;
            return model;
        // COIN and HEART are set up identically, and they are the only types given category 8.
        case COIN:
            model.getModel().physicsType = PhysicsConstants.COIN_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.COIN_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().categoryBits = 8;
            model.getModel().maskBits = 3;
            return model;
        case HEART:
            model.getModel().physicsType = PhysicsConstants.COIN_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.COIN_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().categoryBits = 8;
            model.getModel().maskBits = 3;
            return model;

        // fixedRotation is set only for PLATFORM_UP, PLATFORM_DOWN, SNAIL and ZOMBIE1; every other
        // type keeps the model's existing value.
        case PLATFORM_UP:
            model.getModel().physicsType = PhysicsConstants.MOVING_PLATFORM_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.MOVING_PLATFORM_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().fixedRotation = true;
            model.getModel().categoryBits = 2;
            model.getModel().maskBits = 5;
            return model;

        case PLATFORM_DOWN:
            model.getModel().physicsType = PhysicsConstants.MOVING_PLATFORM_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.MOVING_PLATFORM_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().fixedRotation = true;
            model.getModel().categoryBits = 2;
            model.getModel().maskBits = 5;
            return model;

        case FAN:
            model.getModel().physicsType = PhysicsConstants.FAN_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.FAN_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().categoryBits = 4;
            model.getModel().maskBits = 3;
            return model;

        case EDGE:
            // edges keep their body type and only get the platform defaults
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.PLATFORM_SENSOR;
            break;
        case BREAKINGBLOCK:
            model.getModel().physicsType = PhysicsConstants.PLATFORM_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.PLATFORM_SENSOR;
            break;
        case BAT:
            model.getModel().physicsType = PhysicsConstants.BAT_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.BAT_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().categoryBits = 4;
            model.getModel().maskBits = 1;
            return model;

        case PORCUPINE:
            model.getModel().physicsType = PhysicsConstants.PORCUPINE_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.PORCUPINE_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().categoryBits = 4;
            model.getModel().maskBits = 3;
            return model;
        case EVILOS:
            model.getModel().physicsType = PhysicsConstants.INDIV_TOOTH_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.INDIV_TOOTH_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().categoryBits = 4;
            model.getModel().maskBits = 1;
            return model;
        case OWL:
            model.getModel().physicsType = PhysicsConstants.INDIV_TOOTH_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.INDIV_TOOTH_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().categoryBits = 4;
            model.getModel().maskBits = 1;
            return model;
        case SLIDEBAT_UP:
            model.getModel().physicsType = PhysicsConstants.BAT_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.BAT_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().categoryBits = 4;
            model.getModel().maskBits = 1;
            return model;
        case SLIDEBAT_DOWN:
            model.getModel().physicsType = PhysicsConstants.BAT_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.BAT_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().categoryBits = 4;
            model.getModel().maskBits = 1;
            return model;
        // Both portal types use PORTAL_BODY_TYPE, with category 2 and mask 1.
        case PORTALIN:
            model.getModel().physicsType = PhysicsConstants.PORTAL_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.PORTAL_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().categoryBits = 2;
            model.getModel().maskBits = 1;
            return model;
        case PORTALOUT:
            model.getModel().physicsType = PhysicsConstants.PORTAL_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.PORTAL_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().categoryBits = 2;
            model.getModel().maskBits = 1;
            return model;
        case SNAIL:
            model.getModel().physicsType = PhysicsConstants.SNAIL_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.SNAIL_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().fixedRotation = true;
            model.getModel().categoryBits = 4;
            model.getModel().maskBits = 3;
            return model;
        case ZOMBIE1:
            model.getModel().physicsType = PhysicsConstants.ZOMBIE_BODY_TYPE;
            model.getModel().restitution = 0f;
            model.getModel().density = 1f;
            model.getModel().sensor = PhysicsConstants.ZOMBIE_SENSOR;
            model.getModel().friction = 0.2f;
            model.getModel().fixedRotation = true;
            model.getModel().categoryBits = 4;
            model.getModel().maskBits = 3;
            return model;
        // Any other type is returned with only the shape fields and visible changed; physicsType,
        // restitution, density and the bits stay as the model had them.
        default:
            return model;
        }
        // For example, a DEFAULT_PLATFORM leaves the switch with PLATFORM_BODY_TYPE, restitution 0
        // and density 1, and gets friction 0.2, category 2 and mask 5 here.
        model.getModel().friction = 0.2f;
        model.getModel().categoryBits = 2;
        model.getModel().maskBits = 5;
        return model;
    }

    /**
     * Empties the spawner and clears scenery. Actors already on the stage are left as they are.
     */
    public void clear() {
        spawner.clear();
        scenery.clear();
    }


    public void update(float delta) {

        // 1 / delta is float division, so a delta of 0.016 logs 62.5 and a delta of 0 logs
        // Infinity rather than throwing.
        if (debug && addLogPending) {
            Gdx.app.log("Object Manager: Update", "FPS=" + 1 / delta);
            addLogPending = false;
        }

        // In optimized mode populate has already built every model, so no spawning runs here; the
        // visible ranges do their own per-frame work.
        if (optimized) {
            platformLayer.updateVisible(delta);
            objectLayer.updateVisible(delta);
        } else {
            // Actors handed over through addPending since the last update join their groups
            // (their bodies were built by the physics step that ran before this update).
            staticPlatforms.refresh();
            staticObjects.refresh();
            // Spawning runs after the refresh, so an actor built by this call is added as pending
            // and joins its group on the next update's refresh.
            updateSpawning();
            staticPlatforms.update(delta);
            staticObjects.update(delta);
        }
        // The scenery layers stop while paused, but the physics containers above still updated.
        if (!paused) {
            frontLayer.update(delta);
            backLayer.update(delta);
        }
    }

    /**
     * Rebuilds the level from spawner and scenery, places the player and primes one physics step.
     * It can be called again, for example for a replay, because the containers are cleared first
     * and spawner is rewound.
     */
    public void populate(PlayerCar player, int levelNumber) {

        // Set before any actor is added, so that addToLayer adds each one to the physics world at
        // once instead of queueing it.
        loading = true;

        // The actors of an earlier build lost their bodies to PhysicsWorld.destroyAll (replay,
        // next level, leaving the editor); the new build replaces them.
        platformLayer.clear();
        objectLayer.clear();
        staticPlatforms.clear();
        staticObjects.clear();
        flagPositions.clear();
        portalIns.clear();
        portalOuts.clear();

        // Outside optimized and editor modes, only objects up to SPAWN_DISTANCE units past the viewport's x
        // are built here. The rest are queued later by addObjectsAhead as the view moves. For
        // example, viewport x 0 loads up to x 600.
        objectsEnd = context.getViewport().x + PhysicsConstants.SPAWN_DISTANCE;
        sceneryEnd = context.getViewport().x + PhysicsConstants.SPAWN_DISTANCE;
        // The read position goes back to the start, so the collect below begins at the first
        // model.
        spawner.rewind();

        List<ModelInfo> currentData;

        // Optimized and editor modes take every model here; otherwise only models up to objectsEnd
        // are taken, and update brings in the rest.
        if (optimized || editorMode) {

            currentData = spawner.drainAll();

        } else {
            currentData = spawner.collectUpTo(objectsEnd);
        }

        for (int i = 0; i < currentData.size(); i++) {

            // buildObject registers helper actors itself, so a tooth, spike, beam or fan range
            // enters the containers before the actor that owns it.
            PhysicsActor tempItem = buildObject(currentData.get(i));
            addToLayer(tempItem);

            // A portal is registered as soon as it is built, so a pair is linked even when the in
            // and the out arrive in different batches.
            if (tempItem.getLayer() == LevelObjectType.PORTALIN.getValue() || tempItem.getLayer() == LevelObjectType.PORTALOUT.getValue()) {
                linkPortal(tempItem);
            }
        }

        // In optimized mode the ranges are moved on by SPAWN_DISTANCE, and portals are paired
        // again over objectLayer.
        if (optimized) {
            platformLayer.advance(PhysicsConstants.SPAWN_DISTANCE);
            objectLayer.advance(PhysicsConstants.SPAWN_DISTANCE);
            linkPortals();
        }
        int starCounter = 0;

        // starCounter counts the COIN models that iterating spawner yields; the total becomes the
        // coin counter's maximum.
        for (ModelInfo model : spawner) {
            if (model.getConfig().getObjectType() == LevelObjectType.COIN.getValue()) {
                starCounter++;
            }
        }
        coinCounter.setMaxStarCount(starCounter);
        // Both scenery layers and the scenery read position are reset, so markers from an earlier
        // populate are dropped before new ones are added.
        frontLayer.reset();
        backLayer.reset();
        scenery.reset();

        List<SaveEntry> temp;
        temp = scenery.getAll();

        boolean flagPass = true;

        for (int i = 0; i < temp.size(); i++) {

            SaveEntry entry = temp.get(i);
            Actor tempDraw = null;

            // Only these six marker types get an actor here; any other scenery entry gets none in
            // this loop.
            if (entry.getObjectType() == LevelObjectType.FLAG_1.getValue() || entry.getObjectType() == LevelObjectType.FLAG_2.getValue() ||
                    entry.getObjectType() == LevelObjectType.FLAG_END.getValue() || entry.getObjectType() == LevelObjectType.STARTPOINT.getValue()
                    || entry.getObjectType() == LevelObjectType.LINEPIVOT.getValue() || entry.getObjectType() == LevelObjectType.STARTSTAND.getValue()) {
                // With tileCount above 1 the marker becomes a TileGrid, and width and height are
                // cast to int, so a width of 32.7 becomes 32.
                if (entry.tileCount > 1) {
                    tempDraw = new TileGrid(entry.node, new Vector2(entry.posX, entry.posY),
                            entry.tileCount,
                            (int) entry.width,
                            (int) entry.height);
                    tempDraw.setVisible(true);
                    tempDraw.setAngle(entry.rotation);
                    tempDraw.setLayer(entry.getObjectType());


                    if (entry.layer <= 0) {
                        backLayer.add(tempDraw);
                    } else {
                        frontLayer.add(tempDraw);
                    }
                } else {
                    tempDraw = new SpriteActor(entry.node, new Vector2(entry.posX, entry.posY));
                    tempDraw.setVisible(true);
                    tempDraw.setAngle(entry.rotation);
                    tempDraw.setLayer(entry.getObjectType());
                    // A start stand is forced to layer -1 on the entry itself, so it always goes
                    // to backLayer, and the level number added below in frontLayer is drawn over
                    // it.
                    if (entry.getObjectType() == LevelObjectType.STARTSTAND.getValue()) {
                        entry.layer = -1;
                    }
                    if (entry.layer <= 0) {
                        backLayer.add(tempDraw);
                    } else {
                        frontLayer.add(tempDraw);
                    }
                }
            }//End of if Actor is a Flag

            // STARTPOINT passed the condition above, so tempDraw is set here. The marker is hidden
            // and only its y goes to the player. With no start point, flagPass stays true and the
            // player gets the default start instead.
            if (entry.getObjectType() == LevelObjectType.STARTPOINT.getValue()) {
                flagPass = false;
                tempDraw.setVisible(false);
                // The start marker's y becomes the player's start y and the player respawns there.
                // Each STARTPOINT entry does this again, so the last one in scenery order sets the
                // start.
                player.setStartY(tempDraw.getPosition().y);
                player.respawn();
            }

            if (entry.getObjectType() == LevelObjectType.STARTSTAND.getValue()) {

                // The stand shows the 1-based level number 18 units above it. Two-digit numbers
                // shift 2 units left, so levelNumber 9 shows 10 at x - 2.
                int number = levelNumber + 1;
                float padding = 0;
                if (number > 9) {
                    padding = -2;
                }

                NumberDisplay levelLabel =
                        new NumberDisplay(tempDraw.getPosition().x + padding, tempDraw.getPosition().y + 18, 2, 0.4f);
                levelLabel.setDigitFrames(GamePack.digits);
                levelLabel.createDigitSprites();
                levelLabel.setMoving(false);
                levelLabel.setValue(levelNumber + 1);
                frontLayer.add(levelLabel);
            }
        }
        if (flagPass) {
            // Used only when no STARTPOINT was found: the player's body is synced and the player
            // respawns without a new start y.
            player.syncBody();
            player.respawn();
        }

        // Runs after the marker loop and rebuilds the flag list from scenery.
        collectFlags();
        if (debug) {
            Gdx.app.log("Object Count", "=" + currentData.size() + "; Images Count=" + temp.size() +
                            "; In Editor Mode=" + editorMode +
                            "; SceneryDis=" + sceneryEnd
            );
        }
        // One fixed physics step, then updates with delta 0, bring every layer, the player and the
        // containers in line with the new bodies without moving their timers forward.
        physicsWorld.step(PhysicsConstants.TIME_STEP);
        backLayer.update(0.0f);
        frontLayer.update(0.0f);
        player.update(0.0f);

        if (optimized) {
            platformLayer.updateVisible(0.0f);
            objectLayer.updateVisible(0.0f);

        } else {
            staticObjects.update(0.0f);
            staticPlatforms.update(0.0f);
        }

        // From here on, addToLayer revives actors and adds them as pending.
        loading = false;

    }

    /**
     * Routes an actor by the group of the LevelObjectType in bodyData.objectType. Platforms go to
     * the platform container and everything else to the object container. In optimized mode these
     * are the visible ranges; otherwise they are the static groups.
     */
    public void addToLayer(PhysicsActor object) {

        // The container is chosen from the group of the config's objectType, so the config must
        // already be applied when this is called.
        LevelObjectType type = LevelObjectType.from(object.getConfig().objectType);
        // Every actor, including helper actors, reports events to the coin counter.
        object.setEventListener(coinCounter);
        if (optimized) {
            // In optimized mode activate() runs here, and it runs again below when loading is
            // true.
            object.activate();

            if (type.GetGroup() == EntityType.PLATFORM) {
                platformLayer.add(object);
            } else {
                objectLayer.add(object);
            }
        }

        // The loading path adds actors to the static groups at once, so populate's final
        // zero-delta update already includes them.
        if (loading) {

            object.activate();

            physicsWorld.addObject(object);
            if (!optimized) {
                if (type.GetGroup() == EntityType.PLATFORM) {
                    staticPlatforms.add(object);
                } else {
                    staticObjects.add(object);
                }
            }
        } else {

            // Outside populate, the body is revived and the actor waits in the group's pending
            // list until the next refresh in update or applyLayers.
            physicsWorld.reviveObject(object);
            if (!optimized) {
                if (type.GetGroup() == EntityType.PLATFORM) {
                    staticPlatforms.addPending(object);
                } else {
                    staticObjects.addPending(object);
                }
            }
        }
    }

    /**
     * Only stores the model; no actor exists for it until populate or the scrolling spawn reaches
     * its position.
     */
    public void addModel(ModelInfo model) {
        spawner.add(model);
    }

    /**
     * Only stores the entry; it is drawn once populate or addSceneryAhead builds an actor for it.
     */
    public void addScenery(SaveEntry entry) {
        scenery.add(entry);
    }

    /**
     * Draw order is back scenery, then platforms, then objects, then front scenery, so each later
     * group is drawn over the earlier ones on the same batch.
     */
    public void draw(SpriteBatch batch) {
        if (!paused) {
            backLayer.draw(batch);
        }
        if (optimized) {
            platformLayer.draw(batch);
            objectLayer.draw(batch);
        } else {
            staticPlatforms.draw(batch);
            staticObjects.draw(batch);
        }
        if (!paused) {
            frontLayer.draw(batch);
        }
    }

    /**
     * The layer ids go to physicsWorld.removeObjects, then the active containers are refreshed so
     * that pending actors join them.
     */
    public void applyLayers(List<Integer> layers) {

        physicsWorld.removeObjects(layers);
        if (optimized) {
            platformLayer.refresh();
            objectLayer.refresh();

        } else {
            staticPlatforms.refresh();
            staticObjects.refresh();
        }

    }

    /**
     * paused follows the editor state in both modes; the visible ranges are frozen or unfrozen
     * only in optimized mode.
     */
    public void setEditorActive(boolean inEditor) {

        paused = inEditor;

        if (optimized) {
            if (inEditor) {
                platformLayer.freeze();
                objectLayer.freeze();
            } else {
                platformLayer.unfreeze();
                objectLayer.unfreeze();
            }
        }
        if (AppConfig.platform == Platform.ANDROID) {
            if (debug) {
                Gdx.app.log("Object Manager:SetEditorActive", "=" + false);
            }
        }
    }

    /**
     * Builds the invisible area in front of a fan that carries the wind effect, placed 67 units
     * from the fan along the fan's angle.
     */
    PhysicsActor createFanRange(int layer, float x, float y,PhysicsActor parent) {
        SpriteBodyActor tempItem = new SpriteBodyActor(layer,context.getCamera());
        tempItem.initSprite(GamePack.emptyFrame);
        float offset = 67;
        float vx = x + MathUtils.cos(parent.getAngle()) * offset;
        float vy = y + MathUtils.sin(parent.getAngle()) * offset;
        // The range gets the fan as its parent here, and buildObject then sets the range as the
        // fan's parent, so the two refer to each other.
        tempItem.setParent(parent);
        tempItem.configure(120f, 40, 0, PhysicsConstants.FANRANGE_BODY_TYPE, 0, 1, 0, vx, vy,
                PhysicsConstants.FANRANGE_SENSOR, 0.2f, -1, LevelObjectType.FANRANGE.getValue());
        tempItem.getConfig().visible = false;
        // The range uses category 2 and mask 5, the same pair the platform types get from
        // configureData.
        tempItem.getConfig().categoryBits = 2;
        tempItem.getConfig().maskBits = 5;
        tempItem.getConfig().shape = LevelObjectType.FANRANGE.GetShapeType();

        // The default box points right. A fan at (100, 50) with angle 0 gives x 100 to 285 and y
        // 30 to 70.
        float fx1 = x;
        float fx2 = x;
        float fy1 = y;
        float fy2 = y;
        Effect typeDir = Effect.FAN_RIGHT;
        fx2 = x + 185;
        fy2 = y + 20;
        fy1 = y - 20;
        // The angle is matched with Geometry.nearlyEquals against -π/2 (down), -π (left) and π/2 (up).
        // Any other angle, including +π, keeps the rightward box set above.
        if (Geometry.nearlyEquals(parent.getAngle(), -MathUtils.HALF_PI)) { //doWn

            fy2 = y;
            typeDir = Effect.FAN_DOWN;
            fx1 = x - 20;
            fx2 = x + 20;
            // Pointing down, the same fan gives x 80 to 120 and y -135 to 50. Pointing left, it
            // gives x -85 to 100, and y keeps the default 30 to 70.
            fy1 = y - 185;
        } else {
            if (Geometry.nearlyEquals(parent.getAngle(), -MathUtils.PI)) { //Left
                typeDir = Effect.FAN_LEFT;

                fx1 = x - 185;
                fx2 = x;
            }
        }

        if (Geometry.nearlyEquals(parent.getAngle(), MathUtils.HALF_PI)) { //Up
            typeDir = Effect.FAN_UP;
            fx1 = x - 20;
            fx2 = x + 20;
            // Pointing up, the same fan gives x 80 to 120 and y 50 to 235. This check is separate
            // from the ones above, so it runs even after they have run.
            fy2 = y + 185;
            fy1 = y;
        }
        ParticleSpawner wind = shapeFactory.obtainSpawner(typeDir, 2, 7);
        wind.attachTo(parent);
        wind.setFollowParent(true);
        // The bounds are passed as the two x values, then the top y (fy2) before the bottom y
        // (fy1).
        wind.setBounds(fx1, fx2, fy2, fy1);
        wind.setActive(true);


        // The spawner goes to the range actor, while the spawner itself is attached to the fan and
        // follows it.
        tempItem.setEffect(wind);

        addToLayer(tempItem);
        return tempItem;
    }


    /**
     * The order matters. configureData fills the model's body fields first, then createObject
     * picks the actor class. applyConfig then hands over the configured model before the
     * type-specific setup below reads getConfig() for positions. The type is read from
     * model.getConfig(), not from the configured model.
     */
    PhysicsActor buildObject(ModelInfo model) {
        // A model whose type createObject does not list gets a null actor, and applyConfig below
        // fails on it.
        int level = model.getConfig().getObjectType();
        Shaped dataReference = model.getConfig();
        ModelInfo current = configureData(dataReference, model);
        PhysicsActor tempItem = createObject(current.getModel(), level);
        // The configured model is applied before the switch, so getConfig().x and y hold the
        // object's position when the helper actors are spawned.
        tempItem.applyConfig(current.getModel());

        LevelObjectType objectType = LevelObjectType.from(level);


        // Each cast here must match the class createObject chose for the same type and layer, or
        // it throws ClassCastException. createObject picks SpriteBodyActor only for layer exactly 1,
        // and ChainActor for any other layer (a default platform's layer is its type, 0).
        switch (objectType) {
        case DEFAULT_PLATFORM:
            if (model.getModel().layer != 1) {
                ChainActor temp = (ChainActor) tempItem;
                temp.setRegionAndLayout(model.getRegion());
                temp.getBodyRegion().setOffset(dataReference.getPosition());
                temp.setLayer(dataReference.getObjectType());
            } else {
                SpriteBodyActor temp = (SpriteBodyActor) tempItem;
                temp.initSprite(model.getRegion());
                temp.getBodyRegion().setOffset(dataReference.getPosition());
                temp.setLayer(dataReference.getObjectType());
            }
            break;

        case INDIV_TOOTH:
        case INDIV_TOOTH16:
        case PLATFORM32:
            if (model.getModel().layer > 1) {
                ChainActor temp = (ChainActor) tempItem;
                temp.setRegionAndLayout(model.getRegion());
                temp.getBodyRegion().setOffset(dataReference.getPosition());
                temp.setLayer(dataReference.getObjectType());
            } else {
                SpriteBodyActor temp = (SpriteBodyActor) tempItem;
                temp.initSprite(model.getRegion());
                temp.getBodyRegion().setOffset(dataReference.getPosition());
                temp.setLayer(dataReference.getObjectType());
            }
            break;

        case ANGLED_PLATFORM_MINUS30:
        case ANGLED_PLATFORM_PLUS30:
            if (tempItem instanceof ChainActor) {
                ChainActor temp = (ChainActor) tempItem;
                temp.setRegionAndLayout(model.getRegion());
                temp.getBodyRegion().setOffset(dataReference.getPosition());
                temp.setLayer(dataReference.getObjectType());
            } else {
                SpriteBodyActor temp = (SpriteBodyActor) tempItem;
                temp.initSprite(model.getRegion());
                temp.getBodyRegion().setOffset(dataReference.getPosition());
                temp.setLayer(dataReference.getObjectType());
            }
            break;
        case TOOTH_BLOCK:
            SpriteBodyActor temp = (SpriteBodyActor) tempItem;
            temp.initSprite(model.getRegion());
            temp.getBodyRegion().setOffset(dataReference.getPosition());
            temp.setLayer(dataReference.getObjectType());
            // The tooth is spawned at the block's configured position with the ENEMY group value
            // as its layer, then set as the block's parent, so the block refers to its tooth.
            temp.setParent(spawnTooth(EntityType.ENEMY.getValue(), tempItem.getConfig().x, tempItem.getConfig().y, tempItem));
            break;

        case EDGE:
            RopeActor tempRope = (RopeActor) tempItem;
            tempRope.initSprite(model.getRegion());
            break;

        case SPIKE_HOLDER:
            SpriteBodyActor tempHolder = (SpriteBodyActor) tempItem;
            tempHolder.initSprite(model.getRegion());
            tempHolder.getBodyRegion().setOffset(dataReference.getPosition());
            tempHolder.setLayer(dataReference.getObjectType());
            // The spike is spawned 50 units from the holder in a random direction, and a REVOLUTE
            // joint connects the holder to it.
            physicsWorld.addJoint(JointType.REVOLUTE, tempItem, spawnEnemy(tempItem.getConfig().x, tempItem.getConfig().y, 50, tempItem.getLayer(), objectType, tempItem));
            break;

        case LASERBASE:
            SwingActor tempSwing = (SwingActor) tempItem;
            // The swing's animation comes from the LASER enemy group; its two timer lengths are 1
            // and 0.5 seconds, and spawnLaser then builds its beam.
            tempSwing.setControllerAndPart(animations.spawn(EnemyType.LASER, 0, 0), animations.getGroup(EnemyType.LASER));
            tempSwing.setTimerLengths(1f, 0.5f);
            spawnLaser(tempItem.getConfig().x, tempItem.getConfig().y, tempItem.getLayer(), objectType, tempSwing);
            break;

        case COIN:
            SpriteBodyActor tempCoin = (SpriteBodyActor) tempItem;
            tempCoin.initSprite(model.getRegion());
            tempCoin.getBodyRegion().setOffset(dataReference.getPosition());
            tempCoin.setLayer(dataReference.getObjectType());
            break;

        case HEART:
            SpriteBodyActor tempHeart = (SpriteBodyActor) tempItem;
            tempHeart.initSprite(model.getRegion());
            tempHeart.getBodyRegion().setOffset(dataReference.getPosition());
            tempHeart.setLayer(dataReference.getObjectType());
            break;

        case PLATFORM_UP:
            if (model.getModel().layer > 1) {
                ChainActor tempUp = (ChainActor) tempItem;
                tempUp.setRegionAndLayout(model.getRegion());
                tempUp.getBodyRegion().setOffset(dataReference.getPosition());
                tempUp.setLayer(dataReference.getObjectType());
            } else {
                SpriteBodyActor tempUp = (SpriteBodyActor) tempItem;
                tempUp.initSprite(model.getRegion());
                tempUp.getBodyRegion().setOffset(dataReference.getPosition());
                tempUp.setLayer(dataReference.getObjectType());
            }
            break;

        case PLATFORM_DOWN:
            if (model.getModel().layer > 1) {
                ChainActor tempDown = (ChainActor) tempItem;
                tempDown.setRegionAndLayout(model.getRegion());
                tempDown.getBodyRegion().setOffset(dataReference.getPosition());
                tempDown.setLayer(dataReference.getObjectType());
            } else {
                SpriteBodyActor tempDown = (SpriteBodyActor) tempItem;
                tempDown.initSprite(model.getRegion());
                tempDown.getBodyRegion().setOffset(dataReference.getPosition());
                tempDown.setLayer(dataReference.getObjectType());
            }
            break;

        case FAN:
            PhysAnimatedObject tempFan = (PhysAnimatedObject) tempItem;
            tempFan.setControllerAndPart(animations.spawn(EnemyType.FAN, 0, 0), animations.getGroup(EnemyType.FAN));
            tempFan.setLayer(dataReference.getObjectType());
            // The fan range uses FANRANGE's group value as its layer, and becomes the fan's
            // parent.
            tempFan.setParent(createFanRange(LevelObjectType.FANRANGE.GetGroup().getValue(), tempItem.getConfig().x, tempItem.getConfig().y, tempItem));
            break;

        case BREAKINGBLOCK:
            BreakingBlock tempBlock = (BreakingBlock) tempItem;

            tempBlock.setPart(model.getRegion());
            tempBlock.getBodyRegion().setOffset(dataReference.getPosition());
            tempBlock.setLayer(dataReference.getObjectType());

            // Every breaking block gets the same fixed break delay, rectangle, move type, offsets
            // and move target; none come from the level data.
            tempBlock.setBreakDelay(0.1f);
            tempBlock.setRect(-2.0f, 2.0f, 0.1f, -0.1f);
            tempBlock.applyEffect(MoveType.TRANSLATIONAL);
            tempBlock.moveTo(-5.0f, 5.0f);
            tempBlock.setOffsets(100f, 200f, 360f, 720f);
            break;

        case BAT:
            PhysAnimatedObject tempBat = (PhysAnimatedObject) tempItem;
            tempBat.setControllerAndPart(animations.spawn(EnemyType.BAT, 0, 0), animations.getGroup(EnemyType.BAT));
            break;
        case PORCUPINE:
            JumpingActor tempPorcupine = (JumpingActor) tempItem;
            tempPorcupine.initBodies(model.getRegion(), GamePack.porcupineRed, 2.8f);
            tempPorcupine.getBodyRegion().setOffset(dataReference.getPosition());
            tempPorcupine.setLayer(dataReference.getObjectType());
            // The porcupine gets its red body sprite and eye actor here, and its timer length is
            // 3.5.
            tempPorcupine.setEyes(animations.spawnWithVelocity(EnemyType.PORCUEYES, 0, 0, 0.5f, 2));
            tempPorcupine.setTimerLength(3.5f);
            break;

        case EVILOS:
            SpriteBodyActor tempEvil = (SpriteBodyActor) tempItem;
            tempEvil.initSprite(model.getRegion());
            tempEvil.getBodyRegion().setOffset(dataReference.getPosition());
            tempEvil.setLayer(dataReference.getObjectType());
            // EVILOS and OWL use the same setup with different eye types and velocity values (6.5
            // and 12.5).
            tempEvil.setEyes(animations.spawnWithVelocity(EnemyType.EVILOSEYES, 0, 0, 0, 6.5f));
            break;
        case OWL:
            SpriteBodyActor tempOwl = (SpriteBodyActor) tempItem;
            tempOwl.initSprite(model.getRegion());
            tempOwl.getBodyRegion().setOffset(dataReference.getPosition());
            tempOwl.setLayer(dataReference.getObjectType());
            tempOwl.setEyes(animations.spawnWithVelocity(EnemyType.OWLEYES, 0, 0, 0, 12.5f));
            break;

        case SLIDEBAT_UP:
            PhysAnimatedObject tempslideup = (PhysAnimatedObject) tempItem;
            tempslideup.setControllerAndPart(animations.spawn(EnemyType.SLIDEBAT, 0, 0), animations.getGroup(EnemyType.SLIDEBAT));
            break;

        case SLIDEBAT_DOWN:
            PhysAnimatedObject tempslidedown = (PhysAnimatedObject) tempItem;
            tempslidedown.setControllerAndPart(animations.spawn(EnemyType.SLIDEBAT, 0, 0), animations.getGroup(EnemyType.SLIDEBAT));
            break;

        case SNAIL:
            PhysAnimatedObject tempsnail = (PhysAnimatedObject) tempItem;
            tempsnail.setControllerAndPart(animations.spawn(EnemyType.SNAIL, 0, 0), animations.getGroup(EnemyType.SNAIL));
            tempsnail.setEyes(animations.spawnWithVelocity(EnemyType.SNAILEYES, 0, 0, -17, 0));
            // SNAIL and ZOMBIE1 are switched active with a push force in x only; their first time
            // value differs (0.65 against about 1.65), and both use 0.15 for the second.
            tempsnail.setActive(true);
            tempsnail.setTimes(0.65f, 0.15f);
            tempsnail.setPushForce(PhysicsConstants.SNAIL_SPEED, 0);

            break;

        case ZOMBIE1:
            PhysAnimatedObject tempZombie = (PhysAnimatedObject) tempItem;
            tempZombie.setControllerAndPart(animations.spawn(EnemyType.Z1, 0, 0), animations.getGroup(EnemyType.Z1));
            tempZombie.setActive(true);
            tempZombie.setTimes(1.6500001f, 0.15f);
            tempZombie.setPushForce(PhysicsConstants.ZOMBIE_SPEED, 0);
            break;

        case PORTALIN:
            PhysAnimatedObject tempportal = (PhysAnimatedObject) tempItem;
            tempportal.setControllerAndPart(animations.spawn(EnemyType.PORTALIN, 0, 0), animations.getGroup(EnemyType.PORTALIN));
            break;

        case PORTALOUT:
            PhysAnimatedObject tempportalout = (PhysAnimatedObject) tempItem;
            tempportalout.setControllerAndPart(animations.spawn(EnemyType.PORTALOUT, 0, 0), animations.getGroup(EnemyType.PORTALOUT));
            break;

        default:
        }

        // In the editor, actors are left unenabled here; outside it each actor is enabled before
        // it is returned.
        if (!editorMode) {
            tempItem.enable();
        }
        return tempItem;
    }

    /**
     * Returns the internal list itself, not a copy, so callers see later refills and their own
     * changes affect it.
     */
    public List<Float> getFlagPositions() {
        return flagPositions;
    }

    /**
     * The actor is handed to scheduleRemoval and taken out of its container right away. The
     * container is chosen by the objectType group, as in addToLayer.
     */
    public void removeBody(PhysicsActor actor) {
        physicsWorld.scheduleRemoval(actor);

        if (LevelObjectType.from(actor.getConfig().objectType).GetGroup() == EntityType.PLATFORM) {
            if (optimized) {
                platformLayer.removeSprite(actor);
            } else {
                staticPlatforms.remove(actor);
            }
        } else {
            if (optimized) {
                objectLayer.removeSprite(actor);

            } else {
                staticObjects.remove(actor);
            }
        }
    }

    /**
     * Only the entry leaves scenery; this method does not remove any actor already built for it
     * from backLayer or frontLayer.
     */
    public void removeScenery(SaveEntry model) {
        scenery.remove(model);
    }

    /**
     * Disables every actor in whichever container pair the optimized flag selects; resetObjects is
     * the matching call that enables them again.
     */
    public void pauseObjects() {

        if (optimized) {
            for (PhysicsActor actor : platformLayer) {
                actor.disable();
            }
            for (PhysicsActor actor : objectLayer) {
                actor.disable();
            }
        } else {

            for (PhysicsActor actor : staticObjects) {
                actor.disable();
            }
            for (PhysicsActor actor : staticPlatforms) {
                actor.disable();
            }

        }

    }

    /**
     * Registers the portal, then rescans every in/out pair. Only portal-ins whose getAttached() is
     * null are linked, each to every portal-out with an equal tag. getText() must not return null
     * for portal-ins.
     */
    void linkPortal(PhysicsActor actor) {
        // A non-portal actor is not registered, but it still starts the rescan below.
        if (actor.getLayer() == LevelObjectType.PORTALIN.getValue()) {
            portalIns.add(actor);
        } else if (actor.getLayer() == LevelObjectType.PORTALOUT.getValue()) {
            portalOuts.add(actor);
        }
        // Every registered pair is checked on each call, so a portal-in added before its
        // portal-out gets linked when the out arrives later.
        for (PhysicsActor portalIn : portalIns) {
            for (PhysicsActor portalOut : portalOuts) {


                if (portalIn.getAttached() == null && portalIn.getText().equals(portalOut.getText())) {
                    portalIn.setParent(portalOut);
                    if (debug) {
                        Gdx.app.log("Object Manager: AddPortals", "Portal Linked");
                    }
                }
            }
        }
    }

    /**
     * Only enables actors; nothing here moves them back or rebuilds them.
     */
    public void resetObjects() {
        if (optimized) {
            for (PhysicsActor actor : platformLayer) {
                actor.enable();
            }
            for (PhysicsActor actor : objectLayer) {
                actor.enable();
            }
        } else {
            for (PhysicsActor actor : staticObjects) {
                actor.enable();
            }
            for (PhysicsActor actor : staticPlatforms) {
                actor.enable();
            }
        }
    }


    /**
     * Keeps objectsEnd ahead of the spawn edge. The window covers the gap plus SCROLL_SPEED, so
     * after the call objectsEnd equals edge + SCROLL_SPEED. For example, objectsEnd 1600, edge
     * 1700 and SCROLL_SPEED 50 give a window of 150 and a new end of 1750. Models are only queued
     * here, not built.
     */
    void addObjectsAhead() {
        // edge is the x that models must be collected up to, SPAWN_DISTANCE ahead of the
        // viewport's left side.
        float edge = PhysicsConstants.SPAWN_DISTANCE + context.getViewport().x;
        // When the viewport has not moved past the last window, nothing is collected and
        // objectsEnd stays the same.
        if (edge > objectsEnd) {
            float window = edge - objectsEnd + PhysicsConstants.SCROLL_SPEED;
            List<ModelInfo> models = spawner.collectWithin(objectsEnd, window);
            objectsEnd += window;
            // Each queued model is built by spawnNextObject, one per update, so a batch of five
            // models takes five updates to appear.
            for (int i = 0; i < models.size(); i++) {
                pendingObjects.add(models.get(i));
            }
            if (models.size() > 0 && debug) {
                Gdx.app.log("Object Manager:CheckADdObjects","Add=" + models.size());
                addLogPending = true;
            }
        }
    }


    /**
     * Builds the oldest queued model and adds it as pending, plays a sound for some enemy types
     * and registers portals. With an empty queue it does nothing.
     */
    void spawnNextObject() {
        if (pendingObjects.size() > 0) {
            ModelInfo next = pendingObjects.get(0);
            pendingObjects.remove(0);
            PhysicsActor newObject = buildObject(next);
            addToLayer(newObject);
            if (next.getConfig().getObjectType() == LevelObjectType.BAT.getValue() || next.getConfig().getObjectType() == LevelObjectType.SLIDEBAT_UP.getValue() || next.getConfig().getObjectType() == LevelObjectType.SLIDEBAT_DOWN.getValue()) {
                // Sound 9 is played for BAT and both SLIDEBAT types, and sound 8 below for OWL.
                sounds.playSound(9);
            }
            if (debug) {
                Gdx.app.log("Object Manager:CheckADdObjects", "Object Added=" + LevelObjectType.from(next.getConfig().getObjectType()));
            }
            if (next.getConfig().getObjectType() == LevelObjectType.OWL.getValue()) {
                sounds.playSound(8);
            }
            // Portals built while scrolling are registered here, as they are in populate, so they
            // can pair with portals built earlier.
            if (next.getConfig().getObjectType() == LevelObjectType.PORTALIN.getValue() || next.getConfig().getObjectType() == LevelObjectType.PORTALOUT.getValue()) {
                linkPortal(newObject);
            }
        }
    }

    /**
     * Moves the scenery edge forward by one SCROLL_SPEED step per call and builds actors for the
     * entries in that step. A large viewport jump therefore needs several calls to catch up.
     */
    void addSceneryAhead() {
        float window = PhysicsConstants.SCROLL_SPEED;
        // For example, with sceneryEnd 600 and SCROLL_SPEED 50, viewport x 560 gives 610, which is
        // more than 600, so entries from 600 over a 50-unit window are collected and sceneryEnd
        // becomes 650.
        if (context.getViewport().x + window > sceneryEnd) {
            List<SaveEntry> windowScenery = scenery.collectWithin(sceneryEnd, window);
            sceneryEnd += window;
            if (debug) {
                Gdx.app.log("Object Manager:CheckAddScenery", "=" + sceneryEnd + ";imagesSize=" + windowScenery.size() + ";CurrentIndex=" + scenery.getCurrentIndex());
            }
            for (int i = 0; i < windowScenery.size(); i++) {

                SaveEntry entry = windowScenery.get(i);
                Actor tempDraw;
                // Unlike populate, this loop sets no layer on the actor, does not force start
                // stands to the back layer and adds no level-number label.
                if (entry.tileCount > 1) {
                    tempDraw = new TileGrid(entry.node, new Vector2(entry.posX, entry.posY),
                            entry.tileCount,
                            (int) entry.width,
                            (int) entry.height);
                    tempDraw.setVisible(true);
                    tempDraw.setAngle(entry.rotation);
                    if (entry.layer <= 0) {
                        backLayer.add(tempDraw);
                    } else {
                        frontLayer.add(tempDraw);
                    }
                } else {

                    tempDraw = new SpriteActor(entry.node, new Vector2(entry.posX, entry.posY));
                    tempDraw.setVisible(true);
                    tempDraw.setAngle(entry.rotation);
                    if (entry.layer <= 0) {
                        backLayer.add(tempDraw);
                    } else {
                        frontLayer.add(tempDraw);
                    }
                }
            }//end of Image Loop
        }// End of ScenaryAhead Check
    }// End of AddSceneryAhead function

    /**
     * Always returns 0; no state here changes it.
     */
    public int getDrawOrder() {
        return 0;
    }
}
