/*
 * Animated physics actor that, once grabbed, swings through a forward timer and then a back timer.
 * When the forward phase ends it places a target actor at its tip, and when the back phase ends it
 * destroys that target. update runs the base step and then this cycle. setTarget must run before
 * activate, draw or destroyBody, since each of them reads the target.
 */
package com.LorvoLin.entity;

import com.LorvoLin.core.Timer;
import com.LorvoLin.physics.PhysicsActor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class SwingActor extends PhysAnimatedObject {
	static final int PHASE_FORWARD = 0;
	static final int PHASE_BACK = 1;
	PhysicsActor target;
	float offset;
	Timer forwardTimer;
	Timer backTimer;
	int phase;

	public SwingActor(int id, OrthographicCamera camera) {
		super(id, camera);
		this.forwardTimer = new Timer(0.0F, true);
		this.backTimer = new Timer(0.0F, true);
		this.phase = 0;
	}

	private void placeTarget() {
		// The target sits along the body angle: an offset of 20 and a half width of 40 give a
		// distance of 30, so at angle 0 it lands 30 to the right.
		float distance = this.offset / 2.0F + getHalfWidth() / 2.0F;
		float ang = getAngle();
		float x = this.position.x + distance * com.badlogic.gdx.math.MathUtils.cos(ang);
		float y = this.position.y + distance * com.badlogic.gdx.math.MathUtils.sin(ang);

		this.target.getConfig().x = x;
		this.target.getConfig().y = y;
		this.target.getConfig().angle = ang;
		// The target is placed by writing its config and flagging it, not by moving it directly.
		this.target.markDirty();
	}

	private void updateCycle(float timeStep) {
		if ((bodyCreated) && (grabbed)) {
			if (this.phase == 0) {
				this.forwardTimer.update(timeStep);
				if (this.forwardTimer.finished) {
					this.backTimer.reset();
					this.phase = 1;
					placeTarget();
					// Returning here skips the back timer on the same step, so the back phase
					// begins advancing on the next update.
					return;
				}
			}
			if (this.phase == 1) {
				this.backTimer.update(timeStep);
				if (this.backTimer.finished) {
					this.forwardTimer.reset();
					this.phase = 0;
					resetTarget();
				}
			}
		}
	}

	@Override
	public void markReady() {
		if (!this.grabbed) {
			super.markReady();

			this.phase = 0;

			this.controller.restart();
			this.forwardTimer.reset();
			this.backTimer.reset();
			// A random time up to the forward limit starts both the cycle and the controller at a
			// random point.
			float randomOffset = com.badlogic.gdx.math.MathUtils.random(0.0F, this.forwardTimer.limit);

			updateCycle(randomOffset);
			this.controller.update(randomOffset);
		}
	}

	public void setTarget(PhysicsActor projectile, float offset) {
		this.target = projectile;
		projectile.setVisible2(false);
		this.offset = offset;
	}

	void resetTarget() {
		this.target.markDestroyed();
		this.controller.restart();
	}

	@Override
	public void draw(SpriteBatch batch) {
		this.target.draw(batch);
		super.draw(batch);
	}

	@Override
	public void activate() {
		super.activate();

		this.target.markDestroyed();
	}

	@Override
	public void destroyBody() {
		super.destroyBody();
		this.target.destroyBody();
	}

	@Override
	public void update(float timeStep) {
		super.update(timeStep);

		updateCycle(timeStep);
	}

	public void setTimerLengths(float swing, float stable) {
		this.forwardTimer.limit = swing;
		this.backTimer.limit = stable;
	}
}
