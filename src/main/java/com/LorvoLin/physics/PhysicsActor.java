/*
 * Wraps a Box2D body for a game object whose settings live in a BodyData config measured in pixels
 * and radians. activate (or createBody) turns that config into a body in the shared PhysicsWorld,
 * converting positions and sizes to meters, and the body's user data is this actor's BodyIndex.
 * Most setters write the config first and, if a body exists, also push the value onto the body or
 * its fixtures, so a later rebuild reproduces the live state. Each update applies any queued move,
 * refreshes the cached pixel position, applies the stored constant force and then tests the grab
 * trigger, in that order. Values sent through the Setter methods go to an optional Valued
 * listener.
 */
package com.LorvoLin.physics;

import com.LorvoLin.common.ColliderShape;
import com.LorvoLin.core.Geometry;
import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Frame;
import com.LorvoLin.interfaces.Setter;
import com.LorvoLin.interfaces.Valued;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

public abstract class PhysicsActor implements Frame, Display, Setter {

    /**
     * Facing kept by setDirection and turned into an angle by getRotationOffset.
     */
    public enum Direction {
        Up, Down,Left, Right, None
    }

    /**
     * Shared by every instance and incremented before each id is read, so the first actor built
     * gets id 2, the next 3, and so on.
     */
    static int instanceCount = 1;

    protected static final float EPSILON = 0.0001f;
    /**
     * Threshold, target and offset read by checkGrab; setTarget sets all three together and arms
     * the grab.
     */
    protected float grabDistance;
    protected Display grabTarget;
    int layer;
    Valued eventListener;
    /**
     * Bounding size of the built shape in pixels; only the polygon and edge builders write these,
     * so they stay 0 for circles and boxes.
     */
    float width, height;
    protected PhysicsActor parent;
    protected Body body;
    /**
     * Deferred move: pendingX and pendingY are in meters and are applied by applyPendingMove at
     * the next update, after which savedVelocity and savedAngularVelocity are restored onto the
     * body.
     */
    boolean pendingMove;
    float pendingX, pendingY;
    float pendingAngle;
    /**
     * Meter copy of the last polygon's vertices, made by createPolygonFixture.
     */
    Vector2[] vertices;
    int id;

    /**
     * True while body holds a live Box2D body; most body calls below check it first.
     */
    protected Boolean bodyCreated;
    /**
     * Cached body position in pixels, refreshed by syncPosition; getPosition hands out this same
     * instance.
     */
    protected Vector2 position;
    protected BodyIndex state;
    /**
     * Persistent settings that activate builds the body from and that syncPosition keeps current.
     */
    protected BodyData config;
    protected PhysicsActor.Direction facing;
    protected boolean enabled;
    Vector2 savedVelocity;
    float savedAngularVelocity;
    protected boolean active;
    protected Rectangle bounds;
    protected boolean flagged;
    protected boolean removalMarked;
    protected boolean touched, dirty, destroyed;
    List<Joint> joints;
    protected Vector2 constantForce;
    protected Vector2 kinematicVelocity;
    protected Vector2 grabOffset;
    /**
     * True means no grab is armed: setTarget clears it and markReady sets it again once checkGrab
     * fires.
     */
    protected boolean ready;
    /**
     * Starts true, so checkGrab does nothing until enable is called.
     */
    protected boolean disabled;
    protected List<Actor> displays;
    protected List<Actor> actors;
    /**
     * One filter reused for every fixture; setCategoryBits and setMaskBits each change one field
     * and re-apply the whole object, so the field set earlier survives.
     */
    Filter fixtureFilter;
    protected List<Actor> parts;
    /**
     * Pixel position the body was first built at, captured by activate.
     */
    protected Vector2 initialPosition;
    protected boolean grabbed;
    protected boolean locked;

