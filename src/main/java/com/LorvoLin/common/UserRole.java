/*
 * Roles with integer codes 0 and 1; a static map keyed by code is filled at class load, and size
 * counts its entries, which is 2 here.
 */
package com.LorvoLin.common;

import java.util.HashMap;
import java.util.Map;

public enum UserRole {
	PLAYER(0),
	DEVELOPER(1);

	final int value;
	static Map<Integer, UserRole> _map = new HashMap<Integer, UserRole>();
	static final int size;

	static {
		for (UserRole itemType : UserRole.values()) {
			_map.put(itemType.getValue(), itemType);
		}
		size = _map.size();
	}

	UserRole(int value) { 
		this.value = value;
	}

	public static int getSize() {
		return UserRole.size;
	}
	
	public final int getValue() {
		return this.value;
	}
	
}
