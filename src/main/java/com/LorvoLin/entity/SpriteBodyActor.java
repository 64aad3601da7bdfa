/*
 * Wraps a physics body with a SpriteActor that is moved and rotated onto the body on every update,
 * together with its parts and displays. initSprite must create the sprite first, since most
 * methods read it. reset() turns on pendingMove, so each update reapplies the stored velocity
 * through moveTo. dispose() turns it off and zeroes the motion unless the vertical velocity is
 * already near zero. activate shows everything and snaps the children in place, and destroyBody
 * hides them and drops them.
 */
package com.LorvoLin.entity;

import com.LorvoLin.common.ColliderShape;
import com.LorvoLin.core.Geometry;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.interfaces.Attachable;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.SpriteAnimator;
import com.LorvoLin.motion.SpriteActor;
import com.LorvoLin.physics.Controllable;
import com.LorvoLin.physics.PhysicsConstants;
import com.LorvoLin.particles.ParticleSpawner;
import com.LorvoLin.physics.PhysicsActor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.Iterator;

/**
 * Physics actor drawn through a SpriteActor. Its attached parts and displays follow the body's
 * position and angle on every update.
 */
public class SpriteBodyActor extends PhysicsActor implements Controllable, Attachable
{
    protected SpriteActor bodySprite;
    OrthographicCamera camera;
    Vector2 offset;
    Vector2 velocity;
    Vector2 impulse;
    boolean active;
    boolean pendingMove;
    SpriteAnimator eyes;
    ParticleSpawner effect;

    /**
     * pendingMove and active start false, so no velocity is applied until reset() sets
     * pendingMove.
     */
    public SpriteBodyActor(int layer, OrthographicCamera gameCamera)
    {
        super(layer);
        camera = gameCamera;
        offset = new Vector2(0.0f, 0.0f);
        velocity = new Vector2(0.0f, 0.0f);
        impulse = new Vector2();
        active = false;
        pendingMove = false;
    }

    public boolean isBodyCreated()
    {
        return bodyCreated;
    }

    @Override
    public boolean isPhysical()
    {
        // Whether the actor counts as physical follows the sprite's shown state, not bodyCreated
        // as in ScreenActor.
        return bodySprite.isShown();
    }

    @Override
    public Node getBodyRegion()
    {
        return bodySprite.getSprite();
    }

    @Override
    public float getMass()
    {
        // Reports 0 until the physics body exists.
        if (bodyCreated) {
            return body.getMass();
        }
        return 0.0f;
    }

    @Override
    public ColliderShape getContainer()
    {
        // Always null, so callers must handle a missing hit box.
        return null;
    }

    public Actor getBodySprite()
    {
        return bodySprite;
    }

    @Override
    public void reset()
    {
        // This only sets the flag; the velocity is applied from the next update on.
        pendingMove = true;
    }

    @Override
    public void setPosition(float x, float y)
    {
        // Only offset changes; this call moves neither the body nor the sprite.
        offset.set(x, y);
    }

    @Override
    public void setEyes(SpriteAnimator animator)
    {
        eyes = animator;
    }

    @Override
    public void setActive(boolean value)
    {
        active = value;
    }

    @Override
    public boolean isOffScreenLeft(OrthographicCamera camera)
    {
        return bodySprite.isOffScreenLeft(camera);
    }

    @Override
    public void setVelocity(float x, float y)
    {
        // The velocity is only stored here. It reaches the body through applyVelocity on the next
        // update, and only while pendingMove is set.
        velocity.set(x, y);
    }

    /**
     * Reapplies the stored velocity on every update while pendingMove is set. dispose() is what
     * clears it.
     */
    void applyVelocity()
    {
        if (pendingMove) {
            moveTo(velocity.x, velocity.y);
        }
    }

    /**
     * Must run before update, draw or activate, because those use bodySprite without a null check. The
     * sprite starts at a copy of the current position.
     */
    public void initSprite(Node textureRegion)
    {
        bodySprite = new SpriteActor(textureRegion, new Vector2(position));
        bodySprite.setVisible(true);
    }

    @Override
    public boolean isOverlapping(OrthographicCamera camera)
    {
        return false;
    }

    @Override
    public void applyImpulse(float x, float y)
    {
        impulse.set(x, y);
    }

    public void setSpriteFrame(Node textureRegion)
    {
        bodySprite.setSprite(textureRegion);
    }

