/*
 * Keeps a fixed pool of Particle slots built by prepare(). emit claims the first dead slot and
 * fills it from the configured random ranges, update ages and moves the live particles, and draw
 * renders them; ageing, clipping or reset frees slots again. Ranges and rotating are read only at
 * emit, so changing them affects later particles. Acceleration, tint, fade and directional are
 * read every frame, so they change all live particles at once. Until prepare runs, emit returns
 * false and update, draw and reset do nothing.
 */
package com.LorvoLin.particles;

import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.physics.PhysicsActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * A pool of particles drawn from atlas regions. Particles are emitted at a point (by a
 * {@link ParticleSpawner}, or in bursts at the attached actor), then move with their speed and the
 * acceleration, spin, scale, tint and fade over their life, and are drawn with the SpriteBatch.
 */
public class ParticleSystem {

    /** One particle; dead particles stay in the pool for reuse. */
    static class Particle {
        /**
         * alive marks a claimed slot. Dead slots keep their old values until emit overwrites them.
         */
        boolean alive;
        TextureRegion region;
        float width, height;
        float x, y, vx, vy;
        /**
         * Both are in seconds, and the particle dies once age reaches life.
         */
        float life, age;
        float startScale, endScale;
        float rotation, spin;
        /**
         * Says whether left to bottom hold kill bounds that were copied at emit.
         */
        boolean clipped;
        float left, right, top, bottom;
    }

    /**
     * Used only to find the camera's left edge when wrapping. If it is null, the wrap window
     * starts at x = 0.
     */
    CameraScroller scroller;
    /**
     * One node is picked at random for each particle, and an empty list makes every emit fail.
     */
    List<Node> regions;
    Particle[] particles;
    int maxParticles;
    float minScale = 1f, maxScale = 1f;
    float minEndScale, maxEndScale;
    boolean endScaleSet;
    float minLife = 1f, maxLife = 1f;
    float minSpeed, maxSpeed;
    /**
     * The default of 0 to 360 degrees covers the full circle.
     */
    float minAngle = 0f, maxAngle = 360f;
    float minSpin, maxSpin;
    Vector2 acceleration;
    boolean tinted, fading, rotating, directional, looping, wrapping;
    Color startColor, endColor, drawColor;
    float areaX1, areaX2, areaY1, areaY2;
    /**
     * The burst point for emit(int), overwritten with the attached actor's position on each such
     * call.
     */
    Vector2 origin;
    int originSpread;
    PhysicsActor attached;
    Vector2 offset;

    public ParticleSystem(CameraScroller scroller) {
        this.scroller = scroller;
        regions = new ArrayList<Node>();
        acceleration = new Vector2();
        startColor = new Color(Color.WHITE);
        endColor = new Color(Color.WHITE);
        drawColor = new Color();
        origin = new Vector2();
        offset = new Vector2();
        // Ten slots unless setMaxParticles runs before prepare.
        maxParticles = 10;
    }

    public void addRegion(Node region) {
        regions.add(region);
    }

    public void setScaleRange(float min, float max) {
        minScale = min;
        maxScale = max;
    }

    /** Without an end scale a particle keeps its start scale. */
    public void setEndScaleRange(float min, float max) {
        minEndScale = min;
        maxEndScale = max;
        endScaleSet = true;
    }

    public void setLifeRange(float min, float max) {
        minLife = min;
        maxLife = max;
    }

    public void setSpeedRange(float min, float max) {
        minSpeed = min;
        maxSpeed = max;
    }

    /** Direction range in degrees, used when a particle is emitted without a direction. */
    public void setAngleRange(float min, float max) {
        minAngle = min;
        maxAngle = max;
    }

    /** Spin range in degrees per second, used when rotating. */
    public void setSpinRange(float min, float max) {
        minSpin = min;
        maxSpin = max;
    }

    public void setAcceleration(float x, float y) {
        acceleration.set(x, y);
    }

    /** Tinted particles go from the start colour to the end colour over their life. */
    public void setTinted(boolean tinted) {
        this.tinted = tinted;
    }

    public void setStartColor(Color color) {
        startColor.set(color);
    }

    public void setEndColor(Color color) {
        endColor.set(color);
    }

    /** One colour for the whole life. */
    public void setTint(Color color) {
        startColor.set(color);
        endColor.set(color);
        tinted = true;
    }

    /** Fading particles go from opaque to transparent over their life. */
    public void setFading(boolean fading) {
        this.fading = fading;
    }

    public void setRotating(boolean rotating) {
        this.rotating = rotating;
    }

