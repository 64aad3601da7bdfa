/*
 * Physics actor drawn as a single moving sprite, which is stepped and then put back on the body
 * each frame. attachBody must run first, because every other method reads the sprite. Drawables
 * and displays are shown and hidden along with the sprite, but draw renders only the sprite.
 */
package com.LorvoLin.entity;

import com.LorvoLin.common.ColliderShape;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.MovingSprite;
import com.LorvoLin.physics.PhysicsActor;
import com.LorvoLin.physics.PhysicsConstants;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

public class PlatformActor extends PhysicsActor {
	/**
	 * Created by attachBody, this sprite feeds isPhysical, getBodyRegion and the off-screen check.
	 */
	protected MovingSprite platform;
	protected OrthographicCamera camera;

	public PlatformActor(int id, OrthographicCamera camera) {
		super(id);
		this.camera = camera;
	}

	@Override
	public boolean isActive() {
		return bodyCreated;
	}

	@Override
	public boolean isPhysical() {
		return platform.isShown();
	}

	@Override
	public Node getBodyRegion() {
		return platform.getSprite();
	}

	@Override
	public float getMass() {
		if (bodyCreated) {
			return body.getMass();
		}
		return 0.0F;
	}

	@Override
	public ColliderShape getContainer() {
		return null;
	}

	public MovingSprite getBodySprite() {
		return platform;
	}

	public void attachBody(Node sprite) {
		// The sprite gets a copy of the position, so later body moves do not change the vector it
		// holds.
		this.platform = new MovingSprite(sprite, new Vector2(this.position));
		this.platform.setVisible(true);
	}

	@Override
	public boolean isOffScreenLeft(OrthographicCamera frustum) {
		return this.platform.isOffScreenLeft(frustum);
	}

	public void setRegionOnly(Node region) {
		this.platform.setSprite(region);
	}

	@Override
	public boolean isOverlapping(OrthographicCamera frustum) {
		return false;
	}

	@Override
	public void draw(SpriteBatch batch) {
		this.platform.drawScaled(batch);
	}

	@Override
	public void activate() {
		super.activate();
		setEnabledRecursive(true);
	}

	void setEnabledRecursive(boolean active) {
		// The sprite uses setVisible, while the children use setVisible2.
		this.platform.setVisible(active);
		for (Actor actor : actors)
			actor.setVisible2(active);
		for (Display prop : this.displays)
			prop.setVisible2(active);
	}

	@Override
	public void destroyBody() {
		super.destroyBody();
		setEnabledRecursive(false);
	}

	@Override
	public void update(float timeStep) {
		super.update(timeStep);
		// The sprite's own update runs first and its position is then overwritten with the body's,
		// so the body position wins.
		this.platform.update(timeStep);
		this.platform.setPosition(this.position);
		// Only in DEBUG_MODE: an active, unmarked platform that leaves the camera's view is marked
		// for removal.
		if ((PhysicsConstants.DEBUG_MODE) && (isActive()) && (!isMarkedForRemoval())
				&& (isOffScreenLeft(this.camera))) {
			markForRemoval();
		}
	}

	@Override
	public void reset(float x, float y) {
		// Base state is cleared and the actor moves to (x, y); the sprite catches up on the next
		// update.
		super.resetState();
		super.setPositionXY(x, y);
	}
}
