/*
 * Counts up from 0 to limit when reversed is true, otherwise down from limit to 0, and sets
 * finished when the end is reached; target holds the starting value.
 */
package com.LorvoLin.core;

public class Timer {
	public float limit;
	
	public Boolean reversed;
	
	public float value;
	
	public boolean enabled;
	
	public Boolean finished;
	
	public float target;

	public Timer(float limit, Boolean reversed) {
		this.limit = limit;
		
		this.reversed = reversed;
		
		this.enabled=true;
		
		reset();
	}
	
	public void reset() {		
		if(reversed) {
			value = 0f;
			finished = false;
			target = 0;
		} else {
			value = limit;
			finished = false;
			target = limit;
		}
	}
	
	public void update(float delta) {
		if(!enabled) return;
		
		if(reversed) { 
			value += delta; 
			if(value >= limit) finished = true;
		} else {
			value -= delta;
			if(value <= 0f) {
				value = 0f;
				finished = true;
			}
		}
	}
	
	/**
	 * Only moves value; finished is set on the next enabled update.
	 */
	public void skipToEnd() {
		if(reversed) {
			value = limit + 1.0f;
		} else {
			value = 0.0f;
		}
	}

	/**
	 * Moves back toward the start, clamped between the start and the end. Example: counting down
	 * with limit 5 and value 1, seek 2 gives 3.
	 */
	public void seek(float delta) {
		if(reversed) {
			this.value-=delta;
			if(this.value > this.limit) value = this.limit;
			if(this.value < this.target) this.value = this.target;
		} else {
			this.value+=delta;
			if(this.value < 0) value = 0;
			if(this.value > this.target) this.value = this.target;
		}
	}

}
