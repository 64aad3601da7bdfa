/*
 * Pairs a frame index with a threshold that isPassed checks strictly, so 0.5 does not pass 0.5.
 */
package com.LorvoLin.motion;

public class Step {

	int index;
	float threshold;
	
	public Step(int index, float value)
	{
		this.index = index;
		this.threshold = value;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public boolean isPassed(float value)
	{
		return value > threshold;
	}
}
