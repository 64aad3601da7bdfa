/*
 * Mutable pair of floats; Timeline keeps a keyframe's value in x and its time in y.
 */
package com.LorvoLin.motion;

public class Point2 {

	float x;
	float y;
	
	
	public Point2()
	{
		this(0.0f, 0.0f);
	}
	
	public Point2(float x, float y) 
	{
		set(x, y);
	}
	
	public float getY()
	{
		return y;
	}
	
	public void set(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public float getX()
	{
		return x;
	}
}
