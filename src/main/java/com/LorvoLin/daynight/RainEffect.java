/*
 * Builds a looping, tinted particle system and a spawner that takes every spawn point from this
 * object, so each particle starts in a random strip above the followed display. The constructor
 * sets the system's ranges and flags once and prepares it before the spawner is attached. update
 * always steps the system but steps the spawner only while enabled. draw sets the world projection
 * and draws only while enabled. setTint copies a color into the owned tint and hands that tint to
 * the system again.
 */
package com.LorvoLin.daynight;

import com.LorvoLin.assets.DaySky;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Positioned;
import com.LorvoLin.particles.ParticleSpawner;
import com.LorvoLin.particles.ParticleSystem;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * A tinted particle effect whose particles are spawned in a wide horizontal
 * strip above the followed display.
 */
public class RainEffect implements Positioned {

	/** Game context for the projection matrix. */
	CameraScroller game;

	/** Tint applied to the particles. */
	Color color;

	/** Whether the effect is spawning and drawing. */
	boolean enabled;

	/** The particle system holding the particles. */
	ParticleSystem emitter;

	/** Spawner feeding {@link #emitter}. */
	ParticleSpawner effect;

	/** Scratch position returned by {@link #getPosition()}. */
	Vector2 position;

	/** The {@link Display} the spawn strip follows. */
	Display player;

	/**
	 * Creates the effect.
	 * 
	 * @param game   game context
	 * @param player the display the spawn strip follows
	 */
	public RainEffect(CameraScroller game, Display player) {
		this.game = game;
		// The effect owns this Color, so setTint can change it in place without altering the
		// shared constant.
		color = new Color(Color.WHITE);
		enabled = true;
		emitter = new ParticleSystem(game);
		emitter.addRegion(DaySky.rainLayer);
		emitter.setScaleRange(0.4f, 0.8f);
		emitter.setLifeRange(2, 2.5f);
		emitter.setSpeedRange(350, 550);
		emitter.setLooping(true);
		// The x span -50 to 1440 matches the spawn offset random(0, 1490) - 50 in getPosition.
		emitter.setSpawnArea(-50, -50 + 1490, 420, 400);
		emitter.setMaxParticles(15);
		emitter.setRotating(false);
		emitter.setFading(true);
		emitter.setWrapping(true);
		emitter.setDirectional(true);
		emitter.setTint(color);
		// prepare() is the last call on the system; every range and flag above is set before it.
		emitter.prepare();
		effect = new ParticleSpawner();
		effect.setSystem(emitter);
		effect.setBurstSize(1);
		// The rate is chosen once per instance, from 15 to 25 inclusive.
		effect.setSpawnRate(MathUtils.random(15, 25));
		effect.setActive(true);
		// direction angle between 5/4 pi and 3/2 pi
		float angle = MathUtils.random(3.926991f, 4.712389f);
		// The lowest angle, 3.926991, gives cos and sin of about -0.707, a down-left slant. The
		// highest, 4.712389, gives (0, -1), straight down. So rain always falls down and to the
		// left, or straight down.
		float ax = MathUtils.cos(angle);
		float ay = MathUtils.sin(angle);
		effect.setDirection(ax, ay);
		effect.setLooping(true);
		// getPosition becomes this spawner's source of spawn points.
		effect.setPositionSource(this);
		this.position = new Vector2();
		this.player = player;
	}

	/**
	 * Returns a random spawn point in a strip above the followed display. The
	 * strip is never lower than 480.
	 * 
	 * @return the spawn point
	 */
	@Override
	public Vector2 getPosition() {
		float y = player.getPosition().y;
		// The offset is drawn before the clamp and is thrown away when y is below 240.
		float yOffset = MathUtils.random(168.0f, 210.0f);
		// Example: y 300 spawns at 468 to 510, and any y below 240 spawns at exactly 480.
		if (y < 240) {
			y = 240;
			yOffset = 240;
		}
		y += yOffset;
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
	 * Applies a tint to the particles.
	 * 
	 * @param newColor replacement tint
	 */
	public void setTint(Color newColor) {
		this.color.set(newColor);
		// The system is handed the same owned Color again, so a later setTint changes it in place.
		emitter.setTint(this.color);
	}

	/**
	 * Draws the particles when enabled.
	 * 
	 * @param batch the batch receiving the draw calls
	 */
	public void draw(SpriteBatch batch) {
		if (enabled) {
			// The projection stays set on the batch after this returns, so anything drawn next
			// with the batch uses it unless it sets its own.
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
	 * @return whether the effect is active
	 */
	public boolean isEnabled() {
		return enabled;
	}

}
