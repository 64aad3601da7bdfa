/*
 * Fades a colour's alpha along straight segments between keyframes, each made of a value and a
 * time. reset schedules every keyframe index on an event queue at its time and starts the first
 * segment. Each index that comes due then starts the next segment, and the last index stops the
 * timeline.
 */
package com.LorvoLin.motion;

import com.LorvoLin.core.EventQueue;
import com.badlogic.gdx.graphics.Color;

public class Timeline {

	boolean running;
	float progress;
	float endTime;
	Color currentColor;
	Color baseColor;
	EventQueue sequence;
	int keyIndex;
	float slope;
	Point2[] keyframes;
	
	public Timeline(int steps, Color c)
	{
		currentColor = new Color(c);
		baseColor = new Color(c);		
		sequence = new EventQueue(steps);
		keyIndex = 0;
		slope = 0.0f;		
		// Holds at most steps keyframes; keyIndex is never reset, so a further setKeyframe call
		// throws.
		keyframes = new Point2[steps];		
		
		for(int i = 0; i < keyframes.length; i++) {
			keyframes[i] = new Point2();
		}
	}
	
	public void stop()
	{
		running = false;
	}
	
	public boolean update(float dt)
	{
		boolean result = false;
		
		if(running) {		
			sequence.advance(dt);			
			// Progress is clamped to 0 through 1 before it becomes the alpha; red, green and blue
			// stay at the base colour.
			progress += slope * dt;
							
			if(progress < 0.0f) progress = 0.0f;
			if(progress > 1.0f) progress = 1.0f;
					
			currentColor.set(baseColor.r, baseColor.g, baseColor.b, progress);
			if(sequence.isReady()) {
				int index = (Integer)sequence.getCurrent();
				
				if(index == keyframes.length - 1) {
					running = false;
				}
				
				else computeSlope(index, index+1);
				result = true;
			}
		}

		return result;
	}
	
	public void start()
	{
		running = true;
	}
	
	public boolean isRunning()
	{
		return running;
	}
	
	public void reset()
	{
		sequence.clear();
		
		for(int i = 0; i < keyframes.length; i++) {
			sequence.schedule(keyframes[i].getY(), Integer.valueOf(i));
		}
		
		computeSlope(0, 1);
	}
	
	public float getEndTime()
	{
		return endTime;
	}
	
	public Color getCurrentColor()
	{
		return currentColor;
	}
	
	public void setKeyframe(float value, float time)
	{
		keyframes[keyIndex].set(value, time);
		++keyIndex;
		endTime = time;
	}
	
	void computeSlope(int i, int j)
	{
		progress = keyframes[i].getX();
		// Slope is change in value over change in time, e.g. keyframes 0 at 0 s and 1 at 2 s give
		// 0.5 per second; equal times give an infinite or NaN slope.
		slope = (keyframes[j].getX() - keyframes[i].getX()) / (keyframes[j].getY() - keyframes[i].getY());
	}
}
