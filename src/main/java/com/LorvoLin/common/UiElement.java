/*
 * Identifies UI elements by integer codes 1 to 26; a static map filled once at class load turns a
 * code back into its constant.
 */
package com.LorvoLin.common;

import java.util.HashMap;
import java.util.Map;

public enum UiElement {
	PLAY(1),
	NEXT(2),
	EXIT(3),
	COINICON(4),
	COINVALUE(5), 
	COINMAXICON(6), 
	COINMAXVALUE(7), 
	COINBESTICON(8),
	COINBESTVALUE(9),
	TIMEICON(10),
	TIMEVALUE(11),
	TIMEBESTICON(12),
	TIMEBESTVALUE(13),
	TIMEDIFFPOSITIVE(14),
	TIMEDIFFNEGATIVE(15),
	RANKICON(16),
	RANKVALUE(17),
	RANKGREATERTHAN(18),
	HEADERMESSAGE(19),
	PLUS(20),
	MINUS(21),
	RATING(22),
	FBLIKE(23),
	TIMEMAXICON(24),
	TIMEMAXVALUE(25),
	TIMEDIFFBACK(26); 

	private static Map<Integer, UiElement> _map = new HashMap<Integer, UiElement>();

	private final int value;
	private static final int size;
	
	static {
		for (UiElement itemType : UiElement.values()) {
			_map.put(itemType.getValue(), itemType);
		}
		// Counts distinct codes in the map, so duplicate codes would leave it below
		// values().length; here it is 26.
		size = _map.size();
	}

	UiElement(int value) { 
		this.value = value;
	}

	/**
	 * Returns null for a code with no constant, such as 0 or 27.
	 */
	public static UiElement From(int value) {
		return _map.get(value);
	}
	
	public static int getSize() {
		return UiElement.size;
	}
	
	public int getValue() {
		return this.value;
	}
}
