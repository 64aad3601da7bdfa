package com.LorvoLin.physics;

import com.LorvoLin.core.Geometry;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.LorvoLin.editor.Lifecycle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Central physics world for the game.
 * Wraps a shared Box2D {@link World} with a {@link PhysicsActor} collection, fixed-timestep stepping,
 * deferred add/remove processing and deferred joint creation.
 */
public class PhysicsWorld implements Lifecycle {

    static public final float PIXELS_PER_METER = 100.0f;
    static public final float METERS_PER_PIXEL = 1.0f / PIXELS_PER_METER;
    static final int BIN_SIZE = 16;
    protected static Vector2 gravity = PhysicsConstants.WORLD_GRAVITY;
    /**
     * Static, so every PhysicsWorld instance shares this one Box2D World, and each JointFactory is
     * bound to it.
     */
    protected static World world = new World(gravity, true);
    boolean paused;
    float worldScale;
    float timeStep;
    int velocityIterations;
    int positionIterations;

    // The array of objects in the world
    public ArrayList<PhysicsActor> objects;
    // The collection of all bodies in the world
    public Array<Body> allBodies;
    // The collection of all joints in the world
    public Array<Joint> joints;
    public ArrayList<PhysicsActor> toAdd; // Objects to be added
    public ArrayList<PhysicsActor> toRemove; // Objects to be removed
    public ArrayList<PhysicsActor> toDeactivate; // Objects to be deactivated
    public ArrayList<PhysicsActor> toActivate; // Objects to be activated
    float accumulator;
    List<Joint> jointList;
    List<JointLink> pendingJoints;
    JointFactory jointBuilder;
    protected boolean updatesEnabled;
    boolean debug;

    /**
     * Creates a new physics world.
     *
     * @param worldScale        scale parameter, stored but not used here
     * @param timeStep          fixed time step size in seconds passed to {@link World#step(float, int, int)}
     * @param velocityIterations Box2D velocity solver iterations per step
     * @param positionIterations Box2D position solver iterations per step
     */
    public PhysicsWorld(float worldScale, float timeStep, int velocityIterations, int positionIterations) {
        this.worldScale = worldScale;
        this.timeStep = timeStep;
        this.velocityIterations = velocityIterations;
        this.positionIterations = positionIterations;
        objects = new ArrayList<PhysicsActor>();
        allBodies = new Array<Body>();
        joints = new Array<Joint>();
        toAdd = new ArrayList<PhysicsActor>();
        toRemove = new ArrayList<PhysicsActor>();
        toDeactivate = new ArrayList<PhysicsActor>();
        toActivate = new ArrayList<PhysicsActor>();
        accumulator = 0;
        jointList = new ArrayList<Joint>();
        pendingJoints = new ArrayList<JointLink>();
        jointBuilder = new JointFactory(world);
        updatesEnabled = true;
        debug = false;
    }

    /**
     * Converts pixels to meters using {@link #METERS_PER_PIXEL}.
     *
     * @param pixelValue position or offset in pixels
     *
     * @return Box2D world units (meters)
     */
    public static float toMeters(float pixelValue) {
        // For example, 250 px times 0.01 gives 2.5 m.
        return pixelValue * METERS_PER_PIXEL;
    }

    /**
     * Returns the shared Box2D world instance.
     *
     * @return static Box2D {@link World} instance
     */
    public static World getWorld() {
        return world;
    }

    /**
     * Converts meters to pixels using {@link #PIXELS_PER_METER}.
     *
     * @param meterValue position or offset in Box2D world units (meters)
     *
     * @return screen/stage pixels
     */
    public static float toPixels(float meterValue) {
        // For example, 1.5 m times 100 gives 150 px.
        return meterValue * PIXELS_PER_METER;
    }

    /**
     * Gets the first actor, in list order, whose bounds contain the given point.
     *
     * @param worldX point x coordinate
     * @param worldY point y coordinate
     *
     * @return first matching actor, or {@code null} if none contain the point
     */
    public PhysicsActor getObjectAt(float worldX, float worldY) {
        for (PhysicsActor object : objects) {
            if (object.containsPoint(worldX, worldY)) {
                return object;
            }
        }
        return null;
    }

    /**
     * Gets an actor by its index in the internal list.
     *
     * @param index index of the actor in the objects array
     *
     * @return the actor at the given index
     */
    public PhysicsActor getObject(int index) {
        // The index must lie within objects, or ArrayList throws IndexOutOfBoundsException.
        return objects.get(index);
    }

