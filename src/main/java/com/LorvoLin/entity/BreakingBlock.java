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
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

/**
 * Physics-based interactive breakable
 */
public class BreakingBlock extends PhysicsActor {

    /**
     * breakTimer drives both the break delay and the periodic return to initialPosition. Its limit
     * stays 0 until setBreakDelay.
     */
    Timer breakTimer;

    boolean broken;
    protected OrthographicCamera viewport;

    protected WobbleActor bodySprite;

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

    public boolean isBodyCreated() {
        return bodyCreated;
    }

    @Override
    public boolean isPhysical() {
        return bodySprite.isShown();
    }

    @Override
    public Node getBodyRegion() {
        return bodySprite.getSprite();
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

    public void startBreak() {
        // Repeat contacts while broken are ignored. A new break can start only after
        // updateBreakTimer clears broken.
        if (!broken) {
            broken = true;
            breakTimer.reset();
            bodySprite.start();
            bodySprite.randomize();
        }
    }

    public void setPart(Node sprite) {
        // Must run before any method that uses bodySprite, which is null until here. bodySprite starts
        // visible but inactive until the break delay ends.
        bodySprite = new WobbleActor(sprite, new Vector2
                (position));
        bodySprite.setVisible(true);
        bodySprite.setActive(false);
    }

    public void setRect(float dx, float dy, float width, float height) {
        bodySprite.setBounds(dx, dy, width, height);
    }

    public void applyEffect(MoveType type) {
        bodySprite.setMode(type);
    }

    public Actor getBodySprite() {
        return bodySprite;
    }

    public void setDrawable(Node node) {
        bodySprite.setSprite(node);
    }

    public void setOffsets(float dx, float dy, float minRotation, float maxRotation) {
        bodySprite.initMotion(dx, dy);
        bodySprite.setRotationRange(minRotation, maxRotation);
    }

    void applyEnabled(boolean value) {
        bodySprite.setEnabled(value);
        for (Actor actor : actors) {
            actor.setEnabled(value);
        }
        for (Actor prop : displays) {
            prop.setEnabled(value);
        }
    }

    public void setBreakDelay(float delay) {
        breakTimer.limit = delay;
    }

    // once the break delay is over, the block becomes a falling dynamic body
    public void updateBreakTimer(float delta) {
        if (broken) {
            breakTimer.update(delta);
            if (breakTimer.finished) {
                // broken is cleared before the body switches to DynamicBody, so a later startBreak
                // can start a new break.
                broken = false;
                bodySprite.setActive(true);
                // Reverses the setFixedRotation(true) made in activate.
                getBody().setFixedRotation(false);
                getBody().setType(BodyDef.BodyType.DynamicBody);
            }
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

    @Override
    public void reset(float x, float y) {
        super.resetState();
        super.setPositionXY(x, y);
    }

    public void moveTo(float angle1, float angle2) {
        bodySprite.setAngleLimits(angle1, angle2);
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
        return bodySprite.isOffScreenLeft(camera);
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
        bodySprite.drawScaled(batch);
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
        // Break handling runs before bodySprite updates and copies the new position. The angle is
        // copied only while bodySprite is visible.
        super.update(delta);
        updateBreak(delta);
        syncParts(delta);
        updateBreakTimer(delta);
        bodySprite.update(delta);
        bodySprite.setPosition(position);
        if (bodySprite.isVisible()) {
            bodySprite.setRotation(getAngle() * MathUtils.radiansToDegrees);
        }
        // Guarded by !isMarkedForRemoval(), so this stops once isMarkedForRemoval reports true.
        if (PhysicsConstants.DEBUG_MODE && isBodyCreated() && !isMarkedForRemoval()) {
            if (isOffScreenLeft(viewport))
                markForRemoval();
        }
    }

}
