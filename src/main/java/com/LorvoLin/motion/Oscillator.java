/*
 * Moves a value back and forth between a minimum and a maximum at a set speed and writes it into
 * the inherited direction field on the chosen axes. Each bounce off a bound counts one cycle, and
 * a positive repeat count stops the motion after that many. An optional Timeline, built with
 * initTimeline and keyframed before restart, tints the sprite on every update.
 */
package com.LorvoLin.motion;

import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class Oscillator extends SpriteActor {
	
	Timeline timeline;
	
	float baseValue;
	float minValue;
	float maxValue;
	float savedWidth;
	float savedHeight;
	float value;
	float speed;
	
	boolean running = true;
	int repeatCount = 0;
	int cycleCount = 0;
	boolean applyX = true;
	boolean applyY = true;
	
	public Oscillator(Node s, Vector2 p)
	{
		super(s, p);
		resetBounds();
	}
	
	public void start()
	{
		running = true;
	}
	
	public void stop()
	{
		running = false;
	}
	
	public boolean isRunning()
	{
		return running;
	}
	
	void bounce()
	{
		// Example: min 1, max 2, speed 0.5, value 1.9 and dt 0.4 give 2.1, so value is pinned to
		// 2, speed becomes -0.5 and one cycle is counted.
		if (value > maxValue) {
			speed = -Math.abs(speed);
			value = maxValue;
			cycleCount++;
			if(repeatCount > 0 && cycleCount >= repeatCount) {				
				running = false;
			}
		}
		
		else if (value < minValue) {
			speed = Math.abs(speed);
			value = minValue;
			cycleCount++;
			if(repeatCount > 0 && cycleCount >= repeatCount) {
				running = false;
			}
		}
	}
	
	public void setDirection(float value, int dir)
	{
		// Any dir other than 1 gives a negative speed; only the sign changes and the size is kept.
		speed = dir == 1 ? Math.abs(speed) : -Math.abs(speed);
		setDirection(value);
	}
	
	public void setTimelineSteps(int steps)
	{
		initTimeline(steps, Color.WHITE);
	}
	
	public void initTimeline(int steps, Color c)
	{
		timeline = new Timeline(steps, c);
	}
	
	public void restart(int repeatCount, boolean dir)
	{
		this.repeatCount = repeatCount;
		cycleCount = 0;
		speed = dir ? Math.abs(speed) : -Math.abs(speed);
		if(timeline != null) {
			timeline.reset();
			timeline.start();
		}
	}
	
	@Override
	public void setDirection(float value)
	{
		super.setDirection(value);
		this.value = value;
	}
	
	public void addKeyframe(float time, float value)
	{
		timeline.setKeyframe(value, time);
	}
	
	public void setRepeatCount(int repeatCount)
	{
		this.repeatCount = repeatCount;
	}

	public void setApplyAxes(boolean x, boolean y)
	{
		applyX = x;
		applyY = y;
	}
	
	public void setMinValue(float minValue)
	{
		this.minValue = minValue;
	}
	
	public void setMaxValue(float maxValue)
	{
		this.maxValue = maxValue;
	}
	
	public void setBaseValue(float baseValue)
	{
		this.baseValue = baseValue;
	}
	
	public void setSpeed(float speed)
	{
		this.speed = speed;
	}
	
	@Override
	public void update(float dt)
	{		
		super.update(dt);
		// A repeat count of 0 means no limit; once the count is reached, stepping and the timeline
		// tint stop, but the parent update still runs.
		if(repeatCount == 0 || cycleCount < repeatCount) {	
		step(dt);
		if(timeline != null) {
			timeline.update(dt);
			setTint(timeline.getCurrentColor());
		}
		
		}
	}
	
	public void setRandomSpeed(float value)
	{
		// MathUtils.random(0, 1) includes both ends, so either direction can be chosen.
		setDirection(value, MathUtils.random(0, 1));
	}
	
	void step(float dt)
	{		
		if(running) {
			value += speed * dt;
			
			if(applyX)
				direction.x = value;
			
			if(applyY)
				direction.y = value;
			
			bounce();
		}
	}

	/*Get and set all object bounds info*/
	public void resetBounds()
	{
		savedWidth = sprite.getWidth();
		savedHeight = sprite.getHeight();
		minValue = sprite.getScaleX();
		maxValue = sprite.getScaleY();
	}
	
	public float getMinValue()
	{
		return minValue;
	}
	
	public float getMaxValue()
	{
		return maxValue;
	}
	
	public float getTimelineValue()
	{
		if(timeline != null) {
			return timeline.getEndTime();
		}
		
		return 0.0f;
	}
	
	public void randomizeSpeed()
	{
		// Picks a starting value inside the bounds, not a new speed size, and then a random
		// direction.
		setRandomSpeed(MathUtils.random(minValue, maxValue));
	}
}
