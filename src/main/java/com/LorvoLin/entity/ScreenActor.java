package com.LorvoLin.entity;

import com.LorvoLin.common.ColliderShape;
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
	protected OrthographicCamera bounds;

	public ScreenActor(int id, OrthographicCamera bounds) {
		super(id);
		this.bounds = bounds;
	}

	@Override
	public ColliderShape getContainer() {
		return null;
	}

	@Override
	public Node getBodyRegion() {
		return null;
	}

	/** True once the body's right edge has left the camera's view on the left. */
	@Override
	public boolean isOffScreenLeft(OrthographicCamera camera) {
		return position.x + getHalfWidth() < camera.position.x - camera.viewportWidth * camera.zoom / 2f;
	}

	/** True while the body's horizontal extent meets the camera's view. */
	@Override
	public boolean isOverlapping(OrthographicCamera camera) {
		float half = camera.viewportWidth * camera.zoom / 2f;
		return position.x + getHalfWidth() >= camera.position.x - half
				&& position.x - getHalfWidth() <= camera.position.x + half;
	}

	@Override
	public boolean isPhysical() {
		return bodyCreated;
	}

	@Override
	public float getSpan() {
		if (bodyCreated) {
			return body.getMass();
		}
		return 0.0F;
	}

	@Override
	public void reset(float x, float y) {
		super.resetState();
		setPositionXY(x, y);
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
