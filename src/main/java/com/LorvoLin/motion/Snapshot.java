/*
 * Holds one record of a position, a target position, a scale and a frame number, each set and read
 * on its own. copyFrom copies another record's values into this one's existing vectors, so later
 * changes to either record do not affect the other.
 */
package com.LorvoLin.motion;

/**
 * Stores a position, a target position, a scale and a frame number.
 * 
 */
public class Snapshot
{
	/**
	 * Position.
	 */
	com.badlogic.gdx.math.Vector2 position;
	
	/**
	 * Target position.
	 */
	com.badlogic.gdx.math.Vector2 targetPosition;
	
	/**
	 * Scale.
	 */
	float scale;
	
	/**
	 * Frame number.
	 */
	int frame;
	
	/**
	 * Default constructor.
	 */
	public Snapshot()
	{
		// Reset the snapshot.
		reset();
	}
	
	/**
	 * Allocates fresh vectors and zeroes scale and frame; it is called only from the constructor,
	 * so each snapshot owns its own two vectors.
	 */
	private void reset()
	{
		position = new com.badlogic.gdx.math.Vector2();
		targetPosition = new com.badlogic.gdx.math.Vector2();
		scale = 0.0f;
		frame = 0;
	}

	public com.badlogic.gdx.math.Vector2 getPosition()
	{
		// Returns the stored vector itself, so changes made through it alter this snapshot.
		return position;
	}

	public void setScale(float newScale)
	{
		scale = newScale;
	}

	public void setPosition(float x, float y)
	{
		position.set(x, y);
	}

	public void setFrame(int value)
	{
		frame = value;
	}

	public void copyFrom(Snapshot other)
	{
		position.set(other.getPosition());
		targetPosition.set(other.getTargetPosition());
		scale = other.getScale();
		frame = other.getFrame();		
	}

	public void setPosition(com.badlogic.gdx.math.Vector2 newPosition)
	{
		setPosition(newPosition.x, newPosition.y);
	}

	public com.badlogic.gdx.math.Vector2 getTargetPosition()
	{
		return targetPosition;
	}

	public void setTargetPosition(float x, float y)
	{
		targetPosition.set(x, y);
	}

	public void setTargetPosition(com.badlogic.gdx.math.Vector2 next)
	{
		setTargetPosition(next.x, next.y);
	}

	public float getScale()
	{
		return scale;
	}

	public int getFrame()
	{
		return frame;
	}
}
