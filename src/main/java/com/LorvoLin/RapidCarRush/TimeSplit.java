/*
 * Three ordered time splits with values 0 to 2. A map built once when the class loads turns a
 * value back into its constant and records how many constants there are.
 */
package com.LorvoLin.RapidCarRush;

import java.util.HashMap;
import java.util.Map;

public enum TimeSplit
{
	TIME_SPLIT_1(0), TIME_SPLIT_2(1), TIME_SPLIT_END(2);
	
	private final int value;
	
	// Do not move this declaration anywhere else
	private static final Map<Integer, TimeSplit> map = new HashMap<Integer, TimeSplit>();
	
	private static final int size;
	
	TimeSplit(int value)
	{
		this.value = value;
	}
	
	/**
	 * Static initializers run in source order, so the map must be declared above this block.
	 */
	static
	{
		TimeSplit types[] = TimeSplit.values();
		for(TimeSplit startType : types)
		{
			map.put(startType.value, startType);
		}
		
		size = map.size();
	}
	
	public static TimeSplit From(int index)
	{
		// Gives null for any value outside 0 to 2.
		return map.get(index);
	}
	
	public static int getSize()
	{
		return size;
	}
	
	public int getValue()
	{
		return value;
	}
}
