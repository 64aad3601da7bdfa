package com.LorvoLin.core;

import com.LorvoLin.motion.Actor;

/**
 * Deactivates tracked actors as the scroller's viewport moves, judging direction from its a value
 * between frames.
 */
public class ThresholdTrigger extends UpdatableList<Actor> {
	CameraScroller player;

	boolean forward;
	
	float previous;
	
	float current;

	public ThresholdTrigger(CameraScroller player) {			
		this.player = player;
		
		current = player.getViewport().x;
		previous = current;
		
		forward=true;
	}
	
	//forward if parameter is true, backward if false
	public void setForward(boolean forward) {
		this.forward=forward;
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);

		previous = current;
		
		current = player.getViewport().x;
		
		for(Actor a : items){	
			// Forward mode: a rising value deactivates actors behind the camera, a falling value
			// deactivates actors ahead, and no change leaves every actor alone.
			if(this.forward) {
				if(current > previous) {
					if(!a.isOffScreenLeft(player.getCamera())) continue;
				} else if(current < previous) {
					if(!a.overlapsLeft(player.getCamera())) continue;
				} else continue;
			} else {
				if(a.isOffScreenLeft(player.getCamera())) a.setActive(false);
				
				if(!a.overlapsLeft(player.getCamera())) continue;
			}
			
			a.setActive(false);
		}
	}

}