    /** Directional particles are turned along their velocity. */
    public void setDirectional(boolean directional) {
        this.directional = directional;
    }

    /** A looping system stays active while empty; otherwise it is active only while particles live. */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Wrapping systems keep their particles within the area's x span, measured from the camera's left edge. */
    public void setWrapping(boolean wrapping) {
        this.wrapping = wrapping;
    }

    /**
     * Spawn area: x from x1 to x2 and y from y1 to y2 around the emit point. A wrapping system uses
     * the x span as its wrap window instead.
     */
    public void setSpawnArea(float x1, float x2, float y1, float y2) {
        areaX1 = x1;
        areaX2 = x2;
        areaY1 = y1;
        areaY2 = y2;
    }

    public void setMaxParticles(int max) {
        maxParticles = max;
    }

    /** Burst origin and the spread (pixels) around it. */
    public void setOrigin(Vector2 origin, int spread) {
        this.origin.set(origin);
        originSpread = spread;
    }

    /** Bursts then start at the actor's position plus the offset. */
    public void attachTo(PhysicsActor actor) {
        attached = actor;
    }

    public void setOffset(float x, float y) {
        offset.set(x, y);
    }

    /** Builds the particle pool; call after setMaxParticles. */
    public void prepare() {
        // Calling prepare again replaces the pool and discards every live particle.
        particles = new Particle[maxParticles];
        for (int i = 0; i < maxParticles; i++) {
            particles[i] = new Particle();
        }
    }

    /** Emits count particles at the origin (the attached actor's position) in random directions. */
    public void emit(int count) {
        if (attached != null) {
            // The actor is read on every burst, so bursts follow it while particles already
            // emitted do not.
            origin.set(attached.getPosition());
        }
        for (int i = 0; i < count; i++) {
            // The jitter is a whole number in -spread..spread inclusive: origin (100, 50), offset
            // (0, 10) and spread 4 put x in 96..104 and y in 56..64, before the spawn area is
            // added.
            float x = origin.x + offset.x + MathUtils.random(-originSpread, originSpread);
            float y = origin.y + offset.y + MathUtils.random(-originSpread, originSpread);
            // A zero direction picks from the angle range and a null clip means no bounds. Any
            // count beyond the free slots is lost without notice.
            emit(x, y, 0f, 0f, null);
        }
    }

    /**
     * Emits one particle at (x, y). A non-zero direction is used as is, otherwise one is drawn
     * from the angle range. With clip bounds (left, right, top, bottom) the particle dies when it
     * leaves them. Returns false when the pool is full.
     */
    public boolean emit(float x, float y, float dirX, float dirY, float[] clip) {
        if (particles == null || regions.isEmpty()) {
            return false;
        }
        Particle p = null;
        // A linear scan from the start takes the first dead slot, so its cost grows with the pool
        // size.
        for (Particle candidate : particles) {
            if (!candidate.alive) {
                p = candidate;
                break;
            }
        }
        if (p == null) {
            return false;
        }
        // random(n) is inclusive of 0 and n, so any index from 0 to size - 1 can come up.
        Node node = regions.get(MathUtils.random(regions.size() - 1));
        p.region = node.getRegion();
        p.width = node.getWidth();
        p.height = node.getHeight();
        // A wrapping system skips the area offset, because there the area's x span is the wrap
        // window.
        if (!wrapping) {
            x += MathUtils.random(areaX1, areaX2);
            y += MathUtils.random(areaY1, areaY2);
        }
        p.x = x;
        p.y = y;
        float speed = MathUtils.random(minSpeed, maxSpeed);
        // Only an exact zero vector uses the angle range. For example, a range of 90 to 90 always
        // gives the direction (0, 1).
        if (dirX == 0f && dirY == 0f) {
            float angle = MathUtils.random(minAngle, maxAngle) * MathUtils.degreesToRadians;
            dirX = MathUtils.cos(angle);
            dirY = MathUtils.sin(angle);
        } else {
            // The direction is normalised so that only speed sets the magnitude: (3, 4) becomes
            // (0.6, 0.8), and at speed 50 the velocity is (30, 40).
            float len = (float) Math.sqrt(dirX * dirX + dirY * dirY);
            dirX /= len;
            dirY /= len;
        }
        p.vx = dirX * speed;
        p.vy = dirY * speed;
        p.life = MathUtils.random(minLife, maxLife);
        p.age = 0f;
        p.startScale = MathUtils.random(minScale, maxScale);
        // Without setEndScaleRange the end scale equals the start scale, so size stays fixed.
        p.endScale = endScaleSet ? MathUtils.random(minEndScale, maxEndScale) : p.startScale;
        p.rotation = rotating ? MathUtils.random(0f, 360f) : 0f;
        // The magnitude comes from the spin range and the sign is chosen at random, so about half
        // the particles spin each way.
        p.spin = rotating ? MathUtils.random(minSpin, maxSpin) * (MathUtils.randomBoolean() ? 1 : -1) : 0f;
        p.clipped = clip != null;
        if (p.clipped) {
            // Using min and max makes the order within each pair irrelevant; clip[2] and clip[3]
            // become bottom and top.
            p.left = Math.min(clip[0], clip[1]);
            p.right = Math.max(clip[0], clip[1]);
            p.bottom = Math.min(clip[2], clip[3]);
            p.top = Math.max(clip[2], clip[3]);
        }
        // Marking the slot alive takes it out of the next emit's scan.
        p.alive = true;
        return true;
    }

