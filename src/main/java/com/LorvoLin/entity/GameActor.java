/*
 * Abstract physics actor that keeps a list of part actors following its body, drawn between its
 * actors and its displays. Several Controllable calls are used as settings: setVelocity stores a
 * force, applyImpulse stores a per-axis speed limit, reset turns on force application and dispose
 * turns it off. While force application is on, each update applies the stored force, zeroing it on
 * any axis whose speed is past its limit. setActive pins the actor, which fixes rotation when the
 * body is activated. The first part must exist before isPhysical or getBodyRegion is called.
 */
package com.LorvoLin.entity;

import com.LorvoLin.core.Geometry;
import com.LorvoLin.physics.Controllable;
import com.LorvoLin.physics.PhysicsActor;
import com.LorvoLin.physics.PhysicsConstants;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.common.ColliderShape;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public abstract class GameActor extends PhysicsActor implements Controllable {

    protected OrthographicCamera viewport;
    /**
     * Index 0 is treated as the body's own sprite by isPhysical and getBodyRegion.
     */
    protected List<Actor> parts;
    protected boolean pinned;
    protected Node sprite;
    /**
     * Holds the last setPosition(x, y) arguments. That call does not move the body.
     */
    protected Vector2 offset;
    /**
     * Per-axis limit set by applyImpulse and compared by absolute value in clampVelocity.
     */
    protected Vector2 speedLimit;
    protected Vector2 force;
    /**
     * Set by reset() and cleared by dispose(). While it is true, clampVelocity applies force on
     * every update.
     */
    protected boolean stopRequested;

    public GameActor(int layer, OrthographicCamera gameCamera) {
        super(layer);
        viewport = gameCamera;
        parts = new ArrayList<Actor>();
        offset = new Vector2(0, 0);
        speedLimit = new Vector2();
        force = new Vector2(0, 0);
        pinned = false;
        stopRequested = false;
    }

    /**
     * Each part is updated and then moved to the body position. An invisible part keeps its last
     * rotation.
     */
    private void updateParts(float delta) {
        for (Actor display : parts) {
            display.update(delta);
            display.setPosition(position);
            if (display.isVisible()) {
                display.setRotation(getAngle() * MathUtils.radiansToDegrees);
            }
        }
    }

    public boolean isBodyCreated() {
        return bodyCreated;
    }

    @Override
    public boolean isPhysical() {
        // Throws IndexOutOfBoundsException while parts is empty.
        return parts.get(0).isShown();
    }

    @Override
    public Node getBodyRegion() {
        return parts.get(0).getSprite();
    }

    @Override
    public float getMass() {
        if (bodyCreated)
            return body.getMass();
        else
            return 0;
    }

    @Override
    public ColliderShape getContainer() {
        return null;
    }

    @Override
    public void reset(float x, float y) {
        super.resetState();
        super.setPositionXY(x, y);
    }

    public abstract void syncBody();


    @Override
    public void reset() {
        stopRequested = true;
    }

    @Override
    public void setPosition(float x, float y) {
        offset.set(x, y);
    }

    @Override
    public void addDisplay(Actor actor) {
        displays.add(actor);
    }

    @Override
    public void drawDisplays(SpriteBatch batch) {
        for (Actor display : displays) {
            display.drawScaled(batch);
        }
    }

    @Override
    public void setActive(boolean value) {
        pinned = value;
    }

    @Override
    public boolean isOffScreenLeft(OrthographicCamera camera) {
        // pos is the body's x measured from the left edge of the camera view. For example, camera
        // x 100 and viewportWidth 80 put the edge at 60, so position.x 55 gives pos -5.
        float pos = (position.x - camera.position.x) + camera.viewportWidth /
                2f;
        float width = getWidth() / 2f;
        // A width under 1 falls back to a quarter of getHalfWidth. The actor counts as off screen
        // once pos plus that width is at or below Display.MIN_X.
        if (width < 1f)
            width = getHalfWidth() / 2f;
        return !(pos + width > Display.MIN_X);
    }

    @Override
    public void setVelocity(float dx, float dy) {
        // Stored into force, not speedLimit; clampVelocity applies it while stopRequested is set.
        force.set(dx, dy);
    }

    public List<Actor> getParts() {
        return parts;
    }

    @Override
    public void addActor(Actor actor) {
        actors.add(actor);
    }

    @Override
    public void drawActors(SpriteBatch batch) {
        for (Actor actor : actors) {
            actor.drawScaled(batch);
        }
    }

    @Override
    public boolean isOverlapping(OrthographicCamera camera) {
        return false;
    }


    /**
     * Order: physics update, then force clamping, then actors and displays, then parts. This way
     * every attachment sees the position from this frame.
     */
    @Override
    public void update(float delta) {
        super.update(delta);
        clampVelocity();
        syncParts(delta);
        updateParts(delta);
        // Guarded by !isMarkedForRemoval(), so this stops once isMarkedForRemoval reports true.
        if (PhysicsConstants.DEBUG_MODE && isBodyCreated() && !isMarkedForRemoval()) {
            if (isOffScreenLeft(viewport))
                markForRemoval();
        }
    }

    /**
     * Example: speedLimit (5, 0), velocity (6, -2) and force (10, 3) give 6 > 5 and 2 > 0, so
     * applyForce(0, 0). A zero limit on an axis blocks force on that axis whenever the body moves
     * along it.
     */
    void clampVelocity() {
        if (stopRequested) {
            float fx = force.x;
            float fy = force.y;
            // no force along an axis that is past its limit
            boolean overLimitX = Math.abs(getVelocity().x) >
                    Math.abs(speedLimit.x);
            boolean overLimitY = Math.abs(getVelocity().y) >
                    Math.abs(speedLimit.y);
            fx = (overLimitX) ? 0f : fx;
            fy = (overLimitY) ? 0f : fy;
            applyForce(fx, fy);
        }
    }

    /**
     * Stores a speed limit rather than applying an impulse.
     */
    @Override
    public void applyImpulse(float dx, float dy) {
        speedLimit.set(dx, dy);
    }

    /**
     * Parts are drawn above actors and below displays.
     */
    @Override
    public void draw(SpriteBatch batch) {
        drawActors(batch);
        for (Actor part : parts) {
            part.drawScaled(batch);
        }
        drawDisplays(batch);
    }


    void applyEnabled(boolean value) {
        for (Actor part : parts) {
            part.setEnabled(value);
        }
        for (Actor prop : actors) {
            prop.setEnabled(value);
        }
        for (Actor prop : displays) {
            prop.setEnabled(value);
        }
    }

    /**
     * A pinned actor gets fixed rotation and then dispose(), which clears any pending force
     * application.
     */
    @Override
    public void activate() {
        super.activate();
        applyEnabled(true);
        syncParts(0);
        if (pinned) {
            getBody().setFixedRotation(true);
            moveBy(0, 0);
            dispose();
        }
    }

    @Override
    public void destroyBody() {
        super.destroyBody();
        applyEnabled(false);
    }

    public void syncParts(float delta) {
        for (Actor actor : actors) {
            actor.setPosition(position);
            actor.setRotation(getAngle() * MathUtils.radiansToDegrees);
        }
        for (Actor display : displays) {
            display.setPositionXY(position.x, position.y);
            display.setRotation(getAngle() * MathUtils.radiansToDegrees);
        }
    }


    /**
     * Clears stopRequested. A zero force is applied only when vertical velocity is not nearly
     * zero.
     */
    @Override
    public void dispose() {
        stopRequested = false;
        if (!Geometry.nearlyEquals(getVelocity().y, 0f))
            applyForce(0, 0);
    }

    @Override
    public boolean isActive() {
        return pinned;
    }

}
