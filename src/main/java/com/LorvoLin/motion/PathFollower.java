package com.LorvoLin.motion;

import com.LorvoLin.core.Timer;

/**
 * Moves a sprite back and forth between two points, one leg per clock period. A maxSteps of zero
 * or less means the motion never stops on its own.
 */
public class PathFollower
{
	com.LorvoLin.motion.Actor sprite;

	Timer clock;

	int maxSteps;

	int stepCount;

	boolean running;

	com.badlogic.gdx.math.Vector2 startPoint;

	com.badlogic.gdx.math.Vector2 endPoint;
	com.badlogic.gdx.math.Vector2 currentPoint;
	com.badlogic.gdx.math.Vector2 previousPoint;
	com.badlogic.gdx.math.Vector2 resultPosition;
	com.badlogic.gdx.math.Vector2 velocity;

	public PathFollower(com.LorvoLin.motion.Actor displaySprite)
	{
		// Save the sprite reference.
		sprite = displaySprite;

		// Create the clock.
		clock = new Timer(0.0f, true);

		// Create the vectors.
		startPoint = new com.badlogic.gdx.math.Vector2();
		endPoint = new com.badlogic.gdx.math.Vector2();
		currentPoint = new com.badlogic.gdx.math.Vector2();
		previousPoint = new com.badlogic.gdx.math.Vector2();
		resultPosition = new com.badlogic.gdx.math.Vector2();
		velocity = new com.badlogic.gdx.math.Vector2();

		// Initialize.
		maxSteps = 0;
		stepCount = 0;
		running = false;
	}

	private void applyVelocity(float dt)
	{
		resultPosition.x += (velocity.x * dt);
		resultPosition.y += (velocity.y * dt);
	}

	/**
	 * Velocity is the leg displacement, passed the factor 1 / clock.limit. With a limit of 0,
	 * float division makes that factor infinite.
	 */
	private void computeVelocity()
	{
		velocity.set(currentPoint.x - previousPoint.x,
				currentPoint.y - previousPoint.y);
		velocity.scl(1.0f / clock.limit);
	}

	private void pushPosition()
	{
		sprite.setPosition(resultPosition);
	}

	/**
	 * Positions are not reset here, so the motion continues from wherever resultPosition was left.
	 */
	public PathFollower restart()
	{
		clock.reset();
		stepCount = 0;
		running = true;

		return this;
	}

	public PathFollower setPath(float duration, float x1, float y1, float x2, float y2,
			int maxPiecewiseSteps)
	{
		clock.limit = duration;
		startPoint.set(x1, y1);
		endPoint.set(x2, y2);
		// previousPoint is the leg start and currentPoint the leg end. The sprite begins at the
		// start point.
		previousPoint.set(startPoint);
		currentPoint.set(endPoint);
		resultPosition.set(previousPoint);
		maxSteps = maxPiecewiseSteps;

		computeVelocity();
		return this;
	}

	/**
	 * On the finish that clears running, this frame's velocity is still applied and pushed once
	 * more.
	 */
	public void update(float dt)
	{
		// Abort early if the motion is over.
		if (!running)
		{
			return;
		}

		// Update the clock.
		clock.update(dt);

		// Proceed to the next step if the clock is finished.
		if (clock.finished)
		{
			// Stop running if the motion is finished.
			if (maxSteps > 0 && stepCount >= maxSteps)
			{
				// Stop running.
				running = false;
			}

			// Reset the clock.
			clock.reset();

			// Move to the next step.
			advanceStep();
		}

		// Apply the velocity and push the result to the sprite.
		applyVelocity(dt);
		pushPosition();
	}

	public boolean isRunning()
	{
		return running;
	}

	/**
	 * The count is bumped before the limit check, so the last counted step keeps the old velocity.
	 * With maxSteps 2, the second finish reaches 2 without swapping, and update stops on the
	 * third.
	 */
	public void advanceStep()
	{
		// Increment the step count.
		stepCount++;

		// Stop here if the motion is finished.
		if (maxSteps > 0 && stepCount >= maxSteps)
		{
			return;
		}

		// Swap the current and previous points.
		float tempX = currentPoint.x;
		float tempY = currentPoint.y;
		// Swapping the ends reverses the next leg, giving out, back, out, back.
		currentPoint.set(previousPoint);
		previousPoint.set(tempX, tempY);

		computeVelocity();
	}
}
