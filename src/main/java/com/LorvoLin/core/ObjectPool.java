/*
 * Recycles FluentBuilder items between a free list and an active list. update drives the active
 * items and moves those that stopped running, or were scheduled for removal, back to free.
 */
package com.LorvoLin.core;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.LorvoLin.interfaces.FluentBuilder;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ObjectPool<T extends FluentBuilder> {
	LinkedList<T> free;
	
	LinkedList<T> active;
	
	List<T> pending;

	public ObjectPool() {
		free = new LinkedList<T>();
		active = new LinkedList<T>();
		pending=new ArrayList<T>();
	}

	public void draw(SpriteBatch batch) {
		for(T item : active){
			item.draw(batch);
		}
	}
	
	/**
	 * Stopped items are gathered in pending and moved after the loop, since removing from active
	 * while iterating it would fail.
	 */
	public void update(float delta) {
		for(T item : active){
			item.update(delta);
			
			if(!item.isRunning() && !pending.contains(item)) pending.add(item);
		}
		
		for(T i : pending){
			active.remove(i);
			
			free.add(i);
		}
		
		pending.clear();
	}

	/**
	 * Returns null when none are free; otherwise hands out the most recently freed item.
	 */
	public T obtain() {
		T ret = null;
		
		if(free.size()<=0) return ret;
		
		ret = free.removeLast();
		
		active.add(ret);
		
		return ret;	
	}

	public void scheduleRemoval(T obj) {
		if(!pending.contains(obj)) pending.add(obj);
	}

	public void scheduleAllRemoval() {
		for(T o : active) {
			if(!pending.contains(o)) pending.add(o);
		}
	}
	
	public void clear() {
		pending.clear();
		
		free.clear();
		active.clear();
	}

	public void release(T obj) {
		free.add(obj);
	}
}
