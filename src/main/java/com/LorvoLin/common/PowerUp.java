/*
 * Pairs ten power-up constants with integers from -1 to 8 and maps integers back through a static
 * map filled when the class loads; NONE takes -1.
 */
package com.LorvoLin.common;

import java.util.HashMap;
import java.util.Map;

public enum PowerUp {
    NONE(-1),
    JUMP(0),
    ACCELERATE(1),
    TIME(2),
    COIN(3),
    HEART(4),
    BESTTIME(5),
    SPLITTIME(6),
    PAUSE(7),
    SOUND(8);
    private static final Map<Integer,PowerUp> _map = new HashMap<Integer,PowerUp>();
    static
    {
        for (PowerUp powerUp : PowerUp.values())
            _map.put(powerUp.value,powerUp);
    }
    private static final int size = _map.size();
    public static int getSize()
    {
        return size;
    }

    /**
     * from(-1) gives NONE; from(9) or any other unmapped integer gives null.
     */
    public static PowerUp from(int powerUp)
    {
        return _map.get(powerUp);
    }
    private final int value;
    private PowerUp(int value) {
        this.value = value;
    }
    public int getValue() { return value; }
}
