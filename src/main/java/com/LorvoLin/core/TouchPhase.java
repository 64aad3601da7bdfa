/*
 * Touch lifecycle phases, each with an int code that from maps back to a phase.
 */
package com.LorvoLin.core;

import java.util.HashMap;
import java.util.Map;

public enum TouchPhase {
	NO_TOUCH(0),
	TOUCH_START(1),
	TOUCH_DRAG(2),
	TOUCH_END(3);

	public final int value;
	
	private static final Map<Integer, TouchPhase> _map;
	
	static {
		_map = new HashMap<Integer, TouchPhase>();
		
		for(TouchPhase stage : values()) {
			_map.put(stage.value, stage);
		}		
	}
	
	/**
	 * Set after _map is filled, since static blocks run in order; its value is 4.
	 */
	public static final int size;
	
	static {
		size = _map.size();
	}

	private TouchPhase(int value) {
		this.value=value;
	}

	public static int getSize() {
		return size;
	}
	
	/**
	 * Returns null for a code outside 0 to 3.
	 */
	public static TouchPhase from(int value) {
		return _map.get(value);
	}
	
	public int getValue() {
		return value;
	}
}
