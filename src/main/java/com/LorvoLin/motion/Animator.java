package com.LorvoLin.motion;

import com.LorvoLin.core.Geometry;
import com.LorvoLin.core.Timer;
import com.LorvoLin.interfaces.FluentBuilder;
import com.LorvoLin.interfaces.Movable;
import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Scales a target back and forth between two scale pairs at a constant speed.
 * 
 */
public class Animator implements FluentBuilder
{
	Movable target;

	Timer clock;

	int loopLimit;

	int loopCount;

	boolean running;

	com.badlogic.gdx.math.Vector2 startPos;

	/**
	 * Holds the configured end point. rewind copies it back into endPos after
	 * nextLoop has swapped the ends.
	 */
	com.badlogic.gdx.math.Vector2 configuredEnd;

	com.badlogic.gdx.math.Vector2 currentPos;

	com.badlogic.gdx.math.Vector2 endPos;

	com.badlogic.gdx.math.Vector2 displayPos;

	com.badlogic.gdx.math.Vector2 step;

	boolean drawEnabled;

	/**
	 * When true, syncDisplay also runs the target's own update.
	 */
	boolean updateEnabled;

	private void moveStep(float dt)
	{
		displayPos.add(step.x * dt, step.y * dt);
	}

	/**
	 * The target updates first, so this scale overrides whatever the target's update set it
	 * to.
	 */
	private void syncDisplay(float dt)
	{
		// Update the target if that option is enabled.
		if (updateEnabled)
		{
			target.update(dt);
		}

		// Push the values to the target's scale.
		target.setDirectionXY(displayPos.x, displayPos.y);
	}

	/**
	 * Resets the display to the leg start. step is the displacement passed 1 / clock.limit: from
	 * (0,0) to (100,0) over 2 s the factor is 0.5. A limit of 0 makes it infinite.
	 */
	private void computeAim()
	{
		// Start at the current position.
		displayPos.set(currentPos);

		// Calculate the velocity based on the motion parameters.
		step.set(endPos.x - currentPos.x, endPos.y - currentPos.y);

		// Divide by the duration for fixed duration linear motions.
		step.scl(1.0f / clock.limit);
	}

	private void clampAim()
	{
		// displayPos is reassigned to the returned vector.
		displayPos = Geometry.clampToBounds(displayPos, currentPos, endPos);
	}

	/**
	 * Builds a new MovingSprite at (0,0) as the target.
	 */
	public Animator(Node referenceNode)
	{
		// Initialize the scaler with a new sprite.
		this(new MovingSprite(referenceNode, new com.badlogic.gdx.math.Vector2()));
	}

	public Animator(Movable newTarget)
	{
		// Initialize.
		init(newTarget);
	}

	public Animator(MovingSprite referenceSprite)
	{
		// Initialize.
		init(referenceSprite);
	}

	/**
	 * loopLimit 0 means isFinished is never true, so the motion loops until stopped.
	 */
	void init(Movable targetSprite)
	{
		// Save the sprite reference, and make it visible.
		target = targetSprite;
		target.setVisible(true);

		// Create the clock.
		clock = new Timer(0.0f, true);

		// Create the vectors.
		startPos = new com.badlogic.gdx.math.Vector2(1.0f, 1.0f);
		configuredEnd = new com.badlogic.gdx.math.Vector2(1.0f, 1.0f);
		currentPos = new com.badlogic.gdx.math.Vector2(1.0f, 1.0f);
		endPos = new com.badlogic.gdx.math.Vector2(1.0f, 1.0f);
		displayPos = new com.badlogic.gdx.math.Vector2(1.0f, 1.0f);
		step = new com.badlogic.gdx.math.Vector2(1.0f, 1.0f);

		// Set the defaults.
		loopLimit = 0;
		resetLoops();

		running = false;
		drawEnabled = true;

		// Indicate that the target should be updated.
		updateEnabled = true;
	}

	/**
	 * Sets the duration of one pass.
	 */
	@Override
	public FluentBuilder setDuration(float duration)
	{
		clock.limit = duration;

		return this;
	}

	/**
	 * Sets the start scale.
	 */
	public FluentBuilder setStart(float startX, float startY)
	{
		// Set the values.
		currentPos.set(startX, startY);
		startPos.set(currentPos);

		return this;
	}

