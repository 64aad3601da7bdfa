/*
 * Ties each level object constant to an integer value, an EntityType group and a ShapeType, and
 * resolves stored integers back to constants. A static map keyed by value is filled once when the
 * class loads; from looks values up in it and getSize reports how many entries it holds. Callers
 * read a resolved constant's group and shape through GetGroup and GetShapeType.
 */
package com.LorvoLin.common;

import com.LorvoLin.entity.EntityType;
import com.LorvoLin.physics.ShapeType;

import java.util.HashMap;
import java.util.Map;

/**
 * Each constant ties a stored value to an entity group and a physics shape. Values 0 to 39 run
 * without gaps. NONE breaks the run, so getSize (41) is not the highest value plus one.
 */
public enum LevelObjectType {
    DEFAULT_PLATFORM(0,EntityType.PLATFORM, ShapeType.RECTANGLE),
    ANGLED_PLATFORM_PLUS30(1,EntityType.PLATFORM, ShapeType.POLYGON),
    COIN(2,EntityType.COIN,ShapeType.CIRCLE),
    ANGLED_PLATFORM_MINUS30(3, EntityType.PLATFORM, ShapeType.POLYGON),
    /**
     * SPIKE_HOLDER shares the NONE group with the NONE constant, so a group check alone can't tell
     * them apart.
     */
    SPIKE_HOLDER(4, EntityType.NONE,ShapeType.CIRCLE),
    BAT(5, EntityType.ENEMY, ShapeType.CIRCLE),
    PORCUPINE(6, EntityType.ENEMY, ShapeType.CIRCLE),
    LASERBASE(7,EntityType.ENEMY,ShapeType.RECTANGLE),
    PLATFORM_UP(8,EntityType.PLATFORM,ShapeType.RECTANGLE),
    PLATFORM_DOWN(9,EntityType.PLATFORM,ShapeType.RECTANGLE),
    OWL(10,EntityType.ENEMY,ShapeType.CIRCLE),
    TOOTH_BLOCK(11,EntityType.PLATFORM,ShapeType.RECTANGLE),
    FAN(12,EntityType.ENEMY,ShapeType.CIRCLE),
    SNAIL(13,EntityType.ENEMY,ShapeType.CIRCLE),
    HEART(14,EntityType.COIN,ShapeType.CIRCLE),
    BREAKINGBLOCK(15,EntityType.PLATFORM,ShapeType.RECTANGLE),
    FLAG_1(16,EntityType.COIN,ShapeType.RECTANGLE),
    FLAG_2(17,EntityType.COIN,ShapeType.RECTANGLE),
    FLAG_END(18,EntityType.COIN,ShapeType.RECTANGLE),
    ZOMBIE1(19,EntityType.ENEMY,ShapeType.CIRCLE),
    PLATFORM32(20,EntityType.PLATFORM,ShapeType.RECTANGLE),
    SCENERY_PLATFORM_1(21,EntityType.PLATFORM,ShapeType.RECTANGLE),
    SLIDEBAT_UP(22,EntityType.ENEMY,ShapeType.CIRCLE),
    SLIDEBAT_DOWN(23,EntityType.ENEMY,ShapeType.CIRCLE),
    PILLAR_TOP_1(24,EntityType.PLATFORM,ShapeType.RECTANGLE),
    PILLAR_BOTTOM_1(25,EntityType.PLATFORM,ShapeType.RECTANGLE),
    PORTALIN(26,EntityType.FORCE,ShapeType.CIRCLE),
    PORTALOUT(27,EntityType.FORCE,ShapeType.CIRCLE),
    STARTPOINT(28,EntityType.FORCE,ShapeType.RECTANGLE),
    INDIV_TOOTH(29,EntityType.ENEMY,ShapeType.RECTANGLE),
    EDGE(30,EntityType.PLATFORM,ShapeType.EDGE),
    LINEPIVOT(31,EntityType.PLATFORM,ShapeType.CIRCLE),
    INDIV_TOOTH16(32,EntityType.ENEMY,ShapeType.RECTANGLE),
    EVILOS(33,EntityType.ENEMY,ShapeType.CIRCLE),
    STARTSTAND(34,EntityType.PLATFORM,ShapeType.RECTANGLE),
    TOOTH(35,EntityType.ENEMY,ShapeType.RECTANGLE),
    SPIKE(36,EntityType.ENEMY,ShapeType.CIRCLE),
    LASER(37,EntityType.ENEMY,ShapeType.RECTANGLE),
    FANRANGE(38,EntityType.FORCE,ShapeType.RECTANGLE),
    PLAYER(39,EntityType.PLAYER,ShapeType.CIRCLE),
    NONE(340,EntityType.NONE,ShapeType.RECTANGLE);

    /**
     * Keyed by value; put overwrites, so two constants with the same value would leave only the
     * later one reachable through from and would lower getSize.
     */
    private static final Map<Integer,LevelObjectType> _map = new HashMap<Integer,LevelObjectType>();
    static
    {
        for (LevelObjectType levelObjectType : LevelObjectType.values())
             _map.put(levelObjectType.value,levelObjectType);
    }

    /**
     * Must stay below the static block: static initializers run in textual order, so declared
     * above it this would read the still-empty map and be 0.
     */
    private static final int size = _map.size();

    public static int getSize()
    {
        return size;
    }

    /**
     * Returns null for any integer without a constant, such as 40 or -1; NONE resolves only from
     * 340.
     */
    public static LevelObjectType from(int levelObjectType)
    {
        return _map.get(levelObjectType);
    }

    private final int value;
    private final EntityType group;
    private final ShapeType shapeType;

    private LevelObjectType(int value,EntityType group,ShapeType shapeType) {
        this.value = value;
        this.group = group;
        this.shapeType = shapeType;
    }
    public EntityType GetGroup()
    {
        return group;
    }
    public ShapeType GetShapeType()
    {
        return shapeType;
    }
    /**
     * This is the key the constant is stored under, so from(t.getValue()) gives back t.
     */
    public int getValue() { return value; }
}