    /**
     * Gets the actor that owns the given {@link BodyIndex}.
     *
     * @param bodyIndex userData stored on a Box2D body
     *
     * @return the owning actor
     */
    public PhysicsActor getActorByData(BodyIndex bodyIndex) {
        return bodyIndex.body;
    }

    /**
     * Creates a distance joint between two actors.
     * Registers the joint on both actors' joint lists.
     *
     * @param objectA first actor
     * @param objectB second actor
     * @param length  target joint length in pixels (converted to meters)
     *
     * @return the created Box2D {@link Joint}
     */
    Joint createDistanceJoint(PhysicsActor objectA, PhysicsActor objectB, float length) {
        // For example, 50 px becomes 0.5 m.
        float boxLength = PhysicsWorld.toMeters(length);
        Joint distanceJoint = jointBuilder.distanceJoint().setBodyA(objectA.getBody()).setBodyB(objectB.getBody())
                .setCollideConnected(false).setLength(boxLength).build();
        // Both actors keep the joint so that detachJoints can destroy it once, whichever actor
        // goes first.
        objectA.addJoint(distanceJoint);
        objectB.addJoint(distanceJoint);
        return distanceJoint;
    }

    /**
     * Creates a revolute joint between two actors.
     * Registers the joint on both actors' joint lists.
     *
     * @param objectA        first actor
     * @param objectB        second actor
     * @param anchorDistance anchor offset in pixels (converted to meters)
     * @param lowerLimit     lower angle limit
     * @param upperLimit     upper angle limit
     *
     * @return the created Box2D {@link Joint}
     */
    Joint createRevoluteJoint(PhysicsActor objectA, PhysicsActor objectB, float anchorDistance, float lowerLimit,
        float upperLimit) {
        // Create the revolute joint
        Joint revoluteJoint = jointBuilder.revoluteJoint().setBodyA(objectA.getBody()).setBodyB(objectB.getBody())
                .setCollideConnected(false).setAnchorA(toMeters(0), 0).setAnchorB(toMeters(anchorDistance),
                        0).setLimits(lowerLimit, upperLimit).build();
        // Only the x offset of anchor B is converted; an anchorDistance of -50 px gives -0.5 m,
        // and both y offsets are 0.
        objectA.addJoint(revoluteJoint);
        objectB.addJoint(revoluteJoint);
        return revoluteJoint;
    }

    /**
     * Collects the configs of actors whose state IDs are listed, ordered by x in {@link #BIN_SIZE}-wide columns.
     *
     * @param stateIds  body IDs ({@link PhysicsActor#getStateId()}) to include
     * @param shouldBin whether to snap positions to multiples of {@link #BIN_SIZE}
     *
     * @return list of {@link BodyData} grouped by x-ranges
     */
    public List<BodyData> binBodiesByIds(List<Integer> stateIds, boolean shouldBin) {
        HashMap<Integer, Integer> binnedBodyLookup = new HashMap<Integer, Integer>();
        // Assemble a collection of all of the body data
        ArrayList<BodyData> allBodyData = new ArrayList<BodyData>();
        // Only actors whose state ID is in stateIds are kept; duplicate IDs in stateIds still add
        // each actor once.
        for (PhysicsActor object : objects) {
            int id = object.getStateId();
            if (stateIds.contains(id)) {
                BodyData bodyData = object.getConfig();
                bodyData.x = MathUtils.round(bodyData.x);
                bodyData.y = MathUtils.round(bodyData.y);
                if (shouldBin) {
                    bodyData.x = Geometry.nearestMultiple(bodyData.x, BIN_SIZE);
                    bodyData.y = Geometry.nearestMultiple(bodyData.y, BIN_SIZE);
                }
                allBodyData.add(bodyData);
            }
        }

        // Determine the left and right boundaries of the area of bodies
        float leftMost = Float.MAX_VALUE;
        float rightMost = Float.MIN_VALUE;
        for (BodyData bodyData : allBodyData) {
            if (leftMost > bodyData.x)
                leftMost = bodyData.x;
            if (rightMost < bodyData.x)
                rightMost = bodyData.x;
        }
        // The 1-unit margin matters because columns exclude their left edge, so the leftmost body
        // still lands in the first column. For example, x values 10 and 40 give columns (9,25] and
        // (25,41].
        leftMost -= 1;
        rightMost += 1;

        float left = leftMost;
        float right = leftMost + BIN_SIZE;
        ArrayList<BodyData> binnedBodyData = new ArrayList<BodyData>();

        // Columns are contiguous and half-open, so each body is added at most once, sorted by
        // column and by input order within a column. No matching actors means the loop never runs
        // and an empty list is returned.
        while (left < rightMost) {
            // Add all objects between left and right to the binned body data
            for (int x = 0; x < allBodyData.size(); ++x) {
                BodyData bodyData = allBodyData.get(x);
                if (bodyData.x > left && bodyData.x <= right) {
                    binnedBodyData.add(bodyData);
                    binnedBodyLookup.put(x, binnedBodyData.size() - 1);
                }
            }
            // Update the left and right boundaries
            left += BIN_SIZE;
            right = left + BIN_SIZE;
        }

        allBodyData.clear();
        return binnedBodyData;
    }

