/*
 * Physics actor drawn through a SpriteAnimator controller that follows the body's position and
 * rotation. Once ready and active, it alternates between a moving phase, which applies pushForce
 * on every update until moveTimer finishes, and a waiting phase that lasts until waitTimer
 * finishes. markReady switches an active body to dynamic and calls reset, which starts the cycle
 * at a random point within the wait length. setTimes sets both lengths, setPosition(Vector2) sets
 * the push force, and destroyBody disables the attachments and releases the eyes.
 */
package com.LorvoLin.entity;

import com.LorvoLin.core.Timer;
import com.LorvoLin.motion.SpriteAnimator;
import com.LorvoLin.physics.PhysicsActor;
import com.LorvoLin.physics.PhysicsConstants;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.interfaces.Attachable;
import com.LorvoLin.interfaces.Holder;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.interfaces.Touchable;
import com.LorvoLin.common.ColliderShape;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;

/**
 * setController or setControllerAndPart must run before update, draw, activate, markReady or
 * isPhysical, because controller is used without a null check.
 */
public class PhysAnimatedObject extends PhysicsActor implements Touchable,
        Attachable {

    OrthographicCamera viewport;
    protected SpriteAnimator controller;
    Holder part;
    SpriteAnimator eyes;
    float offsetX, offsetY;
    /**
     * Gates both the move and wait cycle and the switch to a dynamic body in markReady.
     */
    boolean active;

    /**
     * Both limits are 0 until setTimes, where the wait argument goes to waitTimer and the start
     * argument goes to moveTimer.
     */
    Timer moveTimer, waitTimer;

    Vector2 pushForce;

    /**
     * true during the pushing phase and false during the waiting phase.
     */
    boolean moving;
    /**
     * true by default, so every reset() writes a log line.
     */
    boolean debugLog;


    public PhysAnimatedObject(int layer, OrthographicCamera gameCamera) {
        super(layer);
        viewport = gameCamera;
        active = false;
        moveTimer = new Timer(0f, true);
        waitTimer = new Timer(0f, true);
        pushForce = new Vector2();
        moving = false;
        debugLog = true;
    }


    // alternates between pushing with pushForce and waiting
    private void updateCycle(float delta) {
        if (bodyCreated && active) {
            // pushForce is applied on every update of the moving phase.
            if (moving) {
                moveTimer.update(delta);
                applyForce(pushForce.x, pushForce.y);
                // Ending the moving phase zeroes the force and restarts waitTimer, so the wait
                // always begins from its start.
                if (moveTimer.finished) {
                    moveTimer.reset();
                    moving = false;
                    waitTimer.reset();
                    applyForce(0, 0);
                    return;
                }
            } else {
                waitTimer.update(delta);
                // The push force is first applied on the next update, in the moving branch.
                if (waitTimer.finished) {
                    moveTimer.reset();
                    moving = true;
                    waitTimer.reset();
                }
            }
        }
    }

    @Override
    public void markReady() {
        // Runs only once: later calls do nothing while ready stays true. setActive must be called
        // before this, or the body keeps its type.
        if (!ready) {
            super.markReady();
            if (active) {
                getBody().setType(BodyDef.BodyType.DynamicBody);
            }
            reset();
        }
    }


    public boolean isBodyCreated() {
        return bodyCreated;
    }

    @Override
    public boolean isPhysical() {
        return controller.isShown();
    }

    @Override
    public Node getBodyRegion() {
        return controller.getSprite();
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

    public SpriteAnimator getBodySprite() {
        return controller;
    }

    @Override
    public void reset(float x, float y) {
        super.resetState();
        super.setPositionXY(x, y);
    }

    @Override
    public void reset() {
        // Drawn from [0, waitTimer.limit], and 0 when no wait length is set. The animation and the
        // wait timer both advance by this amount. For example, a limit of 2 and a draw of 1.5
        // start the wait 1.5 in.
        float randomOffset = MathUtils.random(0f, waitTimer.limit);
        moveTimer.reset();
        waitTimer.reset();
        moving = false;
        controller.update(randomOffset);
        // Has an effect only when the body exists and the object is active. Because moving is
        // false, only waitTimer advances.
        updateCycle(randomOffset);
        if(debugLog)
        Gdx.app.log("PhysAnimatedObject:ActivateMove", "=" + randomOffset);
    }

    public void setPushForce(float x, float y) {
        pushForce.set(x, y);
    }

    @Override
    public void setEyes(SpriteAnimator animator) {
        eyes = animator;
    }

    public void setController(SpriteAnimator animator) {
        controller = animator;
    }

    public void setControllerAndPart(SpriteAnimator animator,
                                     Holder holder) {
        controller = animator;
        part = holder;
    }

    /**
     * Sets the push force, not the position.
     */
    @Override
    public void setPosition(Vector2 position) {
        setPushForce(position.x, position.y);
    }

    /**
     * Only stores the flag. The body becomes dynamic only if this is true when markReady runs.
     */
    @Override
    public void setActive(boolean value) {
        active = value;
    }

    @Override
    public boolean isOffScreenLeft(OrthographicCamera camera) {
        return controller.isOffScreenLeft(camera);
    }

    @Override
    public boolean isOverlapping(OrthographicCamera camera) {
        return false;
    }

    @Override
    public void draw(SpriteBatch batch) {
        drawActors(batch);
        controller.drawScaled(batch);
        drawDisplays(batch);
    }

    @Override
    public void releaseEyes(){
        if (eyes != null) {
            eyes.setEnabled(false);
            eyes = null;
        }
    }

    @Override
    public void setTimes(float wait, float start) {
        waitTimer.limit = wait;
        moveTimer.limit = start;
    }

    /**
     * The controller is placed at the body position before the attachments are enabled and synced.
     */
    @Override
    public void activate() {
        super.activate();
        controller.setPosition(position);
        applyEnabled(true);
        syncParts(0);
    }

    void applyEnabled(boolean value) {
        controller.setEnabled(value);
        for (Actor actor : actors) {
            actor.setEnabled(value);
        }
        for (Actor prop : displays) {
            prop.setEnabled(value);
        }
    }

    @Override
    public void destroyBody() {
        super.destroyBody();
        applyEnabled(false);
        // Disables the eyes and drops the reference, so later calls find none.
        releaseEyes();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        controller.setPosition(position);
        syncParts(delta);
        // An invisible controller keeps its last rotation.
        if (controller.isVisible()) {
            controller.setRotation(getAngle() * MathUtils.radiansToDegrees);
        }
        // The move and wait cycle runs only after markReady.
        if (ready) {
            updateCycle(delta);
        }
        // Guarded by !isMarkedForRemoval(), so this stops once isMarkedForRemoval reports true.
        if (PhysicsConstants.DEBUG_MODE && isBodyCreated() && !isMarkedForRemoval()) {
            if (isOffScreenLeft(viewport))
                markForRemoval();
        }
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

}