    /**
     * Every actor starts without a body, facing right, with grabbing disabled; i becomes the
     * BodyIndex index that the configure methods copy into the config.
     */
    public PhysicsActor(int i) {
        instanceCount++;
        id = instanceCount;
        bodyCreated = false;
        position = new Vector2();
        state = new BodyIndex(this, i);
        config = new BodyData();
        facing = Direction.Right;
        enabled = true;
        savedVelocity = new Vector2();
        savedAngularVelocity = 0f;
        active = true;
        bounds = new Rectangle();
        flagged = false;
        removalMarked = false;
        touched = false;
        dirty = false;
        destroyed = false;
        joints = new ArrayList<Joint>();
        constantForce = new Vector2();
        kinematicVelocity = new Vector2();
        grabOffset = new Vector2();
        ready = true;
        disabled = true;
        displays = new ArrayList<Actor>();
        actors = new ArrayList<Actor>();
        fixtureFilter = new Filter();
        parts = new ArrayList<Actor>();
        initialPosition = new Vector2();
    }

    public ColliderShape getContainer() {
        return null;
    }

    public abstract Node getBodyRegion();

    public abstract boolean isOffScreenLeft(OrthographicCamera camera);

    public boolean isOverlapping(OrthographicCamera camera) {
        return false;
    }

    public abstract boolean isPhysical();

    /** The body's mass; 0 until the body exists. */
    public float getMass() {
        return bodyCreated ? body.getMass() : 0.0F;
    }

    /** Back to the state before activate, placed at x, y. */
    public void reset(float x, float y) {
        // resetState has just destroyed the body, so setPositionXY only writes config here and the
        // next activate builds the body at x, y.
        resetState();
        setPositionXY(x, y);
    }

    public boolean isActive() {
        // Reports whether a body exists, not the active field.
        return bodyCreated;
    }

    /** The body's angle in degrees, as the other displays report their rotation. */
    @Override
    public float getRotation() {
        return getAngle() * MathUtils.radiansToDegrees;
    }

    /** Width of the body's bounding box in pixels, kept for polygons and edges (0 otherwise). */
    @Override
    public float getWidth() {
        return width;
    }

    /** Height of the body's bounding box in pixels, kept for polygons and edges (0 otherwise). */
    @Override
    public float getHeight() {
        return height;
    }

    /**
     * Back to the state before activate: the body and its joints are gone, the grab is disarmed
     * and no move is pending. The config (and so the next activate) is kept.
     */
    public void resetState() {
        // Box2D destroys the joints attached to a body together with it, so the list is emptied to
        // drop references to those joints.
        destroyBody();
        joints.clear();
        pendingMove = false;
        ready = true;
        grabbed = false;
        flagged = false;
        touched = false;
    }

    // Applies the stored force to the body's center every step.
    private void syncBody() {
        if (bodyCreated)
            body.applyForceToCenter(constantForce, true);
    }

    public boolean isTouched() {
        return touched;
    }

    public boolean isFixed() {
        return config.visible;
    }

    public String serializeConfig() {
        return config.serialize();
    }

    /**
     * Unlike the other configure overloads, builds the body at once from the arguments with no
     * vertices; density comes before restitution here, while the config-only overloads take
     * restitution first.
     */
    public void configure(float width, float height, float radius, BodyDef.BodyType bodyType, float
            density, float restitution, Vector2 position, float angle, float friction) {
        createBody(width, height, radius, null, bodyType, density, restitution,
                position.x, position.y, angle, friction);
    }

    /**
     * Writes config only; no body is touched, so these values take effect at the next activate.
     */
    public void configure(float width, float height, float radius, BodyDef.BodyType bodyType,
                          float restitution, float density, float angle, float posX, float posY,
                          boolean sensor, float friction, int group, int layer) {
        config.set(width, height, radius, bodyType, restitution, density, angle, posX,
                posY, state.index);
        config.layer = layer;
        config.sensor = sensor;
        config.friction = friction;
        config.group = group;
        this.layer = layer;
    }