    /**
     * Collects the configs of visible actors, ordered by their left edge in {@link #BIN_SIZE}-wide columns.
     *
     * @param shouldBin whether to snap positions to multiples of {@link #BIN_SIZE}
     *
     * @return list of {@link BodyData} grouped by x-ranges
     */
    public List<BodyData> binBodiesByBounds(boolean shouldBin) {
        HashMap<Integer, Integer> binnedBodyLookup = new HashMap<Integer, Integer>();
        // Assemble a collection of all of the body data
        ArrayList<BodyData> allBodyData = new ArrayList<BodyData>();
        // Only configs marked visible are kept.
        for (PhysicsActor object : objects) {
            if (object.getConfig().visible) {
                BodyData bodyData = object.getConfig();
                bodyData.x = MathUtils.round(bodyData.x);
                bodyData.y = MathUtils.round(bodyData.y);
                if (shouldBin) {
                    bodyData.x = Geometry.nearestMultiple(bodyData.x, BIN_SIZE);
                    bodyData.y = Geometry.nearestMultiple(bodyData.y, BIN_SIZE);
                }
                allBodyData.add(bodyData);
            }
        }

        // Determine the left and right boundaries of the area of bodies
        float leftMost = Float.MAX_VALUE;
        float rightMost = Float.MIN_VALUE;
        for (BodyData bodyData : allBodyData) {
            // Bodies are ordered by their left edge rather than their centre. For example, x 100
            // and width 40 give 80.
            float bodyLeft = bodyData.x - bodyData.width / 2;
            if (leftMost > bodyLeft)
                leftMost = bodyLeft;
            if (rightMost < bodyData.x)
                rightMost = bodyData.x + bodyData.width / 2;
        }
        leftMost -= 1;
        rightMost += 1;

        float left = leftMost;
        float right = leftMost + BIN_SIZE;
        ArrayList<BodyData> binnedBodyData = new ArrayList<BodyData>();

        // Same column walk as binBodiesByIds, but keyed on each body's left edge.
        while (left < rightMost) {
            // Add all objects between left and right to the binned body data
            for (int x = 0; x < allBodyData.size(); ++x) {
                BodyData bodyData = allBodyData.get(x);
                float bodyLeft = bodyData.x - bodyData.width / 2;
                if (bodyLeft > left && bodyLeft <= right) {
                    binnedBodyData.add(bodyData);
                    binnedBodyLookup.put(x, binnedBodyData.size() - 1);
                }
            }
            // Update the left and right boundaries
            left += BIN_SIZE;
            right = left + BIN_SIZE;
        }

        allBodyData.clear();
        return binnedBodyData;
    }

    /**
     * Adds an actor to the world's object list immediately (outside the step cycle).
     *
     * @param object actor to register
     */
    public void addObject(PhysicsActor object) {
        // Joins immediately, bypassing toAdd, so activate is not called.
        objects.add(object);
    }

    /**
     * Queues a deferred joint creation to be applied on the next {@link #step(float)}.
     *
     * @param type   distance or revolute joint
     * @param actorA first actor
     * @param actorB second actor
     */
    public void addJoint(JointType type, PhysicsActor actorA, PhysicsActor actorB) {
        // The joint is built only on the next unpaused step(), after that step's additions.
        pendingJoints.add(new JointLink(type, actorA, actorB));
    }

    /**
     * Draws all enabled objects onto the given batch.
     *
     * @param batch batch to draw into
     */
    public void render(SpriteBatch batch) {
        // Draw the image representing each object
        for (PhysicsActor object : objects) {
            if (object.isEnabled()) {
                object.draw(batch);
            }
        }
    }

