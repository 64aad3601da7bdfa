package com.LorvoLin.core;

public class Gauge {
	
	long max;
	long value;
	
	boolean valid;
	
	public Gauge() {
		
		max = 0;
		value = 0;
	}
	
	public void setMax(long val) {
		
		max = val;
	}
	
	public boolean isValid() {
		
		return valid;
	}
	
	public void invalidate() {
		
		valid = false;
	}
	
	// clamps to [0, max]; a max of 0 leaves the value unbounded above
	public void setValue(long val) {
		
		value = val;
		
		if (max > 0) {
			
			if (value > max)
				
				value = max;
		}
		
		if (value < 0)
			
			value = 0;
		
		valid = true;
	}
	
	public long getMax() {
		
		return max;
	}
	
	/**
	 * Goes through setValue, so the sum is clamped and the gauge is marked valid: max 10, value 8,
	 * add(5) leaves 10.
	 */
	public void add(long val) {
		
		value += val;
		setValue(value);
	}
	
	public long getValue() {
		
		return value;
	}
	
	public void subtract(long val) {
		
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
}
