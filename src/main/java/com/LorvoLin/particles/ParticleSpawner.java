/*
 * Emits timed bursts into a ParticleSystem from a moving or fixed point, and implements Poolable
 * so one instance can be reset and reused. Setters fill the fields, setActive arms the spawner,
 * and each update call counts a timer down; when it runs out, position() supplies the emit point
 * and the system's emit is called once per particle. Nothing is emitted until a system is set,
 * because update returns early without one.
 */
package com.LorvoLin.particles;

import com.LorvoLin.core.Poolable;
import com.LorvoLin.interfaces.Positioned;
import com.LorvoLin.physics.PhysicsActor;
import com.badlogic.gdx.math.Vector2;

/**
 * A running effect: while active it emits bursts of particles into its {@link ParticleSystem}
 * at the position of its source (a {@link Positioned} or an attached actor) plus an offset,
 * spawnRate bursts per second. A spawner that does not loop emits one burst and stops.
 */
public class ParticleSpawner implements Poolable {

    ParticleSystem system;
    Positioned source;
    PhysicsActor actor;
    boolean followParent;
    boolean anchored;
    Vector2 anchor;
    Vector2 offset;
    Vector2 direction;
    int burstSize;
    int spawnRate;
    float timer;
    boolean active;
    boolean looping;
    boolean visible;
    float[] bounds;

    /**
     * The vectors are created before reset() because reset writes into them rather than replacing
     * them.
     */
    public ParticleSpawner() {
        anchor = new Vector2();
        offset = new Vector2();
        direction = new Vector2();
        reset();
    }

    /** Back to a stopped, unattached spawner emitting 1 particle 10 times a second. */
    public void reset() {
        system = null;
        source = null;
        actor = null;
        followParent = false;
        anchored = false;
        anchor.set(0f, 0f);
        offset.set(0f, 0f);
        direction.set(0f, 0f);
        burstSize = 1;
        spawnRate = 10;
        timer = 0f;
        active = false;
        looping = false;
        visible = true;
        bounds = null;
    }

    public void setSystem(ParticleSystem system) {
        this.system = system;
    }

    public void setBurstSize(int burstSize) {
        this.burstSize = burstSize;
    }

    /** Bursts per second. */
    public void setSpawnRate(int spawnRate) {
        this.spawnRate = spawnRate;
    }

    /** Zero leaves the direction to the system's angle range. */
    public void setDirection(float x, float y) {
        direction.set(x, y);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Activating restarts the burst timer, so the first burst comes at once. */
    public void setActive(boolean active) {
        if (active && !this.active) {
            timer = 0f;
        }
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** An invisible spawner emits nothing. */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPositionSource(Positioned source) {
        this.source = source;
    }

    /** The first burst takes the actor's position; with setFollowParent every burst does. */
    public void attachTo(PhysicsActor actor) {
        this.actor = actor;
        anchored = false;
    }

    public void setFollowParent(boolean followParent) {
        this.followParent = followParent;
    }

    public void setOffset(float x, float y) {
        offset.set(x, y);
    }

    /** Particles emitted from now on die when they leave x left..right, y bottom..top. */
    public void setBounds(float left, float right, float top, float bottom) {
        // Only the pairing matters, not the order inside a pair: the system takes the min and max
        // of each pair. A new array is made on each call, and particles already emitted keep their
        // own copy of the values.
        bounds = new float[]{left, right, top, bottom};
    }

    public void update(float delta) {
        if (!active || system == null) {
            return;
        }
        // Example at spawnRate 10 and 0.016 s frames: 0 becomes -0.016, so a burst fires and the
        // timer becomes 0.084. About five more frames then pass before the next burst.
        timer -= delta;
        if (timer > 0f) {
            return;
        }
        // Refills by one interval. With spawnRate zero or below nothing is added, so a burst comes
        // on every update.
        timer += spawnRate > 0 ? 1f / spawnRate : 0f;
        // A long frame leaves the timer negative (0.084 - 0.3 + 0.1 = -0.116). Clamping to 0 gives
        // at most one burst per update, with no catch-up of missed bursts.
        if (timer < 0f) {
            timer = 0f;
        }
        // The timer runs on while the spawner is invisible, so hidden bursts are skipped, not
        // saved.
        if (visible) {
            for (int i = 0; i < burstSize; i++) {
                Vector2 at = position();
                // Particles beyond the system's free slots are dropped, because emit's false
                // result is ignored.
                system.emit(at.x + offset.x, at.y + offset.y, direction.x, direction.y, bounds);
            }
        }
        // A one-shot spawner turns itself off after its first due burst, whether or not that burst
        // was visible.
        if (!looping) {
            active = false;
        }
    }

    Vector2 position() {
        // A Positioned source takes priority over an attached actor.
        if (source != null) {
            return source.getPosition();
        }
        // Without followParent the actor is read once and its position is held in anchor, so the
        // effect stays where the actor was. attachTo clears anchored to force a fresh reading.
        // With neither a source nor an actor, the result is anchor, which is (0, 0) after reset.
        if (actor != null && (followParent || !anchored)) {
            anchor.set(actor.getPosition());
            anchored = true;
        }
        // The returned vector is this spawner's own field, and update reads it at once.
        return anchor;
    }
}