    /**
     * Removes actors with matching state IDs immediately, then destroys every joint left in the world.
     *
     * @param stateIds body IDs to delete
     */
    public void removeObjects(List<Integer> stateIds) {
        if (debug) com.badlogic.gdx.Gdx.app.log("Destroy Obejcts Before", "=" + world.getBodyCount());
        // Collect the matching objects first, then remove them from the list
        List<PhysicsActor> safeRemove = new ArrayList<PhysicsActor>();
        for (PhysicsActor object : objects) {
            if (stateIds.contains(object.getStateId())) {
                // Joints are detached before the body is destroyed so that the partner actor drops
                // its reference as well.
                detachJoints(object);
                object.destroyBody();
                safeRemove.add(object);
            }
        }
        for (PhysicsActor object : safeRemove) {
            objects.remove(object);
        }
        if (debug && world.getJointCount() > 0) com.badlogic.gdx.Gdx.app.log("WARNING !! JOINTS REMAIN ", "=" + world.getJointCount());
        // Every joint still in the world is destroyed, including joints between actors not listed
        // in stateIds.
        world.getJoints(joints);
        for (int x = 0; x < joints.size; ++x) {
            world.destroyJoint(joints.get(x));
        }
        for (PhysicsActor object : objects) object.clearJoints();
        if (debug && world.getBodyCount() > 0) com.badlogic.gdx.Gdx.app.log("SELECTED BODY ALIVE", "=" + world.getBodyCount());
        world.clearForces();
    }

    /**
     * Pauses stepping and resets the accumulator.
     * Does not clear or destroy objects.
     */
    public void pause() {
        // The accumulator is cleared so that time spent paused is never replayed as a burst of
        // steps on resume.
        accumulator = 0.0f;
        paused = true;
    }

    /**
     * Requests removal of the actor at the given index on the next step.
     *
     * @param index index in {@link #objects}
     */
    public void removeObject(int index) {
        // Removal is deferred until the next unpaused step().
        scheduleRemoval(getObject(index));
    }

    /**
     * Destroys all joints attached to an actor before body destruction.
     * Removes the joint from the partner actor when identifiable via {@link BodyIndex}.
     *
     * @param actor actor whose joints should be unlinked
     */
    void detachJoints(PhysicsActor actor) {
        // Each joint is removed from the other actor's list, found through the body userData, and
        // then destroyed once here. The actor's own list is cleared afterwards.
        if (actor.getJoints().size() > 0) {
            for (Joint joint : actor.getJoints()) {
                Body bodyA = joint.getBodyA();
                Body bodyB = joint.getBodyB();
                BodyIndex index = null;
                boolean handled = false;
                if (bodyA != null) {
                    index = (BodyIndex) bodyA.getUserData();
                    // The first body is checked first; the second body is tried only when the
                    // first does not lead to a different actor.
                    if (index.body != null && index.body != actor) {
                        index.body.removeJoint(joint);
                        handled = true;
                    }
                }
                if (!handled && bodyB != null) {
                    index = (BodyIndex) bodyB.getUserData();
                    if (index.body != null && index.body != actor) {
                        index.body.removeJoint(joint);
                    }
                }

                if (joint != null) {
                    world.destroyJoint(joint);
                }
            }
            actor.clearJoints();
        }
    }

    public void removeObjectByData(BodyIndex bodyIndex) {
        scheduleRemoval(getActorByData(bodyIndex));
    }

    /**
     * @return number of actors in {@link #objects}
     */
    public int getObjectCount() {
        return objects.size();
    }

    /**
     * Advances the physics simulation by the given delta using a fixed-step accumulator.
     * Processes pending additions, removals, joint creations, and per-object integration each step.
     *
     * @param delta elapsed wall-clock time since the last frame in seconds
     */
    public void step(float delta) {
        if (!paused) {
            accumulator += delta;

            while (accumulator >= timeStep) {
                world.step(timeStep, velocityIterations, positionIterations);
                accumulator -= timeStep;
            }
        }

        // Queues are drained only after world.step, because Box2D forbids destroying bodies while
        // the world is stepping. While paused, nothing is drained and the queues persist.
        if (!paused) {
            // Remove objects that have been confirmed to be destroyed
            for (PhysicsActor object : toRemove) {
                detachJoints(object);
                object.destroyBody();
                objects.remove(object);
            }

            // Deactivated actors lose their body and joints but stay in objects.
            for (PhysicsActor object : toDeactivate) {
                detachJoints(object);
                object.destroyBody();
            }

            toRemove.clear();
            toDeactivate.clear();

            // Add objects that have been confirmed to be added
            for (PhysicsActor object : toAdd) {
                if (!objects.contains(object)) objects.add(object);
                object.activate();
            }

            for (PhysicsActor object : toActivate)
                object.activate();

            toActivate.clear();
            toAdd.clear();

            // Every pending link uses the same fixed pixel and angle arguments; only the link type
            // and actors vary.
            for (JointLink link : pendingJoints) {
                if (link.type == JointType.REVOLUTE) {
                    createRevoluteJoint(link.bodyA, link.bodyB, -50, -90, 80 / 3.0f);
                }
                if (link.type == JointType.DISTANCE) {
                    createDistanceJoint(link.bodyA, link.bodyB, 50);
                }
            }
            pendingJoints.clear();

            // For each object
            for (PhysicsActor object : objects) {
                if (updatesEnabled) {
                    // Integration receives the frame delta, not timeStep, and runs once per call
                    // however many world steps ran above.
                    object.update(delta);
                }

                if (object.isMarkedForRemoval()) toRemove.add(object);
                if (object.isTouched()) toAdd.add(object);
                if (object.isDirty()) toActivate.add(object);
                if (object.isDestroyed()) toDeactivate.add(object);
            }
        }
    }

