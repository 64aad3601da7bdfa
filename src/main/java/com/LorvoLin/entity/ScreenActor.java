/*
 * Extends PhysicsActor so that each update moves every attached actor to the body's position. draw
 * paints the attached actors and then the displays.
 */
package com.LorvoLin.entity;

import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.physics.PhysicsActor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Physics actor whose attached actors are drawn where its body is. Subclasses add their own
 * sprites on top.
 */
public class ScreenActor extends PhysicsActor {
	public ScreenActor(int id, OrthographicCamera camera) {
		super(id);
	}

	@Override
	public Node getBodyRegion() {
		return null;
	}

	/** True once the body's right edge has left the camera's view on the left. */
	@Override
	public boolean isOffScreenLeft(OrthographicCamera camera) {
		// Example: camera x 360, width 720 and zoom 1 put the left edge at 0. A body at x -25 with
		// half width 20 has its right edge at -5, so it counts as off screen.
		return position.x + getHalfWidth() < camera.position.x - camera.viewportWidth * camera.zoom / 2f;
	}

	@Override
	public boolean isPhysical() {
		return bodyCreated;
	}

	@Override
	public void draw(SpriteBatch batch) {
		drawActors(batch);
		drawDisplays(batch);
	}

	@Override
	public void update(float timeStep) {
		super.update(timeStep);
		for (Actor actor : actors) {
			actor.setPosition(position);
		}
	}
}
