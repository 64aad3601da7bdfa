/*
 * Builds a looping particle system of spinning flakes and a spawner that takes every spawn point
 * from this object. Flakes start in a random strip above the followed display and fall straight
 * down. The system is configured and prepared once in the constructor. update always steps the
 * system but steps the spawner only while enabled, and draw sets the world projection and draws
 * only while enabled.
 */
package com.LorvoLin.daynight;

import com.LorvoLin.assets.DaySky;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Positioned;
import com.LorvoLin.particles.ParticleSpawner;
import com.LorvoLin.particles.ParticleSystem;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * A particle effect whose particles fall straight down from a wide horizontal
 * strip above the followed display.
 */
public class SnowEffect implements Positioned {

	/** Game context for the projection matrix. */
	CameraScroller game;

	/** The particle system holding the particles. */
	ParticleSystem emitter;

	/** Spawner feeding {@link #emitter}. */
	ParticleSpawner effect;

	/** Scratch position returned by {@link #getPosition()}. */
	Vector2 position;

	/** The {@link Display} the spawn strip follows. */
	Display player;

	/** Whether the effect is spawning and drawing. */
	boolean enabled;

	/**
	 * Creates the effect.
	 * 
	 * @param game   game context
	 * @param player the display the spawn strip follows
	 */
	public SnowEffect(CameraScroller game, Display player) {
		this.game = game;
		emitter = new ParticleSystem(game);
		emitter.addRegion(DaySky.snowLayer);
		emitter.setScaleRange(0.4f, 0.8f);
		emitter.setLifeRange(3, 5);
		// Speeds of 45 to 60 are far below RainEffect's 350 to 550, and lives of 3 to 5 are
		// longer.
		emitter.setSpeedRange(45, 60);
		emitter.setLooping(true);
		// Same span as RainEffect: -50 to 1440, matching random(0, 1490) - 50 in getPosition.
		emitter.setSpawnArea(-50, -50 + 1490, 420, 400);
		// Unlike RainEffect, this system gets no tint, fading, rotating or directional setting,
		// and it gets a spin range instead.
		emitter.setMaxParticles(10);
		emitter.setSpinRange(180, 540);
		emitter.setWrapping(true);
		emitter.prepare();
		effect = new ParticleSpawner();
		effect.setSystem(emitter);
		effect.setBurstSize(1);
		// The rate is fixed at 10, unlike the random rate in RainEffect.
		effect.setSpawnRate(10);
		effect.setActive(true);
		// straight down
		effect.setDirection(0.0f, -1.0f);
		effect.setLooping(true);
		// getPosition becomes the spawner's source of spawn points.
		effect.setPositionSource(this);
		this.position = new Vector2();
		this.player = player;
		this.enabled = true;
	}

	/**
	 * Returns a random spawn point in a strip above the followed display. The
	 * strip is never lower than 366.
	 * 
	 * @return the spawn point
	 */
	@Override
	public Vector2 getPosition() {
		float y = player.getPosition().y;
		// yOffset starts as the display's own y, and only the clamp below changes it.
		float yOffset = y;
		// Example: y 300 spawns at 426 to 510, while y 100 is raised to 240 and spawns at 366 to
		// 450.
		if (y < 240) {
			yOffset = 240;
		}
		// The random part is added after the clamp. In RainEffect the clamp instead replaces the
		// whole offset with a fixed 240.
		y = yOffset + MathUtils.random(126.00001f, 210.0f);
		// x spans player.x - 770 to player.x + 720.
		float x = player.getPosition().x - 720 + (MathUtils.random(0, 1490) - 50);
		// Every call returns the same Vector2, so a caller must copy it before the next call.
		position.set(x, y);
		return position;
	}

	/**
	 * Advances the spawner, when enabled, and the particle system.
	 * 
	 * @param delta frame delta time
	 */
	public void update(float delta) {
		if (enabled) {
			effect.update(delta);
		}
		// The system advances even when disabled. Only spawning stops, and draw shows nothing.
		emitter.update(delta);
	}

	/**
	 * Draws the particles when enabled.
	 * 
	 * @param batch the batch receiving the draw calls
	 */
	public void draw(SpriteBatch batch) {
		if (enabled) {
			batch.setProjectionMatrix(game.getProjectionMatrix());
			emitter.draw(batch);
		}
	}

	/**
	 * Enables or disables the effect.
	 * 
	 * @param enabled whether the effect should run
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Reports whether the effect is enabled.
	 * 
	 * @return whether it is active
	 */
	public boolean isEnabled() {
		return enabled;
	}

}
