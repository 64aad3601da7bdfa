/*
 * Pairs nine stat constants with integers 0 to 8 and resolves integers back through a map filled
 * when the class loads.
 */
package com.LorvoLin.common;

import java.util.HashMap;
import java.util.Map;

public enum StatType {
    TIME(0),
    LEVELSTARS(1),
    HEALTH(2),
    BESTTIME(3),
    POSITIVE_TIME_SPLIT(4),
    NEGATIVE_TIME_SPLIT(5),
    TEMP_TIME_SPLIT_POSITIVE(6),
    TEMP_TIME_SPLIT_NEGATIVE(7),
    MAXSTARS(8);

    private static final Map<Integer,StatType> _map = new HashMap<Integer,StatType>();
    static
    {
        for (StatType statType : StatType.values())
             _map.put(statType.value,statType);
    }

    private static final int size = _map.size();

    public static int getSize()
    {
        return size;
    }

    /**
     * Here getSize (9) equals the highest value plus one; from returns null for any value outside
     * 0 to 8.
     */
    public static StatType from(int value)
    {
        return _map.get(value);
    }

    private final int value;

    private StatType(int value) {
        this.value = value;
    }
    public int getValue() { return value; }
}
