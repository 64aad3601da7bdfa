package com.LorvoLin.motion;

import com.LorvoLin.daynight.ColorTimeline;
import com.LorvoLin.interfaces.Checkable;
import com.LorvoLin.interfaces.Gameplay;
import com.LorvoLin.interfaces.Movable;
import com.LorvoLin.interfaces.Node;

/**
 * Moves with a velocity, acceleration, drag and spin.
 * 
 */
public class MovingSprite extends SpriteActor implements Checkable, Gameplay, Movable
{
	protected com.badlogic.gdx.math.Vector2 velocity;

	protected com.badlogic.gdx.math.Vector2 acceleration;

	protected com.badlogic.gdx.math.Vector2 drag;

	protected float spin;

	ColorTimeline colorTimeline;

	public MovingSprite(Node referenceSprite, com.badlogic.gdx.math.Vector2 startPosition)
	{
		// Do the base construction.
		super(referenceSprite, startPosition);

		// Initialize the vectors.
		initMotion(0.0f, 0.0f);
	}

	public MovingSprite(Node referenceSprite, com.badlogic.gdx.math.Vector2 startPosition,
			com.badlogic.gdx.math.Vector2 startVelocity)
	{
		// Do the base construction.
		super(referenceSprite, startPosition);

		// Initialize the vectors.
		initMotion(startVelocity.x, startVelocity.y);
	}

	public MovingSprite(com.badlogic.gdx.graphics.g2d.TextureRegion referenceSprite, com.badlogic.gdx.math.Vector2 startPosition)
	{
		// Do the base construction.
		super(referenceSprite, startPosition);

		// Initialize the vectors.
		initMotion(0.0f, 0.0f);
	}

	public void setColorTimeline(ColorTimeline colorTimeline)
	{
		this.colorTimeline = colorTimeline;
	}

	/**
	 * Every constructor calls this after the base constructor. Vectors are built from components,
	 * so later changes to a passed vector do not reach this sprite.
	 */
	private void initMotion(float startX, float startY)
	{
		velocity = new com.badlogic.gdx.math.Vector2(startX, startY);
		acceleration = new com.badlogic.gdx.math.Vector2();
		drag = new com.badlogic.gdx.math.Vector2();
		spin = 0.0f;

		// Make the sprite visible by default.
		setVisible(true);
	}

	@Override
	public void setVelocity(com.badlogic.gdx.math.Vector2 initialVelocity)
	{
		// Components are copied. The caller's vector is not kept.
		velocity.set(initialVelocity);
	}

	@Override
	public void setSpin(float initialSpin)
	{
		spin = initialSpin;
	}

	@Override
	public void setVelocity(float x, float y)
	{
		velocity.set(x, y);
	}

	@Override
	public void setAcceleration(com.badlogic.gdx.math.Vector2 initialAcceleration)
	{
		acceleration.set(initialAcceleration);
	}

	@Override
	public void setDrag(com.badlogic.gdx.math.Vector2 initialDrag)
	{
		drag.set(initialDrag);
	}

	@Override
	public void setAcceleration(float x, float y)
	{
		acceleration.set(x, y);
	}

	@Override
	public void setDrag(float x, float y)
	{
		drag.set(x, y);
	}

	/**
	 * Velocity is updated before position, so this frame's move already uses the new velocity. For
	 * example, v 0, acceleration 10 and dt 0.1 give v 1 and a move of 0.1.
	 */
	@Override
	public void update(float dt)
	{
		// First, call the parent's update.
		super.update(dt);

		// Update the position based on the velocity.
		float originalX, originalY;
		originalX = position.x;
		originalY = position.y;

		// Increase the velocity and apply drag.
		velocity.x += acceleration.x * dt - com.badlogic.gdx.math.MathUtils.clamp(velocity.x, -drag.x * dt, drag.x * dt);
		velocity.y += acceleration.y * dt - com.badlogic.gdx.math.MathUtils.clamp(velocity.y, -drag.y * dt, drag.y * dt);

		// Move to the new position.
		originalX = originalX + velocity.x * dt;
		originalY = originalY + velocity.y * dt;

		// Set the new position.
		position.set(originalX, originalY);

		// Rotate by the spin angle.
		rotation += spin * dt;

		// Update the movement.
		updateMovement();

		// Check if there is a colour timeline.
		if (colorTimeline != null)
		{
			// The timeline's colour replaces any tint set elsewhere, every frame.
			setTint(colorTimeline.getColor());
		}
	}

	@Override
	public com.badlogic.gdx.math.Vector2 getVelocity()
	{
		// Returns the live vector, so changes made through it alter the motion directly.
		return velocity;
	}

	@Override
	public com.badlogic.gdx.math.Vector2 getAcceleration()
	{
		return acceleration;
	}

	@Override
	public com.badlogic.gdx.math.Vector2 getDrag()
	{
		return drag;
	}

	@Override
	public float getSpin()
	{
		return spin;
	}
}
