package com.LorvoLin.entity;

import com.LorvoLin.common.ColliderShape;
import com.LorvoLin.core.Geometry;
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
 * Physics actor tied to a parent: it draws the parent itself and spans a guide sprite, rope,
 * between the two.
 */
public class LinkedActor extends PhysicsActor {
	SpriteActor bodySprite;
	SpriteActor rope;
	OrthographicCamera camera;

	public LinkedActor(int id, OrthographicCamera camera) {
		super(id);
		this.camera = camera;
	}

	// Places the link sprite halfway between this actor and its parent, turned towards the parent
	private void alignLinked() {
		// With this actor at (0,0) and the parent at (10,20), rope is centred at (5,10); the
		// 180/π factor turns the angle into degrees.
		float angle = Geometry.angleBetween(this.position, this.parent.getPosition()) * MathUtils.radiansToDegrees;
		float xMidpoint = (this.position.x + this.parent.getPosition().x) / 2.0F;
		float yMidpoint = (this.position.y + this.parent.getPosition().y) / 2.0F;

		this.rope.setPositionXY(xMidpoint, yMidpoint);
		this.rope.setRotation(angle);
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
		return bodySprite;
	}

	public void initSprite(Node sprite) {
		bodySprite = new SpriteActor(sprite, new Vector2(this.position));
		bodySprite.setVisible(true);
	}

	/**
	 * Must run before activate or update, which both read rope and parent.
	 */
	public void linkActor(Node guideRegion, PhysicsActor parentBody) {
		this.rope = new SpriteActor(guideRegion, new Vector2(0.0F, 0.0F));
		this.parent = parentBody;
		// The parent is hidden here; draw calls it directly every frame.
		parentBody.setVisible2(false);
	}

	public void setRegionPair(Node sprite, Node guideRegion) {
		bodySprite.setSprite(sprite);
		rope.setSprite(guideRegion);
	}

	@Override
	public boolean isOffScreenLeft(OrthographicCamera frustum) {
		return bodySprite.isOffScreenLeft(frustum);
	}

	@Override
	public boolean isOverlapping(OrthographicCamera frustum) {
		return false;
	}

	@Override
	public void draw(SpriteBatch batch) {
		// Draw order: rope at the bottom, then the parent, then bodySprite on top.
		this.rope.drawScaled(batch);
		parent.draw(batch);
		this.bodySprite.drawScaled(batch);
	}

	@Override
	public void activate() {
		super.activate();
		// Rope is shown and aligned before the first draw; setEnabledRecursive never touches it.
		this.rope.setVisible(true);
		alignLinked();
		setEnabledRecursive(true);
	}

	void setEnabledRecursive(boolean active) {
		this.bodySprite.setVisible2(active);
		for (Actor actor : actors)
			actor.setVisible2(active);
		for (Display prop : displays)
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
		this.bodySprite.setPosition(this.position);

		if (this.bodySprite.isActive()) {
			this.bodySprite.setRotation(getAngle() * MathUtils.radiansToDegrees);
		}
		// The link is realigned only while the body exists.
		if (bodyCreated) {
			alignLinked();
		}
		if ((PhysicsConstants.DEBUG_MODE) && (isActive()) && (!isMarkedForRemoval())
				&& (isOffScreenLeft(this.camera))) {
			markForRemoval();
		}
	}

	@Override
	public void reset(float x, float y) {
		super.resetState();
		super.setPositionXY(x, y);
	}
}
