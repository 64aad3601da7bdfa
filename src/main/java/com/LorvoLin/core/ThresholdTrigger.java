package com.LorvoLin.core;

import com.LorvoLin.motion.Actor;

/**
 * Deactivates tracked actors as the scroller's viewport moves, judging direction from its x value
 * between frames.
 */
public class ThresholdTrigger extends UpdatableList<Actor> {
	CameraScroller scroller;

	boolean forward;
	
	float previous;
	
	float current;

	public ThresholdTrigger(CameraScroller scroller) {			
		this.scroller = scroller;
		
		current = scroller.getViewport().x;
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
		
		current = scroller.getViewport().x;
		
		for(Actor a : items){	
			// Forward mode: a rising value deactivates actors behind the camera, a falling value
			// deactivates actors ahead, and no change leaves every actor alone.
			if(this.forward) {
				if(current > previous) {
					if(!a.isOffScreenLeft(scroller.getCamera())) continue;
				} else if(current < previous) {
					if(!a.overlapsLeft(scroller.getCamera())) continue;
				} else continue;
			} else {
				if(a.isOffScreenLeft(scroller.getCamera())) a.setActive(false);
				
				if(!a.overlapsLeft(scroller.getCamera())) continue;
			}
			
			a.setActive(false);
		}
	}

}
