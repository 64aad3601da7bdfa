package com.LorvoLin.entity;

import com.LorvoLin.core.Timer;
import com.LorvoLin.motion.WobbleActor;
import com.LorvoLin.physics.PhysicsActor;
import com.LorvoLin.physics.PhysicsConstants;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.common.ColliderShape;
import com.LorvoLin.common.MoveType;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

/**
 * Physics-based interactive breakable
 */
public class BreakingBlock extends PhysicsActor {

    /**
     * breakTimer drives both the break delay and the periodic return to initialPosition. Its limit
     * stays 0 until setSpeed.
     */
    Timer breakTimer;

    boolean broken;
    protected OrthographicCamera viewport;

    protected WobbleActor body2;

    public BreakingBlock(int layer, OrthographicCamera gameCamera) {
        super(layer);
        viewport = gameCamera;
        breakTimer = new Timer(0, true);
        broken = false;
    }

    // periodically puts the block back at its initial position
    private void updateBreak(float delta) {
        // On finish the timer restarts and the block returns to initialPosition, whether or not it
        // is broken.
        // Only while a grab is armed: otherwise a fallen block is pulled back every period.
        if (bodyCreated && !ready) {
            breakTimer.update(delta);
            if (breakTimer.finished) {
                breakTimer.reset();
                super.setPositionXY(initialPosition.x, initialPosition.y);
            }
        }
    }

    public boolean isVisible2() {
        return bodyCreated;
    }

    @Override
    public boolean isPhysical() {
        return body2.isShown();
    }

    @Override
    public Node getBodyRegion() {
        return body2.getSprite();
    }

    @Override
    public float getSpan() {
        if (bodyCreated)
            return body.getMass();
        else
            return 0;
    }

    @Override
    public ColliderShape getContainer() {
        return null;
    }

    public void syncBody() {
        // Repeat contacts while broken are ignored. A new break can start only after
        // updateBreakTimer clears broken.
        if (!broken) {
            broken = true;
            breakTimer.reset();
            body2.start();
            body2.randomize();
        }
    }

    public void setPart(Node sprite2) {
        // Must run before any method that uses body2, which is null until here. body2 starts
        // visible but inactive until the break delay ends.
        body2 = new WobbleActor(sprite2, new Vector2
                (position));
        body2.setVisible(true);
        body2.setActive(false);
    }

    public void setRect(float dx, float dy, float width, float height) {
        body2.setBounds(dx, dy, width, height);
    }

    public void applyEffect(MoveType type) {
        body2.setMode(type);
    }

    public Actor getBody2() {
        return body2;
    }

    public void setDrawable(Node node) {
        body2.setSprite(node);
    }

    public void setOffsets(float dx, float dy, float angle, float angle2) {
        body2.initMotion(dx, dy);
        body2.setRotationRange(angle, angle2);
    }

    void applyEnabled(boolean value) {
        body2.setEnabled(value);
        for (Actor actor : actors) {
            actor.setEnabled(value);
        }
        for (Actor prop : displays) {
            prop.setEnabled(value);
        }
    }

    public void setSpeed(float speed) {
        breakTimer.limit = speed;
    }

    // once the break delay is over, the block becomes a falling dynamic body
    public void updateBreakTimer(float delta) {
        if (broken) {
            breakTimer.update(delta);
            if (breakTimer.finished) {
                // broken is cleared before the body switches to DynamicBody, so a later syncBody
                // can start a new break.
                broken = false;
                body2.setActive(true);
                // Reverses the setFixedRotation(true) made in activate.
                getBody().setFixedRotation(false);
                getBody().setType(BodyDef.BodyType.DynamicBody);
            }
        }
    }

    public void syncParts(float delta) {
        for (Actor actor : actors) {
            actor.setPosition(position);
            actor.setRotation(getAngle() * 57.295776F);
        }
        for (Actor display : displays) {
            display.setPositionXY(position.x, position.y);
            display.setRotation(getAngle() * 57.295776F);
        }
    }

    @Override
    public void reset(float x, float y) {
        super.resetState();
        super.setPositionXY(x, y);
    }

    public void moveTo(float angle1, float angle2) {
        body2.setAngleLimits(angle1, angle2);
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
    public boolean isOffScreenLeft(OrthographicCamera camera) {
        return body2.isOffScreenLeft(camera);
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

    @Override
    public void draw(SpriteBatch batch) {
        drawActors(batch);
        body2.drawScaled(batch);
        drawDisplays(batch);
    }

    @Override
    public void activate() {
        super.activate();
        applyEnabled(true);
        syncParts(0);
        // Set again on every activation; only updateBreakTimer sets it back to false after a
        // break.
        getBody().setFixedRotation(true);
    }

    @Override
    public void destroyBody() {
        super.destroyBody();
        applyEnabled(false);
    }

    @Override
    public void update(float delta) {
        // Break handling runs before body2 updates and copies the new position. The angle is
        // copied only while body2 is visible.
        super.update(delta);
        updateBreak(delta);
        syncParts(delta);
        updateBreakTimer(delta);
        body2.update(delta);
        body2.setPosition(position);
        if (body2.isVisible()) {
            body2.setRotation(getAngle() * 57.295776F);
        }
        // Guarded by !isStatic(), so this stops once isStatic reports true.
        if (PhysicsConstants.DEBUG_MODE && isVisible2() && !isStatic()) {
            if (isOffScreenLeft(viewport))
                markStatic();
        }
    }

}