    public void createBody(float width, float height, float radius, Vector2[] vertices,
                           BodyDef.BodyType bodyType, float density, float restitution, float posX,
                           float posY, float angle, float friction) {
        World world = PhysicsWorld.getWorld();
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        // Pixel position to meters for Box2D; the angle is used as radians, unchanged.
        float metersX = PhysicsWorld.toMeters(posX);
        float metersY = PhysicsWorld.toMeters(posY);
        bodyDef.position.set(metersX, metersY);
        bodyDef.angle = angle;

        // bodyCreated is set before setAngle and moveTo below, which only act on the body while
        // the flag is true.
        body = world.createBody(bodyDef);
        bodyCreated = true;
        touched = false;
        dirty = false;
        // The shape comes from config.shape, not from an argument, so setShapeType or a configure
        // call must run first; a shape other than these four leaves the body with no fixture.
        if (config.shape == ShapeType.CIRCLE) {
            createCircleFixture(radius, bodyType, density, restitution, angle, friction);
        } else if (config.shape == ShapeType.RECTANGLE) {
            createBoxFixture(width, height, bodyType, density, restitution, angle, friction);
        } else if (config.shape == ShapeType.POLYGON) {
            createPolygonFixture(vertices, bodyType, density, restitution, angle, friction);
        } else if (config.shape == ShapeType.EDGE) {
            createEdgeFixture(metersX, metersY, width, bodyType, density, restitution, angle
                    , friction);
        }

        position.set(PhysicsWorld.toPixels(body.getPosition().x), PhysicsWorld.toPixels(body.getPosition().y));
        body.setUserData(state);
        // The final angle is config.angle, which overrides the angle argument whenever the two
        // differ; for edges createEdgeFixture has just copied the argument into config.
        setAngle(config.angle);
        // For kinematic bodies kinematicVelocity is passed to moveTo, which sets linear
        // velocity.
        if (bodyType == BodyDef.BodyType.KinematicBody) {
            moveTo(kinematicVelocity.x, kinematicVelocity.y);
        }
    }

    public void applyPendingMove() {
        // The flag is cleared first. The stored meter values go straight to setTransformKeepAngle,
        // then the velocities saved by beginMove (or zeroed by setPendingMove) are put back onto
        // the body.
        if (pendingMove) {
            pendingMove = false;
            setTransformKeepAngle(pendingX, pendingY);
            body.setLinearVelocity(savedVelocity);
            setAngularVelocity(savedAngularVelocity);
        }
    }

    public void destroyBody() {
        // With no body only the removal and destroyed flags are cleared. User data is nulled
        // before destruction, so nothing that still reads it reaches this actor's state.
        if (body != null) {
            bodyCreated = false;
            body.setUserData(null);
            PhysicsWorld.getWorld().destroyBody(body);
            body = null;
        }
        removalMarked = false;
        destroyed = false;
    }

    /**
     * Arguments are meters. Velocities are copied with set, not referenced, so the body keeps its
     * motion when the move is applied; without a body nothing is queued.
     */
    protected void beginMove(float metersX, float metersY) {
        if (bodyCreated) {
            pendingMove = true;
            pendingX = metersX;
            pendingY = metersY;
            savedVelocity.set(body.getLinearVelocity());
            savedAngularVelocity = body.getAngularVelocity();
            pendingAngle = body.getAngle();
        }
    }

    @Override
    public void queueMove(float x, float y) {
        // Pixels to meters, then deferred through beginMove.
        beginMove(PhysicsWorld.toMeters(x), PhysicsWorld.toMeters(y));
    }

    public List<Joint> getJoints() {
        return joints;
    }

    public void clearJoints() {
        // Only forgets the references; any Box2D joints stay in the world.
        joints.clear();
    }

    public void setAngularVelocity(float angularVelocity) {
        body.setAngularVelocity(angularVelocity);
    }

    /**
     * Arguments are pixels; they are converted to meters here.
     */
    public void setTransform(float x, float y, float angle) {
        float bodyX = PhysicsWorld.toMeters(x);
        float bodyY = PhysicsWorld.toMeters(y);
        // The angle is radians; syncPosition then refreshes the cached pixel position and config.
        body.setTransform(bodyX, bodyY, angle);
        syncPosition();
    }

    /**
     * Unlike setTransform, x and y here are already meters, as applyPendingMove and moveBy pass
     * them.
     */
    public void setTransformKeepAngle(float x, float y) {
        float angle = body.getAngle();
        body.setTransform(x, y, angle);
        syncPosition();
    }

