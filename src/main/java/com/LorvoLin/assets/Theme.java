/*
 * Four background themes, each tied to an int so that a stored number can be turned back into a
 * theme through the static lookup map.
 */
package com.LorvoLin.assets;

import java.util.HashMap;
import java.util.Map;

public enum Theme {
	DEFAULT(0), LIGHTSKY(1), BROWN(2), DARK(3);
	
	private final int value;
	static Map<Integer, Theme> _map = new HashMap<Integer, Theme>();
	private static final int size;

	Theme(int Value) {
		this.value = Value;
	}

	static {
		// Runs after all the constants exist, so the map gets every value and size ends up as 4.
		for (Theme theme : Theme.values()) {
			_map.put(theme.getValue(), theme);
		}
		
		size = _map.size();
	}

	public static Theme From(int key) {
		// Returns null for an int that has no theme, such as 4.
		return _map.get(key);
	}
	
	public static final int getSize(){
		return size;
	}

	public final int getValue() {
		return value;
	}


}
