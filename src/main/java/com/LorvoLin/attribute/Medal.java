/*
 * Defines medal ranks as integer values and maps a value back to its constant through a static map
 * built when the enum class initializes.
 */
package com.LorvoLin.attribute;

import java.util.HashMap;
import java.util.Map;

/**
 * Ranking follows getValue, with NONE 0 below BRONZE 1, SILVER 2 and GOLD 3, not declaration
 * order.
 */
public enum Medal {

    BRONZE(1),
    SILVER(2),
    GOLD(3),
    NONE(0);

    /**
     * From returns null for any value that is not 0 to 3, since a HashMap lookup of an absent key
     * gives null.
     */
    static Map<Integer, Medal> _map = new HashMap<Integer, Medal>();

    static{
        for(Medal e: Medal.values()) {
            Medal._map.put(e.getValue(), e);
        }
        // size has no initializer, so the value set here stays; it is the number of distinct
        // values, 4, and sizes the threshold arrays.
        size = Medal._map.size();
    }

    private static int size;

    public static Medal From(int value) {
        return Medal._map.get(value);
    }

    public static int getSize() {
        return size;
    }

    private final int value;

    Medal(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
