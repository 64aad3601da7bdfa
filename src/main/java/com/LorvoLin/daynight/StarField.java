/*
 * Keeps ten star sprites that share one color timeline in an UpdatableList, placed at random
 * across the view at heights 380 to 530. update advances the timeline and each sprite. A sprite
 * whose isOffScreenLeft reports true is deactivated and, while resolveHits is set, placed again
 * 500 to 900 ahead of the viewport x. respawnAll puts inactive sprites back across the view, and
 * tick sets the timeline to an absolute time. render draws all ten only while active and
 * resolveHits are both set.
 */
package com.LorvoLin.daynight;

import com.LorvoLin.assets.DaySky;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.core.UpdatableList;
import com.LorvoLin.motion.MovingSprite;
import com.LorvoLin.interfaces.Movable;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Spawns a fixed pool of sprites around the camera view and places them again
 * once they leave it. No new objects are created after construction.
 */
public class StarField {
	/** Pooled objects. */
	UpdatableList<Movable> objects;
	/** Timeline shared by the pooled sprites. */
	ColorTimeline timeline;
	/** Game context for the projection matrix, camera and viewport. */
	CameraScroller game;
	/** Whether the objects are updated and drawn. */
	boolean active;
	/** Whether objects that leave the view are placed again and drawn. */
	boolean resolveHits;

	/**
	 * Creates the spawner and its pool.
	 * 
	 * @param game game context
	 */
	public StarField(CameraScroller game) {
		objects = new UpdatableList<Movable>();
		// All ten sprites share this one timeline, so a single update or tick recolors every star
		// at once.
		timeline = new ColorTimeline(DayNightConstants.FULL_CIRCLE_DEG);
		// Stops are added as given, not in ascending time order.
		timeline.addStop(DaySky.whiteClear, 270);
		timeline.addStop(DaySky.whiteStrong, 300);
		timeline.addStop(DaySky.whiteStrong, 60);
		timeline.addStop(DaySky.whiteClear, 90);
		this.game = game;
		active = true;
		resolveHits = true;
		// Needs game, which is set just above, for the viewport and camera.
		spawnObjects();
	}

	/**
	 * Places an object that left the view ahead of the viewport at a random
	 * height and activates it.
	 * 
	 * @param object the object to reset
	 */
	private void resetObject(Movable object) {
		// The object is placed 500 to 900 past game.getViewport().a, in the same 380 to 530 height
		// band as the first spawn.
		object.setPositionXY(game.getViewport().x + MathUtils.random(500, 900),
				MathUtils.random(380.0f, 530.0f));
		object.setActive(true);
	}

	/**
	 * Creates the pooled sprites, spread across the view at random heights.
	 */
	private void spawnObjects() {
		// Example: viewport x 360 and viewport width 720 give centerX 0, so the stars spread over
		// x 0 to 1440.
		float centerX = game.getViewport().x - game.getCamera().viewportWidth / 2;
		for (int i = 0; i < 10; i++) {
			float x = MathUtils.random(0.0f, 1440.0f) + centerX;
			float y = MathUtils.random(380.0f, 530.0f);
			MovingSprite sprite = new MovingSprite(DaySky.starLayer, new Vector2(x, y));
			sprite.setColorTimeline(timeline);
			objects.add(sprite);
		}
	}

	/**
	 * Places every inactive pooled object again across the view and activates
	 * it.
	 */
	public void respawnAll() {
		// The loop makes at most size() lookups, and a null result just skips that pass.
		int count = objects.size();
		float centerX = game.getViewport().x - game.getCamera().viewportWidth / 2;
		for (int i = 0; i < count; i++) {
			// Each pass activates the inactive sprite it found, so the next pass finds a different
			// one. With three inactive stars, the first three passes place them and the remaining
			// passes get null.
			Movable object = objects.findByActive(false);
			if (object != null) {
				object.setPositionXY(MathUtils.random(0.0f, 1440.0f) + centerX,
						MathUtils.random(380.0f, 530.0f));
				object.setActive(true);
			}
		}
	}

	/**
	 * Sets the timeline to the given time.
	 * 
	 * @param total the current time
	 */
	public void tick(float total) {
		timeline.setTime(total);
	}

	/**
	 * Draws the pooled objects with the game's projection matrix.
	 * 
	 * @param batch the batch receiving the draw calls
	 */
	public void render(SpriteBatch batch) {
		// The projection is set even when nothing is drawn.
		batch.setProjectionMatrix(game.getProjectionMatrix());
		// resolveHits also gates drawing, so turning it off hides every object.
		if (active && resolveHits) {
			// The loop itself draws every pooled sprite, active or not.
			for (Movable object : objects) {
				object.drawScaled(batch);
			}
		}
	}

	/**
	 * Advances the timeline and the objects. An object that leaves the camera
	 * view is deactivated and, if {@link #resolveHits} is set, placed again.
	 * 
	 * @param delta frame delta time
	 */
	public void update(float delta) {
		if (active) {
			// This advances by delta, while tick sets an absolute time instead.
			timeline.update(delta);
			// The loop itself updates every sprite without checking isActive.
			for (Movable object : objects) {
				object.update(delta);
				if (object.isOffScreenLeft(game.getCamera())) {
					// Without resolveHits the object stays inactive until respawnAll places it
					// again.
					object.setActive(false);
					if (resolveHits) {
						resetObject(object);
					}
				}
			}
		}
	}

}
