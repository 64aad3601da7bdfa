/*
 * Pools SpriteActors built from one Sprite: prefill creates them, obtain moves one to the active
 * list at a position, release returns it, and draw renders only active ones.
 */
package com.LorvoLin.core;

import java.util.LinkedList;

import com.LorvoLin.motion.Sprite;
import com.LorvoLin.motion.SpriteActor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class SpritePool {
	LinkedList<SpriteActor> free;
	
	LinkedList<SpriteActor> active;

	public SpritePool() {
		active = new LinkedList<SpriteActor>();
		free = new LinkedList<SpriteActor>();
	}
	
	SpriteActor create(Sprite sprite, float x, float y) {
		SpriteActor ret = new SpriteActor(sprite.getRegion(), new Vector2(x,y));
		ret.setSize(sprite.getWidth(), sprite.getHeight());
		
		return ret;
	}
	
	public void prefill(Sprite sprite, int limit) {
		//fill with N items
		for(int i=0; i<limit; i++){
			free.add(create(sprite, 0, 0));
		}
	}

	public void draw(SpriteBatch batch) {
		for(SpriteActor a : active) {
			a.drawScaled(batch);
		}
	}

	/**
	 * Never creates actors: removeLast on an empty free list throws, so prefill must cover peak
	 * demand.
	 */
	public SpriteActor obtain(float x, float y) {
		SpriteActor ret = null;
		
		ret = free.removeLast();
		
		ret.setPositionXY(x, y);
		
		active.add(ret);
		
		return ret;
	}

	public void release(SpriteActor actor) {
		active.remove(actor);
		
		free.add(actor);
	}

	/**
	 * Drops every actor from both lists, so prefill is needed again before obtain.
	 */
	public void clear() {
		active.clear();
		
		free.clear();
	}
}
