/*
 * Physics actor with a single sprite that is reset in activate and then kept on the body's
 * position and angle at each update, with drawables and displays turning along. containsPoint
 * hit-tests a thin box around the body centre. destroyBody hides the drawables and displays and
 * then empties both lists. initSprite has to run before activate, update or draw.
 */
package com.LorvoLin.entity;

import com.LorvoLin.common.ColliderShape;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.SpriteActor;
import com.LorvoLin.physics.PhysicsActor;
import com.LorvoLin.physics.PhysicsConstants;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Physics actor drawn as one sprite, bodySprite, with drawables and joint drawables that follow its
 * position and angle.
 */
public class RopeActor extends PhysicsActor {
	protected SpriteActor bodySprite;
	protected OrthographicCamera camera;

	public RopeActor(int id, OrthographicCamera camera) {
		super(id);
		this.camera = camera;
	}

	/**
	 * Prepares the sprite for a new body. The direction's x is the half width over the sprite
	 * width, so 50 over 25 gives 2, and the offset is cleared and the layer set to 0.
	 */
	private void resetPhysics() {
		float halfWidth = getHalfWidth();
		bodySprite.setDirectionXY(halfWidth / bodySprite.getWidth(), 1.0F);
		bodySprite.setOffsetXY(0.0F, 0.0F);
		bodySprite.setEnabled(true);
		bodySprite.updateAngle();
		bodySprite.setLayer(0);
	}

	private void alignToBody() {
		if (bodySprite.isActive())
			orientBody(bodySprite);
	}

	@Override
	public boolean isActive() {
		return bodyCreated;
	}

	@Override
	public boolean isPhysical() {
		return bodySprite.isShown();
	}

	@Override
	public Node getBodyRegion() {
		return bodySprite.getSprite();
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

	public Actor getBodySprite() {
		return null;
	}

	public void initSprite(Node sprite) {
		bodySprite = new SpriteActor(sprite,
			new Vector2(this.position));
		this.bodySprite.setVisible(true);
	}

	/**
	 * The child turns with the body, and its offset is rebuilt from its distance and from its
	 * angle plus the body angle: distance 8, child angle π and body angle 0 give offset (-8, 0).
	 */
	void orientBody(com.LorvoLin.motion.Actor b) {
		b.setRotation(getAngle() * MathUtils.radiansToDegrees);
		float ang = getAngle() + b.getAngle();
		b.setOffsetXY(b.getDistance() * com.badlogic.gdx.math.MathUtils.cos(ang),
			b.getDistance() * com.badlogic.gdx.math.MathUtils.sin(ang));
	}

	@Override
	public boolean isOffScreenLeft(OrthographicCamera frustum) {
		return bodySprite.isOffScreenLeft(frustum); 
	}

	void followPosition() {
		bodySprite.setPosition(this.position);
	}

	@Override
	public boolean containsPoint(float x, float y) {
		// Box around the rope: half the width to each side, a fixed tolerance above and below
		int lineTolerance = 5;
		// The box reaches half of getHalfWidth each way: at (100, 50) with a half width of 40 it
		// covers x 80 to 120 and y 45 to 55, edges included.
		float hw = getHalfWidth();
		float left = getPosition().x - hw / 2.0F;
		float right = getPosition().x + hw / 2.0F;
		float top = getPosition().y + lineTolerance;
		float bottom = getPosition().y - lineTolerance;

		return (x >= left && x <= right && y >= bottom && y <= top);
	}

	@Override
	public boolean isOverlapping(OrthographicCamera frustum) {
		return false;
	}

	@Override
	public void draw(SpriteBatch batch) {
		drawActors(batch);
		this.bodySprite.drawScaled(batch);
		drawDisplays(batch);
	}

	@Override
	public void activate() {
		super.activate();
		// resetPhysics runs after the base activate and before the children are shown and aligned.
		resetPhysics();
		setEnabledRecursive(true);
		updateChildren(0.0F);
	}

	void setEnabledRecursive(boolean active) {
		this.bodySprite.setVisible2(active);
		for (Actor actor : actors) {
			actor.setVisible2(active);
		}
		for (Display display : displays) {
			display.setVisible2(active);
		}
	}

	@Override
	public void destroyBody() {
		super.destroyBody();
		// Children are hidden before both lists are emptied; after this only bodySprite is left to show
		// on a later activate.
		setEnabledRecursive(false);
		actors.clear();
		displays.clear();
	}

	@Override
	public void update(float timeStep) {
		super.update(timeStep);
		// Children follow first; then the sprite is moved and, while active, turned to the body.
		updateChildren(timeStep);

		followPosition();
		alignToBody();

		// Only in DEBUG_MODE: an active, unmarked rope that leaves the constructor camera's view is
		// marked for removal.
		if ((PhysicsConstants.DEBUG_MODE) && (isActive()) && (!isMarkedForRemoval())
				&& (isOffScreenLeft(this.camera))) {
			markForRemoval();
		}
	}

	public void updateChildren(float timeStep) {
		for (Actor actor : actors) {
			actor.setPosition(this.position);
			actor.setRotation(getAngle() * MathUtils.radiansToDegrees);
		}

		for (Actor display : displays) {
			display.setPositionXY(this.position.x, this.position.y);
			display.setRotation(getAngle() * MathUtils.radiansToDegrees);
		}
	}

	@Override
	public void reset(float x, float y) {
		super.resetState();
		super.setPositionXY(x, y);
	}

}