    public void copyTransform(PhysicsActor other) {
        // Copies the other body's meter position and angle; both actors need a body.
        body.setTransform(other.getPositionBody(), other.getAngle());
        syncPosition();
    }

    public void setKinematicVelocity(float x, float y) {
        // Stored only; it becomes the linear velocity when a kinematic body is built.
        kinematicVelocity.set(x, y);
    }

    @Override
    public void update(float delta) {
        // The pending move runs first so the position cache and the grab check below see the
        // teleported body in the same frame.
        applyPendingMove();
        syncPosition();
        syncBody();
        checkGrab();
    }

    public boolean isReady() {
        return ready;
    }

    public void enable() {
        disabled = false;
    }

    public void disable() {
        disabled = true;
    }

    public boolean containsPoint(float x, float y) {
        if (!bodyCreated) {
            return false;
        }
        // Edges are reported as containing no point, without testing fixtures.
        if (config.shape == ShapeType.EDGE) {
            return false;
        }
        Array<Fixture> flist = body.getFixtureList();
        Boolean found = false;
        float bodyX = PhysicsWorld.toMeters(x);
        float bodyY = PhysicsWorld.toMeters(y);
        // The pixel point, now in meters, is tested against each fixture; the loop stops at the
        // first hit, and a body without fixtures gives false.
        for (Fixture f : flist) {
            found = f.testPoint(bodyX, bodyY);
            if (found) {
                break;
            }
        }
        return found;
    }

    /**
     * Fires at most once per grab call, because markReady sets ready and only grab clears it
     * again. The trigger is this actor's cached x minus the target's cached x dropping below
     * grabDistance. The check returns at once while the actor is disabled.
     */
    public void checkGrab() {
        if (disabled) {
            return;
        }

        // Example: position.x 300, target x 250 and grabDistance 60 give 50 < 60, so it fires. The
        // difference is signed, so an actor left of the target (200 − 250 = −50) passes any
        // positive distance.
        if (bodyCreated && grabTarget != null && grabTarget.isActive() && !ready && position.x - grabTarget.getPosition().x < grabDistance) {
            markReady();
            // Applies grabOffset as a velocity only when getPosition().x is near zero. Dynamic
            // bodies get it through applyLinearImpulse and kinematic bodies through moveTo; static
            // bodies are left unchanged.
            if (Geometry.nearlyEquals(getVelocity().x, 0f)) {
                if (body.getType() == BodyDef.BodyType.DynamicBody)
                    applyLinearImpulse(grabOffset.x, grabOffset.y);
                else if (body.getType() == BodyDef.BodyType.KinematicBody)
                    moveTo(grabOffset);
            }
        }
    }

    public void markReady() {
        // Also sets grabbed, which only resetState clears.
        ready = true;
        grabbed = true;
    }

    @Override
    public void moveTo(float x, float y) {
        // Velocity in Box2D units with no pixel conversion; needs a body.
        body.setLinearVelocity(x, y);
    }

    public void moveTo(Vector2 point) {
        moveTo(point.x, point.y);
    }

    public void syncPosition() {
        // Mirrors the body into the cache and config, so serializeConfig and a later rebuild see
        // the current place and angle; without a body the cache is reset from config.
        if (bodyCreated) {
            position.set(PhysicsWorld.toPixels(body.getPosition().x), PhysicsWorld.toPixels(body.getPosition().y));
            config.x = position.x;
            config.y = position.y;
            config.angle = body.getAngle();
        } else {
            position.set(config.x, config.y);
        }
    }

    @Override
    public Vector2 getPosition() {
        return position;
    }

    public Vector2 getPositionBody() {
        // Meters, straight from the body. libGDX reuses the vector it returns here and in
        // getVelocity, so a caller that keeps it should copy it.
        return body.getPosition();
    }

    public Vector2 getVelocity() {
        return body.getLinearVelocity();
    }

    /**
     * Config is updated even without a body, so a later activate places the body here.
     */
    public void setPositionXY(float x, float y) {
        if (bodyCreated) {
            setBodyPosition(x, y);
        }
        config.x = x;
        config.y = y;
    }

