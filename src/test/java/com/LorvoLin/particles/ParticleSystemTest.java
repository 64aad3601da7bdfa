package com.LorvoLin.particles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.common.Side2;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.motion.Sprite;
import com.LorvoLin.testing.HeadlessGame;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Particles as the weather and the fans use them: a spawner feeds bursts into a system at its
 * source, the system moves them with their speed and acceleration and lets them die at the end of
 * their life or when they leave the spawner's bounds.
 */
public class ParticleSystemTest {

    // a texture is made without a screen
    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    OrthographicCamera camera;
    ParticleSystem system;

    @Before
    public void setUp() {
        camera = new OrthographicCamera(720, 480);
        camera.position.set(360, 240, 0);
        system = new ParticleSystem(new CameraScroller(camera, Side2.BOTH, 720, 480, 0.1f));
        Texture texture = new Texture(new Pixmap(16, 8, Pixmap.Format.RGBA8888));
        system.addRegion(new Sprite(new TextureRegion(texture), 16, 8));
        system.setLifeRange(1f, 1f);
        system.setSpeedRange(100, 100);
    }

    int alive() {
        int n = 0;
        for (ParticleSystem.Particle p : system.particles) {
            if (p.alive) n++;
        }
        return n;
    }

    ParticleSystem.Particle first() {
        for (ParticleSystem.Particle p : system.particles) {
            if (p.alive) return p;
        }
        return null;
    }

    @Test
    public void spawnerEmitsAtItsSourceAndTheParticlesFallAndDie() {
        system.setMaxParticles(50);
        system.prepare();
        ParticleSpawner snow = new ParticleSpawner();
        snow.setSystem(system);
        snow.setBurstSize(1);
        snow.setSpawnRate(10);
        snow.setDirection(0f, -1f);
        snow.setLooping(true);
        snow.setPositionSource(() -> new Vector2(50f, 400f));
        snow.setActive(true);

        // the first burst comes at once
        snow.update(0.01f);
        assertEquals(1, alive());
        assertEquals(50f, first().x, 0.001f);
        assertEquals(400f, first().y, 0.001f);

        // straight down at 100 px/s
        system.update(0.5f);
        assertEquals(350f, first().y, 0.001f);

        // ten bursts a second
        for (int i = 0; i < 10; i++) {
            snow.update(0.05f);
        }
        assertEquals(6, alive());

        // a second later every particle has died and none is left while the spawner is stopped
        snow.setActive(false);
        system.update(0.6f);
        system.update(0.6f);
        assertEquals(0, alive());
        assertFalse(system.isActive());
    }

    @Test
    public void aSpawnerThatDoesNotLoopGivesOneBurst() {
        system.setMaxParticles(10);
        system.prepare();
        ParticleSpawner puff = new ParticleSpawner();
        puff.setSystem(system);
        puff.setBurstSize(3);
        puff.setPositionSource(() -> new Vector2(0f, 0f));
        puff.setActive(true);
        puff.update(0.01f);
        assertEquals(3, alive());
        assertFalse(puff.isActive());
        puff.update(1f);
        assertEquals(3, alive());
    }

    @Test
    public void thePoolCapsTheParticles() {
        system.setMaxParticles(4);
        system.prepare();
        ParticleSpawner wind = new ParticleSpawner();
        wind.setSystem(system);
        wind.setBurstSize(3);
        wind.setSpawnRate(100);
        wind.setLooping(true);
        wind.setPositionSource(() -> new Vector2(0f, 0f));
        wind.setActive(true);
        for (int i = 0; i < 5; i++) {
            wind.update(0.01f);
        }
        assertEquals(4, alive());
    }

    @Test
    public void windParticlesDieWhenTheyLeaveTheFanRange() {
        // a right-facing fan at (100, 50): the range spans x 100..285, y 30..70
        system.setLifeRange(5f, 5f);
        system.setMaxParticles(10);
        system.prepare();
        ParticleSpawner wind = new ParticleSpawner();
        wind.setSystem(system);
        wind.setDirection(1, 0);
        wind.setLooping(true);
        wind.setBounds(100f, 285f, 70f, 30f);
        wind.setPositionSource(() -> new Vector2(107f, 50f));
        wind.setActive(true);
        wind.update(0.01f);
        assertEquals(1, alive());
        system.update(0.75f);
        // 75 px on: still inside
        assertEquals(1, alive());
        system.update(1.2f);
        // past x 285: gone before its life ran out
        assertEquals(0, alive());
    }

    @Test
    public void burstsAtTheAttachedOriginAccelerate() {
        system.setMaxParticles(5);
        system.setAcceleration(0f, 35f);
        system.setAngleRange(270, 270);
        system.setOrigin(new Vector2(200f, 100f), 0);
        system.prepare();
        system.emit(4);
        assertEquals(4, alive());
        assertTrue(system.isActive());
        ParticleSystem.Particle p = first();
        assertEquals(200f, p.x, 0.001f);
        // thrown down at 100 px/s, slowed by the upward acceleration
        system.update(0.1f);
        assertEquals(100f - 10f + 0.35f, p.y, 0.01f);
        assertEquals(-100f + 3.5f, p.vy, 0.01f);
    }
}
