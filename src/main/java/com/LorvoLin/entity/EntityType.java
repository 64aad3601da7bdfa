/*
 * Integer tags used in contact handling, together with a static reverse map from each tag's value
 * back to its constant.
 */
package com.LorvoLin.entity;

import java.util.HashMap;
import java.util.Map;

public enum EntityType {

    PLAYER(1),
    PLATFORM(2),
    COIN(3),
    ENEMY(4),
    FORCE(5),
    NONE(11);

    private final int value;

    private static final int size;

    private final static Map<Integer, EntityType>
            _map = new HashMap<Integer, EntityType>();

    public static int getSize(){
        return size;
    }

    static {
        for (EntityType type : EntityType.values()) {
            _map.put(type.value, type);
        }
        // Counts distinct values, which is 6 here. A repeated value would overwrite an earlier map
        // entry and lower this count.
        size = _map.size();
    }

    EntityType(int value) {
        this.value = value;
    }

    public static  EntityType from(int i) {

        // Returns null for any value that no constant has, such as 0 or 6.
        return _map.get(i);
    }

    public  int getValue(){
        return value;
    }

}
