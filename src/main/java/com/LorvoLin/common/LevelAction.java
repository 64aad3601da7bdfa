/*
 * Numbers ten level actions from 0 to 9 and maps integers back to them through a static map filled
 * once when the class loads.
 */
package com.LorvoLin.common;

import java.util.HashMap;
import java.util.Map;

public enum LevelAction {
    START(0),
    FINISH(1),
    EXIT(2),
    REPLAY(3),
    THREESTAR(4),
    TWOSTAR(5),
    NEXT(6),
    RATING(7),
    FBLIKE(8),
    LEVEL(9);

    static final Map<Integer,LevelAction> _map = new HashMap<Integer,LevelAction>();
    static
    {
        for (LevelAction levelAction : LevelAction.values())
            _map.put(levelAction.getValue(),levelAction);
    }
    private final int value;

    private LevelAction(int value) { this.value = value; }

    /**
     * From returns null for any integer outside 0 to 9.
     */
    public static final LevelAction From(int value) { return _map.get(value); }
    public final int getValue() { return value; }
}