    @Override
    public void setBodyPosition(float x, float y) {
        // Expects a body; the angle is kept, and syncPosition mirrors the new place into config.
        float metersX = PhysicsWorld.toMeters(x);
        float metersY = PhysicsWorld.toMeters(y);
        float angle = body.getAngle();
        body.setTransform(metersX, metersY, angle);
        syncPosition();
    }

    public abstract void draw(SpriteBatch spriteBatch);

    @Override
    public int getLayer() {
        return layer;
    }

    @Override
    public boolean isSensor() {
        return config.sensor;
    }

    @Override
    public void setSensor(boolean sensor) {
        // Config first so the next activate re-applies it; live fixtures are updated only while a
        // body exists.
        config.sensor = sensor;
        if (bodyCreated)
            for (Fixture f : body.getFixtureList())
                f.setSensor(sensor);
    }

    public boolean isFixedRotation() {
        return config.fixedRotation;
    }

    public void setFixedRotation(boolean fixedRotation) {
        config.fixedRotation = fixedRotation;
        if (bodyCreated)
            body.setFixedRotation(config.fixedRotation);
    }

    public void setAngle(float rad) {
        if (bodyCreated) {
            float x = body.getPosition().x;
            float y = body.getPosition().y;
            // Keeps the body's meter position and changes only its angle, in radians; config.angle
            // is written with or without a body.
            body.setTransform(x, y, rad);
            syncPosition();
        }
        config.angle = rad;
    }

    @Override
    public void setPosition(Vector2 position) {
        // Goes straight to setBodyPosition, so unlike setPositionXY it needs a body.
        setBodyPosition(position.x, position.y);
    }

    public int getStateId() {
        return state.index;
    }

