package com.LorvoLin.core;

import com.LorvoLin.interfaces.Entity;

public class Gauge {
	
	float max;
	float value;
	
	boolean valid;
	Entity entity;
	
	public Gauge() {
		
		max = 0;
		value = 0;
	}
	
	public void setMax(float val) {
		
		max = val;
	}
	
	public boolean isValid() {
		
		return valid;
	}
	
	public void invalidate() {
		
		valid = false;
	}
	
	// clamps to [0, max]; a max of 0 leaves the value unbounded above
	public void setValue(float val) {
		
		value = val;
		
		if (max > 0) {
			
			if (value > max)
				
				value = max;
		}
		
		if (value < 0)
			
			value = 0;
		
		valid = true;
		if (entity != null)
			entity.setValueNow(value);
	}
	
	public float getMax() {
		
		return max;
	}
	
	/**
	 * Goes through setValue, so the sum is clamped and the gauge is marked valid: max 10, value 8,
	 * add(5) leaves 10.
	 */
	public void add(float val) {
		
		value += val;
		setValue(value);
	}
	
	public float getValue() {
		
		return value;
	}
	
	public void subtract(float val) {
		
		value -= val;
		setValue(value);
	}
	
	/**
	 * Skips setValue, so there is no clamping and valid is left as it was.
	 */
	public void resetToMax() {
		
		value = max;
	}
	
	public void increment() {
		
		add(1);
	}
	
	public void decrement() {
		
		subtract(1);
	}
	
	/**
	 * Unlike setValue there is no clamping, so a negative split delta keeps its sign. The bound
	 * display gets the value through setValue and may animate to it.
	 */
	public void setTarget(float val) {
		
		value = val;
		valid = true;
		if (entity != null)
			entity.setValue(val);
	}
	
	/**
	 * limit becomes the max and start the value, clamped to it: setRange(5, 3) leaves 3.
	 */
	public void setRange(float start, float limit) {
		
		max = limit;
		setValue(start);
	}
	
	// the display that shows this value, or null
	public void setEntity(Entity entity) {
		
		this.entity = entity;
	}
	
	public void enable() {
		
		if (entity != null)
			entity.setVisible2(true);
	}
	
	public void disable() {
		
		if (entity != null)
			entity.setVisible2(false);
	}
	
	// counts up like a stopwatch
	public void update(float delta) {
		
		add(delta);
	}
}