    public void update(float delta) {
        if (particles == null) {
            return;
        }
        // Example: camera x 500, viewport 720 and zoom 1 give windowLeft = 500 - 360 = 140.
        float windowLeft = 0f;
        if (wrapping && scroller != null) {
            OrthographicCamera camera = scroller.getCamera();
            windowLeft = camera.position.x - camera.viewportWidth * camera.zoom / 2f;
        }
        float span = areaX2 - areaX1;
        for (Particle p : particles) {
            if (!p.alive) {
                continue;
            }
            p.age += delta;
            // A particle is removed in the step where it ages out, before it would move again.
            if (p.age >= p.life) {
                p.alive = false;
                continue;
            }
            // Velocity is updated before position, so this frame's acceleration already moves the
            // particle.
            p.vx += acceleration.x * delta;
            p.vy += acceleration.y * delta;
            p.x += p.vx * delta;
            p.y += p.vy * delta;
            p.rotation += p.spin * delta;
            // With windowLeft 140 and an area of 0 to 720, the window is 140 to 860: x 100 becomes
            // 820 and x 900 becomes 180. The span > 0 check keeps the while loops from running
            // forever.
            if (wrapping && span > 0f) {
                float min = windowLeft + areaX1;
                while (p.x < min) p.x += span;
                while (p.x > min + span) p.x -= span;
            }
            // Clipping is tested after wrapping, against the bounds copied at emit.
            if (p.clipped && (p.x < p.left || p.x > p.right || p.y < p.bottom || p.y > p.top)) {
                p.alive = false;
            }
        }
    }

    public void draw(SpriteBatch batch) {
        if (particles == null) {
            return;
        }
        // The batch colour is copied and put back after the loop, so sprites drawn later are not
        // left tinted.
        Color old = batch.getColor().cpy();
        for (Particle p : particles) {
            if (!p.alive || p.region == null) {
                continue;
            }
            // Runs from 0 at birth toward 1 at death and drives tint, fade and scale together.
            float t = p.age / p.life;
            if (tinted) {
                drawColor.set(startColor).lerp(endColor, t);
            } else {
                drawColor.set(Color.WHITE);
            }
            if (fading) {
                // Fade multiplies the alpha: at t = 0.25, a colour with alpha 1 draws at 0.75.
                drawColor.a *= 1f - t;
            }
            // Scale is linear, so a start of 1, an end of 0.5 and t = 0.5 give 0.75.
            float scale = p.startScale + (p.endScale - p.startScale) * t;
            // A velocity of (0, 1) gives 90 degrees. Directional mode ignores spin and the random
            // start rotation.
            float angle = directional ? MathUtils.atan2(p.vy, p.vx) * MathUtils.radiansToDegrees : p.rotation;
            batch.setColor(drawColor);
            // The draw position is offset by half the size and the origin is the region's centre,
            // so the sprite is centred on (x, y) and scales and rotates about that point.
            batch.draw(p.region, p.x - p.width / 2f, p.y - p.height / 2f, p.width / 2f, p.height / 2f,
                    p.width, p.height, scale, scale, angle);
        }
        batch.setColor(old);
    }

    /** Kills every particle. */
    public void reset() {
        if (particles == null) {
            return;
        }
        for (Particle p : particles) {
            p.alive = false;
        }
    }

    public boolean isActive() {
        // A looping system reports active even with no live particles.
        if (looping) {
            return true;
        }
        if (particles != null) {
            for (Particle p : particles) {
                if (p.alive) {
                    return true;
                }
            }
        }
        return false;
    }
}
