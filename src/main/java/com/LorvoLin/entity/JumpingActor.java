/*
 * Physics actor that, once grabbed, swaps between two body sprites on a timer and gives itself a
 * linear impulse at the end of each cycle. checkGrab calls markReady when the grab target comes
 * within range. markReady makes the body dynamic and advances the timer by a random amount, so
 * separate actors start out of step. update runs the physics step, then the timer cycle, then
 * moves both sprites, the drawables and the displays onto the body. initBodies has to run before
 * drawing or updating, since most methods read bodyA.
 */
package com.LorvoLin.entity;

import com.LorvoLin.common.ColliderShape;
import com.LorvoLin.core.Timer;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.SpriteActor;
import com.LorvoLin.motion.SpriteAnimator;
import com.LorvoLin.physics.PhysicsActor;
import com.LorvoLin.physics.PhysicsConstants;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

public class JumpingActor extends PhysicsActor {
	SpriteAnimator eyes;
	SpriteActor bodyA;
	SpriteActor bodyB;
	/**
	 * This is the timer value after which bodyB replaces bodyA within each cycle.
	 */
	float separation;
	OrthographicCamera camera;
	/**
	 * The cycle timer; its limit comes from setTimerLength and also bounds markReady's random
	 * start.
	 */
	Timer timer;
	boolean debugLog;

	public JumpingActor(int id, OrthographicCamera camera) {
		super(id);
		this.camera = camera;
		this.timer = new Timer(0.0F, true);
		this.debugLog = true;
	}

	/**
	 * Runs only while the body exists and the actor is grabbed; each finished cycle resets the
	 * timer, shows bodyA again and pushes via applyLinearImpulse.
	 */
	private void applyImpulse(float timeStep) {
		if (bodyCreated && grabbed) {
			timer.update(timeStep);
			// After the separation time the second sprite is shown until the timer runs out
			if ((timer.value > this.separation) && (bodyA.isShown())) {
				bodyA.setVisible(false);
				bodyB.setVisible(true);
			}
			if (timer.finished) {
				timer.reset();
				bodyA.setVisible(true);
				bodyB.setVisible(false);
				// grabOffset serves as the impulse vector, so its size and direction decide the
				// push.
				applyLinearImpulse(this.grabOffset.x, this.grabOffset.y);
			}
		}
	}

	@Override
	public void checkGrab() {
		// A locked actor never arms, whatever its distance.
		if (locked) {
			return;
		}
		if ((bodyCreated) && (grabTarget != null)) {
			if ((grabTarget.isActive()) && (!this.grabbed)
					&& ((this.position.x - grabTarget.getPosition().x) < this.grabDistance)) {
				markReady();
			}
		}
	}

	@Override
	public void markReady() {
		if (!this.grabbed) {
			super.markReady();
			// The body turns dynamic only here, so Box2D impulses take effect from this point on.
			getBody().setType(BodyDef.BodyType.DynamicBody);
			// The random value is a time step, not a force: feeding 0 to timer.limit into
			// applyImpulse moves the point in the cycle where the timer starts.
			float impulse = com.badlogic.gdx.math.MathUtils.random(0.0F, this.timer.limit);
			if (debugLog) {
				com.badlogic.gdx.Gdx.app.log("PhysJumpingObject:ActivateTrigger", "Apply Impulse=" + impulse);
			}
			applyImpulse(impulse);
		}
	}

	@Override
	public boolean isActive() {
		return bodyCreated;
	}

	@Override
	public boolean isPhysical() {
		return bodyA.isShown();
	}

	@Override
	public Node getBodyRegion() {
		return bodyA.getSprite();
	}

	@Override
	public float getMass() {
		if (bodyCreated) {
			return this.body.getMass();
		}
		return 0.0F;
	}

	@Override
	public ColliderShape getContainer() {
		return null;
	}

	public Actor getBodySprite() {
		return this.bodyA;
	}

	public void setRegion(Node region) {
		this.bodyA.setSprite(region);
	}

	/**
	 * Takes the eyes animator that goes with the body; it is hidden again when the body goes.
	 */
	public void setEyes(SpriteAnimator eyes) {
		this.eyes = eyes;
	}

