/*
 * Updates each Actor, drops it once inactive, and draws it scaled, using the scroller's camera to
 * judge when it leaves the screen.
 */
package com.LorvoLin.core;

import com.LorvoLin.motion.Actor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class EntityUpdater extends ItemUpdater<Actor> {
	CameraScroller scroller;

	public EntityUpdater(CameraScroller scroller) {
		this.scroller = scroller;
	}
	
	@Override
	public void updateItem(Actor e, float delta) {
		e.update(delta);
		
		// Runs before the active check, so an actor leaving on the left is removed in this same
		// call.
		if(e.isOffScreenLeft(scroller.getCamera())) e.setActive(false);
		if(!e.isActive()) remove(e);
	}

	@Override
	public void drawItem(Actor e, SpriteBatch batch) {
		e.drawScaled(batch);
	}
}
