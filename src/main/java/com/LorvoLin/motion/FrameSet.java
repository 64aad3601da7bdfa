/*
 * Collects numbered frames with their step thresholds and builds a SpriteAnimator that plays them,
 * already restarted, resumed and visible. It also tracks the largest frame width and height seen.
 */
package com.LorvoLin.motion;

import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.math.Vector2;

public class FrameSet {

	Node[] sprites;
	Step[] steps;
	float maxWidth;
	float maxHeight;
	int count;
	int loopCount;
	
	public FrameSet(int entryCount)
	{
		this(entryCount, 0);
	}
	
	public FrameSet(int entryCount, int loopCount)
	{
		count = entryCount;
		this.loopCount = loopCount;
		allocate();		
	}
	
	private void allocate()
	{
		// The array's runtime type is Sprite[], so setFrame must be given a Sprite; any other Node
		// throws ArrayStoreException.
		sprites = new Sprite[count];
		steps = new Step[count];
	}
	
	public SpriteAnimator createAnimator()
	{
		SpriteAnimator animator = new SpriteAnimator(count, new Vector2());
		animator.setClips(steps);
		
		// Slots never filled by setFrame are passed on as null.
		for(int i = 0; i < count; i++) {
			animator.setPart(i, sprites[i]);
		}
		
		animator.setMaxLoops(loopCount);
		animator.restart();
		animator.resume();
		animator.setVisible2(true);
		
		return animator;
	}

	public void setFrame(int index, float value, Node s) {
		sprites[index] = s;
		steps[index] = new Step(index, value);
		
		if(maxWidth < s.getWidth()) {
			maxWidth = s.getWidth();
		}
		
		if(maxHeight < s.getHeight()) {
			maxHeight = s.getHeight();
		}
	
	}
	
	public float getMaxWidth()
	{
		return maxWidth;
	}
	
	public float getMaxHeight()
	{
		return maxHeight;
	}
}