    @Override
    public void draw(SpriteBatch spriteBatch)
    {
        // Later draws land on top: base first, then the sprite, then the label.
        drawActors(spriteBatch);
        bodySprite.drawScaled(spriteBatch);
        drawDisplays(spriteBatch);
    }

    @Override
    public void releaseEyes()
    {
        if (eyes != null) {
            // The animator is hidden before the reference is dropped, because after that this
            // actor can no longer reach it.
            eyes.setVisible2(false);
            eyes = null;
        }
    }

    @Override
    public void dispose()
    {
        pendingMove = false;
        // Clearing pendingMove stops update from reapplying velocity. moveTo is skipped when y
        // is already within tolerance of zero.
        if (!Geometry.nearlyEquals(getVelocity().y, 0.0f)) {
            // Both components are passed as zero, though only y was tested, so a body moving only
            // along x is left as it is.
            moveTo(0.0f, 0.0f);
        }
    }

    @Override
    public boolean isActive()
    {
        return active;
    }

    /**
     * Shows the sprite and children, then snaps the children to the body with a zero step. The
     * body calls and dispose() run only when active.
     */
    @Override
    public void activate()
    {
        super.activate();
        // Showing comes before updateChildren(0), so the children are both visible and in place
        // once activate returns.
        setEnabledRecursive(true);
        updateChildren(0.0f);
        if (active) {
            // getBody() is called only on this branch, so an inactive actor activates without
            // touching the body.
            getBody().setFixedRotation(true);
            moveBy(0.0f, 0.0f);
            dispose();
        }
    }

    void setEnabledRecursive(boolean visible)
    {
        // Each entry of parts must be an Actor and each entry of displays a Display, or the casts
        // below throw ClassCastException.
        bodySprite.setVisible2(visible);
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            ((Actor) it.next()).setVisible2(visible);
        }
        Iterator it2 = displays.iterator();
        while (it2.hasNext()) {
            ((Display) it2.next()).setVisible2(visible);
        }
    }

    @Override
    public void destroyBody()
    {
        super.destroyBody();
        // Children are hidden before the lists are cleared. Otherwise the dropped children would
        // never be hidden.
        setEnabledRecursive(false);
        releaseEyes();
        parts.clear();
        displays.clear();
    }

    @Override
    public void update(float delta)
    {
        // super.update runs first, so applyVelocity, the children and the sprite all use position
        // and angle as they stand after it.
        super.update(delta);
        applyVelocity();
        updateChildren(delta);
        // The sprite follows the body each frame. An angle of 1.5708 rad becomes 90 degrees.
        bodySprite.setPosition(position);
        if (bodySprite.isActive()) {
            // The rotation is copied only while the sprite is active, but the position is always
            // copied.
            bodySprite.setRotation(getAngle() * MathUtils.radiansToDegrees);
        }
        // In DEBUG_MODE a created, unmarked body that has left the view on the left is marked for removal.
        if (PhysicsConstants.DEBUG_MODE && isBodyCreated() && !isMarkedForRemoval() && isOffScreenLeft(camera)) {
            markForRemoval();
        }
    }

    public void updateChildren(float delta)
    {
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            // Parts are given the position vector itself, while displays are given its two
            // coordinates.
            Actor p = (Actor) it.next();
            p.setPosition(position);
            p.setRotation(getAngle() * MathUtils.radiansToDegrees);
        }
        Iterator it2 = displays.iterator();
        while (it2.hasNext()) {
            // Each display is cast to Actor here, so a display that is not also an Actor throws
            // ClassCastException.
            Actor d = (Actor) it2.next();
            d.setPositionXY(position.x, position.y);
            d.setRotation(getAngle() * MathUtils.radiansToDegrees);
        }
    }

    @Override
    public void moveBy(float dx, float dy)
    {
        super.moveBy(dx, dy);
    }

    @Override
    public void reset(float x, float y)
    {
        // Unlike reset(), this neither reads nor changes pendingMove.
        super.resetState();
        super.setPositionXY(x, y);
    }

    /**
     * Keeps the particle effect that shows this actor (a fan's wind); it runs in the effect pool.
     */
    public void setEffect(ParticleSpawner effect)
    {
        this.effect = effect;
    }

    /**
     * Stops the effect and lets go of it.
     */
    public void removeEffect()
    {
        if (effect != null) {
            // setActive(false) runs before the reference is dropped, because afterwards this actor
            // has no way to stop the effect.
            effect.setActive(false);
            effect = null;
        }
    }
}
