/*
 * Holds one number typed as int, float or long and keeps its text form in step. A change is
 * flagged through the dirty bit until clearDirty is called. Delayed int increments go into an
 * event queue that tick drains over time.
 */
package com.LorvoLin.core;

import com.LorvoLin.common.NumberType;

public class NumericValue {
	int intValue;
	
	float floatValue;
	
	long longValue;
	
	String text;

	NumberType type;

	EventQueue queue;

	boolean dirty;
	
	public NumericValue(int init) {
		intValue = init;
		
		type = NumberType.Int;
		
		init();
	}
	
	public NumericValue(float init) {
		floatValue = init;
		
		type = NumberType.Float;
		
		init();
	}
	
	public NumericValue(long init) {
		longValue = init;
		
		type = NumberType.Long;
		
		init();
	}
	
	/**
	 * dirty is cleared and then set again by updateText, so a fresh value starts dirty.
	 */
	void init() {
		queue=new EventQueue(10);
		
		dirty=false;
		
		updateText();
	}	
	
	void updateText() {
		switch(type) {
			case Float: text = String.valueOf(floatValue); break;
			case Int: text = String.valueOf(intValue); break;
			case Long: text = String.valueOf(longValue); break;
		}
		
		dirty = true;
	}
	
	/**
	 * Works on floatValue whatever the type, so on an Int or Long value the text is rebuilt but
	 * unchanged.
	 */
	public void addFloat(float value) {
		setFloat(floatValue + value);
	}
	
	/**
	 * A Float value ignores this. Example: Int value 5 plus 3 gives 8 and text "8".
	 */
	public void addInt(int value) {
		switch(type) {
			case Int: setInt(intValue + value); break;
			case Long: setLong(longValue + value); break;
		}
	}
	
	public void incrementFloat(float value) {
		addFloat(value);
	}
	
	public void incrementInt(int value) {
		addInt(value);
	}
	
	public void reset() {
		switch(type) {
			case Float: setFloat(0f); break;
			case Int: setInt(0); break;
			case Long: setLong(0); break;
		}
		
		queue.clear();
	}
	
	/**
	 * When the queue reports ready, its current entry is cast to Integer and added with addInt, so
	 * only scheduled int amounts count.
	 */
	public void tick(float delta) {
		queue.advance(delta);
		
		if(queue.isReady()) addInt((Integer)queue.getCurrent());
	}
	
	public void scheduleIncrement(int value, float delay) {
		queue.schedule(delay, value);
	}
	
	public void setInt(int value) {
		intValue = value;
		
		updateText();
	}
	
	public void setFloat(float value) {
		floatValue = value;
		
		updateText();
	}
	
	public void setLong(long value) {
		longValue = value;
		
		updateText();
	}
	
	public int getInt() {
		return intValue;
	}
	
	public float getFloat() {
		return floatValue;
	}
	
	public long getLong() {
		return longValue;
	}
	
	public String getText() {
		return text;
	}
	
	public void clearDirty() {
		dirty=false;
	}
	
	public boolean isDirty() {
		return dirty;
	}

	public int getQueueSize() {
		return queue.getCount();
	}
}