	public void initBodies(Node regionA, Node regionB, float separation) {
		this.bodyA = new SpriteActor(regionA, new Vector2(this.position));
		this.bodyA.setVisible(true);
		this.bodyB = new SpriteActor(regionB, new Vector2(this.position));
		this.bodyB.setVisible(false);
		this.separation = separation;
	}

	@Override
	public void addDisplay(Actor actor) {
		this.displays.add(actor);
	}

	@Override
	public void drawDisplays(SpriteBatch batch) {
		for (Actor prop : this.displays)
			prop.drawScaled(batch);
	}

	@Override
	public boolean isOffScreenLeft(OrthographicCamera frustum) {
		return bodyA.isOffScreenLeft(frustum);
	}

	@Override
	public void addActor(Actor drawable) {
		this.actors.add(drawable);
	}

	@Override
	public void drawActors(SpriteBatch batch) {
		for (Actor actor : this.actors) {
			actor.drawScaled(batch);
		}
	}

	@Override
	public boolean isOverlapping(OrthographicCamera frustum) {
		return false;
	}

	@Override
	public void draw(SpriteBatch batch) {
		drawActors(batch);
		this.bodyA.drawScaled(batch);
		this.bodyB.drawScaled(batch);
		drawDisplays(batch);
	}

	@Override
	public void activate() {
		super.activate();
		setEnabledRecursive(true);
		updateChildren(0.0F);
	}

	void setEnabledRecursive(boolean active) {
		// bodyB is not toggled here; only initBodies and the timer cycle set its visibility.
		bodyA.setVisible2(active);
		for (Actor actor : this.actors) {
			actor.setVisible2(active);
		}
		for (Display display : this.displays) {
			display.setVisible2(active);
		}
	}

	@Override
	public void destroyBody() {
		super.destroyBody();
		setEnabledRecursive(false);
		if (eyes != null) {
			eyes.setVisible2(false);
			eyes = null;
		}
	}

	@Override
	public void applyLinearImpulse(float x, float y) {
		if (bodyCreated) {
			if (debugLog) {
				com.badlogic.gdx.Gdx.app.log("PhysJumpingObject:UpdateTrigger",	"Apply Impulse=" + this.grabOffset.toString() + ";Timer=" + this.timer.value);
			}
			// Applying the impulse at the world centre moves the body without spinning it, and the
			// last argument wakes a sleeping body.
			body.applyLinearImpulse(x, y, body.getWorldCenter().x, body.getWorldCenter().y, true);
		}
	}

	@Override
	public void update(float timeStep) {
		super.update(timeStep);
		// This runs after the physics step, so the timer and the impulse act on this step's state.
		applyImpulse(timeStep);

		updateChildren(timeStep);
		this.bodyA.setPosition(this.position);
		this.bodyB.setPosition(this.position);
		// Rotation follows the body only while bodyA is active, and both sprites take the same
		// angle.
		if (this.bodyA.isActive()) {
			this.bodyA.setRotation(getAngle() * MathUtils.radiansToDegrees);
			this.bodyB.setRotation(getAngle() * MathUtils.radiansToDegrees);
		}
		// With DEBUG_MODE on, an active, unmarked actor whose bodyA is past the camera's left edge
		// is marked for removal.
		if ((PhysicsConstants.DEBUG_MODE) && (isActive()) && (!isMarkedForRemoval())
				&& (isOffScreenLeft(this.camera))) {
			markForRemoval();
		}
	}

	public void setTimerLength(float value) {
		this.timer.limit = value;
	}

	public void updateChildren(float timeStep) {
		for (Actor actor : this.actors) {
			actor.setPosition(this.position);
			actor.setRotation(getAngle() * MathUtils.radiansToDegrees);
		}

		for (Actor display : this.displays) {
			display.setPositionXY(this.position.x, this.position.y);
			display.setRotation(getAngle() * MathUtils.radiansToDegrees);
		}
	}

	@Override
	public void reset(float x, float y) {
		// Base state is reset and the actor moves to (x, y); the timer, sprites and eyes stay as
		// they are.
		super.resetState();
		super.setPositionXY(x, y);
	}
}