    /**
     * Queues the object at the given index to be added again on the next step.
     *
     * @param index index of the object to revive
     */
    public void reviveObjectAt(int index) {
        reviveObject(getObject(index));
    }

    /**
     * Queues the object owning the given body data to be added again on the next step.
     *
     * @param bodyIndex userData of the object's body
     */
    public void reviveObjectByData(BodyIndex bodyIndex) {
        reviveObject(getActorByData(bodyIndex));
    }

    /**
     * Queues an object for removal from {@link #objects} on the next step cycle.
     * Does not immediately destroy the Box2D body.
     *
     * @param object object to remove
     */
    public void scheduleRemoval(PhysicsActor object) {
        // There is no duplicate check, so an actor queued twice is processed twice.
        toRemove.add(object);
    }

    /**
     * @return number of Box2D bodies currently in the world
     */
    public int getBodyCount() {
        return world.getBodyCount();
    }

    /**
     * Empty hook; subclasses may override it.
     *
     * @param delta elapsed wall-clock time this frame in seconds
     */
    public void onPostStep(float delta) {
    }

    /**
     * Marks an object as touched and enqueues it for adding on the next step.
     *
     * @param object object to revive
     */
    public void reviveObject(PhysicsActor object) {
        // The touched check keeps the same actor from being queued again before it is processed.
        if (!object.isTouched()) {
            object.markTouched();
            toAdd.add(object);
        }
    }

    /**
     * Runs a zero-time physics step to flush pending state without advancing simulation time.
     */
    public void settle() {
        world.step(0, velocityIterations, positionIterations);
    }

    /**
     * @return live list of objects awaiting removal (mutations affect future removal behavior)
     */
    public ArrayList<PhysicsActor> getToRemove() {
        return toRemove;
    }

    /**
     * Resumes stepping and resets the accumulator.
     */
    public void resume() {
        // Clearing the accumulator here too keeps the first step after resuming from catching up
        // on paused time.
        accumulator = 0.0f;
        paused = false;
    }

    /**
     * Alias for {@link #destroyAll()}.
     */
    public void clear() {
        destroyAll();
    }

    /**
     * Destroys all objects, joints, and bodies, then clears the object list.
     */
    public void destroyAll() {
        // Destroy all objects
        for (PhysicsActor object : objects) {
            // Each actor's joints are detached before its body is destroyed, so the actors' own
            // joint lists are emptied.
            detachJoints(object);
            object.destroyBody();
        }
        if (debug && world.getJointCount() > 0) com.badlogic.gdx.Gdx.app.log("WARNING !! JOINTS REMAIN ", "=" + world.getJointCount());
        // Joints and bodies not owned by any actor are also destroyed, joints first and then
        // bodies.
        world.getJoints(joints);
        for (int x = 0; x < joints.size; ++x) {
            world.destroyJoint(joints.get(x));
        }
        if (debug && world.getBodyCount() > 0) com.badlogic.gdx.Gdx.app.log("WARNING !! BODY COUNT", "=" + world.getBodyCount());
        world.getBodies(allBodies);
        for (int x = 0; x < allBodies.size; ++x) {
            world.destroyBody(allBodies.get(x));
        }

        objects.clear();
    }

    /**
     * Destroys Box2D bodies for any actor marked fixed.
     * Does not clear the objects list.
     */
    public void destroyDead() {
        // Fixed actors lose their bodies but remain in objects.
        for (PhysicsActor object : objects) {
            if (object.isFixed()) {
                object.destroyBody();
            }
        }
    }

    public void beginAll() {
        for (PhysicsActor object : objects) {
            object.onAttach();
        }
    }

    public void endAll() {
        for (PhysicsActor object : objects) {
            object.onDetach();
        }
    }
}
