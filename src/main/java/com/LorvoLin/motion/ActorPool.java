/*
 * Recycles display objects between a free list and an active list that is updated and drawn.
 * Objects from obtain or add wait in a queue, and released or hidden ones wait in a pending list.
 * updateAll moves both lists only after it has walked the active list, so the walk itself never
 * alters that list. Nothing is drawn until setVisible(true) is called.
 */
package com.LorvoLin.motion;

import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Touch;
import com.LorvoLin.interfaces.Holder;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class ActorPool implements Holder {

	ArrayList<Display> active;
	ArrayList<Display> free;
	ArrayList<Display> pending;
	ArrayList<Display> queued;
	boolean visible;
	boolean enabled;
	
	public ActorPool()
	{
		active = new ArrayList<Display>();
		free = new ArrayList<Display>();
		pending = new ArrayList<Display>();
		queued = new ArrayList<Display>();
		
		visible = false;
		enabled = true;
	}
	
	@Override
	public Display obtain() {
	
		if(free.size() > 0) {
			// Takes the last entry, so the most recently freed object is reused first, and returns
			// null when none is free.
			Display s = free.remove(free.size() - 1);
			queued.add(s);
			return s;
		}
				
		return null;
	}

	public SpriteAnimator obtainAt(float x, float y)
	{
		return obtainAt(x, y, Color.WHITE);
	}
	
	public SpriteAnimator obtainAt(float x, float y, Color color)
	{
		if(free.size() > 0) {
			// Every free entry must be a SpriteAnimator or this cast throws; unlike obtain, the
			// object joins the active list at once.
			SpriteAnimator s = (SpriteAnimator)free.remove(free.size() - 1);
			s.setPositionXY(x, y);
			s.setTint(color);
			s.restart();
			s.setVisible2(true);
			active.add(s);
			return s;
		}
		
		return null;
	}
	
	public void updateAll(float dt)
	{
		for (Display s : active) {
			if(enabled) {
				s.update(dt);
			}

			if(!s.isVisible()) {
				pending.add(s);
			}
		}
		
		for(Display s : pending) {
			free.add(s);
			active.remove(s);
		}
		
		pending.clear();
		
		for(Display s : queued) {
			active.add(s);
		}
		
		queued.clear();
	}
	
	@Override
	public void release(Display t) {
		pending.add(t);
	}

	/**
	 * Does not take the object off the active list; removeActive does both.
	 */
	public void free(SpriteAnimator t) {
		free.add(t);
	}

	public void drawAll(SpriteBatch batch) {
		
		if(visible) {
			// Each active object must also implement Touch, or this cast throws.
			for (Display g : active) {
				((Touch) g).drawScaled(batch);
			}
		}
	}

	/**Sets whether the active objects are drawn */
	public void setVisible(boolean b) {
		this.visible = b;
	}

	/**Release all active objects returning them to free list */
	public void freeAll() {
		
		for(Display g : active) {
			free.add(g);
		}
		
		active.clear();
	}

	/**Enables updating of the active objects.*/
	public void setEnabled(boolean b) {
		this.enabled = b;
	}

	@Override
	public void add(Display t) {
		queued.add(t);
	}

	public void removeActive(SpriteAnimator s)
	{
		free.add(s);
		active.remove(s);
	}
	
	public void clear() {
		active.clear();
		free.clear();
	}

}