    public void setConstantForce(float x, float y) {
        // Applied every update by syncBody to the body's center while a body exists; the zero
        // vector it starts as applies no force.
        constantForce.set(x, y);
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void moveBy(float dx, float dy) {
        // dx and dy are pixels, converted and added to the body's meter position; needs a body.
        float metersX = PhysicsWorld.toMeters(dx);
        float metersY = PhysicsWorld.toMeters(dy);
        Vector2 current = body.getPosition();
        setTransformKeepAngle(current.x + metersX, current.y + metersY);
    }

    @Override
    public float getAngle() {
        if (bodyCreated) {
            return body.getAngle();
        }
        return config.angle;
    }

    public PhysicsActor.Direction getDirection() {
        return facing;
    }

    public void setEnabled(boolean b) {
        enabled = b;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // Rotation in radians that matches the facing direction.
    public float getRotationOffset() {
        // Example: Down gives −π/2, and None gives π, the same as Left.
        switch (facing) {
            case Right:
                return 0f;
            case Left:
                return MathUtils.PI;
            case Down:
                return -MathUtils.HALF_PI;
            case None:
                return MathUtils.PI;
            case Up:
                return MathUtils.HALF_PI;
        }
        return MathUtils.PI;
    }

    public void setDirection(Direction direction) {
        facing = direction;
        // Also kept in config so it persists with the other settings.
        config.direction = direction;
    }

    void createCircleFixture(float radius, BodyDef.BodyType bodyType, float density, float restitution,
                             float angle, float friction) {
        // The filter is not set here, so the category and mask bits come from setCategoryBits and
        // setMaskBits, which activate calls after createBody.
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.restitution = restitution;
        fixtureDef.friction = friction;
        fixtureDef.shape = new CircleShape();
        // Radius is given in pixels. The shape can be disposed right after createFixture because
        // Box2D copies it into the fixture.
        fixtureDef.shape.setRadius(PhysicsWorld.toMeters(radius));
        body.createFixture(fixtureDef);
        fixtureDef.shape.dispose();
    }

    void createBoxFixture(float width, float height, BodyDef.BodyType bodyType, float density, float
            restitution, float angle, float friction) {
        // setAsBox takes half extents, so a 64 by 32 pixel box becomes half extents of 32 and 16
        // pixels, in meters.
        float metersW = PhysicsWorld.toMeters(width / 2f);
        float metersH = PhysicsWorld.toMeters(height / 2f);
        PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox(metersW, metersH);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.restitution = restitution;
        fixtureDef.friction = friction;
        fixtureDef.shape = polygonShape;
        body.createFixture(fixtureDef);
        polygonShape.dispose();
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public boolean isVisible() {
        return true;
    }

    public PhysicsActor getAttached() {
        return parent;
    }

    public void setParent(PhysicsActor parent) {
        this.parent = parent;
    }

    public void setTarget(Display target, float distance, float offsetX, float offsetY) {
        grabTarget = target;
        grabDistance = distance;
        grabOffset.set(offsetX, offsetY);
        // Arms the grab; checkGrab can now fire once, and markReady disarms it again.
        ready = false;
    }

    public int getId() {
        return id;
    }

    public ShapeType getShapeType() {
        return config.shape;
    }


    public void setIndex(int i) {
        // The BodyIndex object is kept; it is set as the body's user data again when a body
        // exists.
        state.setIndex(i);
        if (bodyCreated)
            body.setUserData(state);
    }

    @Override
    public float getHalfWidth() {
        // The extent is picked by shape; any other shape yields 0.
        if (config.shape == ShapeType.CIRCLE)
            return config.radius;
        else if (config.shape == ShapeType.RECTANGLE)
            return config.width;
        else if (config.shape == ShapeType.POLYGON)
            return width;
        else if (config.shape == ShapeType.EDGE)
            return width;
        return 0;
    }

    @Override
    public float getHalfHeight() {
        if (config.shape == ShapeType.CIRCLE)
            return config.radius;
        else if (config.shape == ShapeType.RECTANGLE)
            return config.height;
        else if (config.shape == ShapeType.POLYGON)
            return height;
        else if (config.shape == ShapeType.EDGE)
            return height;
        return 0;
    }

    @Override
    public float getRadius() {
        if (config.shape == ShapeType.CIRCLE)
            return config.radius;
        return 0;
    }

    @Override
    public void setLayer(int layer) {
        this.layer = layer;
    }

    void createEdgeFixture(float metersX, float metersY, float width, BodyDef.BodyType bodyType, float
            density, float restitution, float angle, float friction) {
        // Half the pixel width, in meters; the edge runs from −w to +w along the body's local x
        // axis, centred on the body origin.
        width = PhysicsWorld.toMeters(width / 2f);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.restitution = restitution;
        fixtureDef.friction = friction;
        EdgeShape polygonShape = new EdgeShape();
        polygonShape.set(-width, 0, width, 0);
        fixtureDef.shape = polygonShape;
        // Full edge length converted back to pixels; height is fixed at 1.
        this.width = PhysicsWorld.toPixels(width * 2f);
        height = 1.0f;
        config.angle = angle;
        body.createFixture(fixtureDef);
        fixtureDef.shape.dispose();
    }

    public void addDisplay(Actor actor) {
        displays.add(actor);
    }

    public void addActor(Actor actor) {
        actors.add(actor);
    }

    @Override
    public void setEventListener(Valued valued) {
        this.eventListener = valued;
    }

    @Override
    public void setFloat(int index, float value) {
        // With no listener the value is dropped; setFloat and setInt both forward to setStart.
        if (eventListener != null)
            eventListener.setStart(index, value);
    }

    @Override
    public void setInt(int index, int value) {
        if (eventListener != null)
            eventListener.setStart(index, value);
    }

    @Override
    public void setString(int index, String value) {
        if (eventListener != null)
            eventListener.setText(index, value);
    }

    @Override
    public void setBoolean(int index, boolean value) {
        if (eventListener != null)
            eventListener.setFlag(index, value);
    }

    @Override
    public float getRestitution() {
        return config.restitution;
    }

    @Override
    public float getFriction() {
        return config.friction;
    }

    @Override
    public void setRadius(float value) {
        config.radius = value;
    }

    @Override
    public void applyLinearImpulse(float impulseX, float impulseY) {
        if (bodyCreated)
            body.applyLinearImpulse(impulseX, impulseY, body.getWorldCenter().x, body.getWorldCenter().y, true);
    }

    @Override
    public void setFloat(Valued valued, int index, float value) {
        // These overloads write straight to the given object, with no null check, unlike the
        // listener versions above.
        valued.setStart(index, value);
    }

    @Override
    public void setInt(Valued valued, int index, int value) {
        valued.setStart(index, value);
    }

    @Override
    public void setString(Valued valued, int index, String value) {
        valued.setText(index, value);
    }

    @Override
    public void setBoolean(Valued valued, int index, boolean value) {
        valued.setFlag(index, value);
    }

    @Override
    public void raiseEvent(int event) {
        // Nothing happens when no listener is set.
        if (eventListener != null)
            eventListener.trigger(event);
    }

    public void applyConfig(BodyData bodyData) {
        // The given data goes through config.copyFrom, so this actor keeps its own config object;
        // the body is unchanged until the next activate.
        config.copyFrom(bodyData);
        layer = bodyData.layer;
    }

    public void drawDisplays(SpriteBatch spriteBatch) {
        // Each actor draws itself with drawScaled in insertion order; displays and actors have
        // separate draw calls, so the caller decides which list is drawn first.
        for (Actor actor : displays) {
            actor.drawScaled(spriteBatch);
        }
    }

    public void drawActors(SpriteBatch spriteBatch) {
        for (Actor actor : actors) {
            actor.drawScaled(spriteBatch);
        }
    }

    @Override
    public void setFixed(boolean fixed) {

    }

    public BodyData getConfig() {
        return config;
    }

    public void activate() {
        // The body is built only once; calling again with a body only clears touched and dirty.
        if (!bodyCreated) {
            // Where the body is first built is where it can be sent back to.
            initialPosition.set(config.x, config.y);
            createBody(config.width, config.height, config.radius, config.vertices,
                    config.physicsType, config.density, config.restitution, config.x, config.y,
                    config.angle, config.friction);
            // These run after createBody, so each takes its bodyCreated branch and pushes the
            // config values onto the new fixtures, including the filter bits the circle, box and
            // edge builders leave unset.
            setSensor(config.sensor);
            setFixedRotation(config.fixedRotation);
            setCategoryBits(config.categoryBits);
            setMaskBits(config.maskBits);
            layer = config.layer;
        }
        touched = false;
        dirty = false;
    }

    @Override
    public void setRestitution(float restitution) {
        config.restitution = restitution;
        if (bodyCreated)
            for (Fixture f : body.getFixtureList()) f.setRestitution(restitution);
    }

    @Override
    public void setFriction(float friction) {
        config.friction = friction;
        if (bodyCreated)
            for (Fixture f : body.getFixtureList()) f.setFriction(friction);
    }

    @Override
    public void setDensity(float density) {
        // Config only; existing fixtures keep their density until the body is rebuilt.
        config.density = density;
    }

    public void setCategoryBits(short categoryBits) {
        config.categoryBits = categoryBits;
        if (bodyCreated) {
            // setMaskBits writes the other field of this same filter, and both are re-applied to
            // every fixture.
            fixtureFilter.categoryBits = config.categoryBits;
            for (Fixture f : body.getFixtureList()) {
                f.setFilterData(fixtureFilter);
            }
        }
    }

    public void setMaskBits(short maskBits) {
        config.maskBits = maskBits;
        if (bodyCreated) {
            fixtureFilter.maskBits = config.maskBits;
            for (Fixture f : body.getFixtureList()) f.setFilterData(fixtureFilter);
        }
    }

    @Override
    public void rotate(float deltaAngle) {
        if (bodyCreated) {
            float x = body.getPosition().x;
            float y = body.getPosition().y;
            float angle = body.getAngle();
            // With a body the angle is wrapped by Geometry.wrapAngle; without one, config.angle
            // simply accumulates, e.g. 3.0 plus 0.5 stays 3.5 until the body is built.
            body.setTransform(x, y, Geometry.wrapAngle(angle + deltaAngle));
            syncPosition();
        }
        if (!bodyCreated) config.angle += deltaAngle;
    }

    void createPolygonFixture(Vector2[] vectors, BodyDef.BodyType bodyType, float density, float
            restitution, float angle, float friction) {
        // The bounds are taken from the pixel coordinates before conversion: vertices (0,0),
        // (40,0) and (20,30) give width 40 and height 30.
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        vertices = new Vector2[vectors.length];
        for (int i = 0; i < vectors.length; i++) {
            if (minX > vectors[i].x) {
                minX = vectors[i].x;
            }
            if (maxX < vectors[i].x) {
                maxX = vectors[i].x;
            }
            if (minY > vectors[i].y) {
                minY = vectors[i].y;
            }
            if (maxY < vectors[i].y) {
                maxY = vectors[i].y;
            }
            // Each vertex is copied into a new meter vector, so the caller's array is left as it
            // was.
            vertices[i] = new Vector2(PhysicsWorld.toMeters(vectors[i].x), PhysicsWorld
                    .toMeters(vectors[i].y));
        }
        width = (maxX - minX);
        height = (maxY - minY);
        PolygonShape polygonShape = new PolygonShape();
        polygonShape.set(vertices);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.restitution = restitution;
        fixtureDef.friction = friction;
        fixtureDef.shape = polygonShape;
        // On the first build fixtureFilter still holds the Filter defaults, since setCategoryBits
        // and setMaskBits only write it while a body exists; activate re-applies the config bits
        // right after.
        fixtureDef.filter.categoryBits = fixtureFilter.categoryBits;
        fixtureDef.filter.maskBits = fixtureFilter.maskBits;
        body.createFixture(fixtureDef);
        polygonShape.dispose();
    }

    /**
     * Stores polygon settings in config only; no body is built until activate or
     * createBody runs.
     */
    public void configure(Vector2[] vectors, BodyDef.BodyType bodyType, float restitution, float
            density, float angle, float posX, float posY, boolean sensor, float friction,
                          int group, int layer) {
        config.setPolygon(vectors, bodyType, restitution, density, angle, posX, posY, state
                .index);
        config.layer = layer;
        config.sensor = sensor;
        config.friction = friction;
        config.group = group;
        this.layer = layer;
    }

    public Vector2 toLocalPoint(Vector2 point) {
        if (bodyCreated) {
            // Converts a world point in meters to the body's local frame; null without a body.
            return body.getLocalPoint(point);
        }
        return null;
    }

    public Body getBody() {
        return body;
    }

    @Override
    public void setWidth(float width) {
        config.width = width;
    }

    @Override
    public void setHeight(float height) {
        config.height = height;
    }

    @Override
    public void setRotation(float value) {
        setAngle(value);
    }

    @Override
    public void setGravityScale(float scale, float y) {
        // Only scale is used and y is not read; with no body nothing is stored, so a later
        // activate does not restore it.
        if (bodyCreated)
            body.setGravityScale(scale);

    }

    public void setVisible2(boolean visible) {
        config.visible = visible;
    }

    public void setShapeType(ShapeType shapeType) {
        config.shape = shapeType;
    }

    public void setTexture(String texturePath) {
        config.texture = texturePath;
    }

    public String getText() {
        return config.texture;
    }

    public void addJoint(Joint joint) {
        // Duplicates are ignored; contains compares with equals.
        if (!joints.contains(joint)) {
            joints.add(joint);
        }
    }

    public void removeJoint(Joint joint) {
        if (joints.contains(joint)) {
            joints.remove(joint);
        }
    }

    public void markForRemoval() {
        removalMarked = true;
    }

    public boolean isMarkedForRemoval() {
        return removalMarked;
    }

    public void markTouched() {
        touched = true;
    }

    public void markDirty() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void markDestroyed() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void applyForce(float x, float y) {
        if (bodyCreated)
            body.applyForceToCenter(x, y, true);
    }

    public void setPendingMove(float x, float y) {
        // Pixels to meters; unlike queueMove, both velocities are zeroed, so the body comes to
        // rest at the new place.
        if (bodyCreated) {
            pendingMove = true;
            pendingX = PhysicsWorld.toMeters(x);
            pendingY = PhysicsWorld.toMeters(y);
            savedVelocity.set(0, 0);
            savedAngularVelocity = 0;
            pendingAngle = 0;
        }
    }
}
