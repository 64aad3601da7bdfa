/*
 * Maps each weather kind to an integer code and back, using a lookup table built once when the
 * enum class loads.
 */
package com.LorvoLin.daynight;

import java.util.HashMap;
import java.util.Map;

public enum Weather {
	NORMAL(0),
	CLOUDY(1),
	RAIN(2),
	SNOW(3);
	static Map<Integer, Weather> _map = new HashMap<Integer, Weather>();
	private final int value;
	private static int size = 0;

	private Weather(int value) {
		this.value = value;
	}

	/**
	 * Returns null for a code with no constant, such as 7.
	 */
	public static Weather From(int i) {
		return _map.get(Integer.valueOf(i));
	}

	public static int getSize() {
		return size;
	}

	public int getValue() {
		return value;
	}

	static {
		// Runs after _map and size are set, as static initializers run in textual order; size ends
		// as 4 because all codes differ.
		for (Weather i : Weather.values()) {
			_map.put(Integer.valueOf(i.getValue()), i);
		}
		size = _map.size();
	}
}