	/**
	 * Sets the end scale.
	 */
	public FluentBuilder setEnd(float destinationX, float destinationY)
	{
		// Set the values.
		endPos.set(destinationX, destinationY);
		configuredEnd.set(endPos);

		return this;
	}

	@Override
	public FluentBuilder setLoopLimit(int maxLoops)
	{
		loopLimit = maxLoops;

		return this;
	}

	@Override
	public FluentBuilder setRunning(boolean yesno)
	{
		running = yesno;

		return this;
	}

	@Override
	public void setDrawEnabled(boolean yesno)
	{
		drawEnabled = yesno;
	}

	@Override
	public FluentBuilder resetLoops()
	{
		loopCount = 0;

		return this;
	}

	/**
	 * clampAim matters most on the final pass. nextLoop then returns before computeAim, so
	 * displayPos is not reset to a leg start.
	 */
	@Override
	public void update(float dt)
	{
		// Abort early if the motion is over.
		if (!running)
		{
			return;
		}

		// Update the clock.
		clock.update(dt);

		// Clamp the position and proceed to the next step if the clock is finished.
		if (clock.finished)
		{
			// Stop running if the motion is finished.
			if (isFinished())
			{
				// Stop running.
				running = false;
			}

			// Recompute the aim point to reset from out of bounds positions.
			clampAim();

			// Reset the clock.
			clock.reset();

			// Move to the next step.
			nextLoop();
		}

		// Apply the velocity and push the result to the sprite.
		moveStep(dt);
		// On the update that clears running, the last step is still applied and pushed.
		syncDisplay(dt);
	}

	@Override
	public void draw(SpriteBatch batch)
	{
		if (drawEnabled)
		{
			target.drawScaled(batch);
		}
	}

	@Override
	public FluentBuilder start()
	{
		// Restart the clock.
		clock.reset();
		resetLoops();

		// Start the motion.
		running = true;

		// Set the final position.
		computeAim();

		return this;
	}

	/**
	 * Resets to the start position and advances the motion by the given time, capped at the duration.
	 */
	@Override
	public FluentBuilder seek(float progress)
	{
		// Reset to the start position.
		rewind();
		clock.reset();
		computeAim();

		// Update the motion by the progress. Put a cap on the value already used.
		update(progress > clock.limit ? clock.limit : progress);

		return this;
	}

	/**
	 * Resets the positions to the configured start and end.
	 */
	@Override
	public FluentBuilder rewind()
	{
		// Set to the first position.
		currentPos.set(startPos);
		// endPos is restored because nextLoop swaps it with currentPos. Only the target's x is
		// pushed here, and y follows on the next sync.
		endPos.set(configuredEnd);
		displayPos.set(currentPos);

		// Move to the current sub-position and display it.
		target.setDirectionXY(currentPos.x, target.getDirection().y);

		return this;
	}

	/**
	 * Sets whether the target's own update is called on each update.
	 */
	public FluentBuilder setUpdateEnabled(boolean yesno)
	{
		updateEnabled = yesno;

		return this;
	}

	@Override
	public FluentBuilder stop()
	{
		// Stop any active motion.
		running = false;

		return this;
	}

	@Override
	public boolean isFinished()
	{
		// A limit of 0 or less never finishes. With a limit of 3, it finishes after the third
		// nextLoop.
		return (loopLimit > 0 && loopCount >= loopLimit);
	}

	@Override
	public boolean isRunning()
	{
		return running;
	}

	@Override
	public Movable getTarget()
	{
		return target;
	}

	@Override
	public FluentBuilder getMotion()
	{
		return this;
	}

	@Override
	public FluentBuilder setNode(Node node)
	{
		// Change the target's node.
		target.setSprite(node);

		return this;
	}

	@Override
	public void nextLoop()
	{
		// Increment the loop count.
		loopCount++;

		// Shut down if the motion is finished.
		if (isFinished())
		{
			return;
		}

		// Swap the start and end vectors.
		// Has the effect of going out, returning, out, returning...
		float tempX = currentPos.x;
		float tempY = currentPos.y;
		// Swapping the ends sends the next pass back the way it came.
		currentPos.set(endPos);
		endPos.set(tempX, tempY);

		// Set the final position.
		computeAim();
	}

	/**
	 * Passes dt 0, so an enabled target update runs without advancing time.
	 */
	public void snap()
	{
		// Ensure the aim point is within the bounds.
		clampAim();

		// Set the position.
		syncDisplay(0.0f);
	}

	public Timer getTimer()
	{
		return clock;
	}
}
