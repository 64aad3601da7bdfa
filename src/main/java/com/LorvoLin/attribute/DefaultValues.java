/*
 * Keeps one static map from value type to a fallback value. initDefaults stores false for BOOLEAN,
 * the largest value for FLOAT, INT and LONG, and DEFAULT_STRING for STRING. getDefault returns
 * null for any type not yet stored, which is every type until initDefaults runs.
 */
package com.LorvoLin.attribute;

import com.LorvoLin.common.ValueType;

import java.util.HashMap;
import java.util.Map;

public class DefaultValues {
	

	static final int MAX_INT= Integer.MAX_VALUE;

	static final float MAX_FLOAT= Float.MAX_VALUE;

	static final boolean DEFAULT_BOOLEAN= false;

	static final String DEFAULT_STRING= "";

	static final long MAX_LONG= Long.MAX_VALUE;
	
	static Map<ValueType, Object> defaults= new HashMap<ValueType, Object>();
	
	public static Object getDefault(ValueType valueType) {
		return defaults.get(valueType);
	}
	
	/**
	 * Each put runs only when its key is absent, so calling this again leaves values already
	 * stored unchanged.
	 */
	public static void initDefaults() {
		if(!defaults.containsKey(ValueType.BOOLEAN)) {
			defaults.put(ValueType.BOOLEAN, DEFAULT_BOOLEAN);
		}
		if(!defaults.containsKey(ValueType.FLOAT)) {
			defaults.put(ValueType.FLOAT, Float.MAX_VALUE);
		}
		if(!defaults.containsKey(ValueType.INT)) {
			defaults.put(ValueType.INT, MAX_INT);
		}
		if(!defaults.containsKey(ValueType.LONG)) {
			defaults.put(ValueType.LONG, MAX_LONG);
		}
		if(!defaults.containsKey(ValueType.STRING)) {
			defaults.put(ValueType.STRING, DEFAULT_STRING);
		}		
	}
}
