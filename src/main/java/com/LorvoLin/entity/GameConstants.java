/*
 * Shared game constants; being static final primitives with constant values, they are inlined into
 * any code that uses them.
 */
package com.LorvoLin.entity;

public class GameConstants
{
    public static final float GRAVITY = -480.0f;
    public static final int LIVES = 3;
    public static final int MAX_COINS = 20;
    public static final float TILE_HEIGHT = 16.0f;
    public static final float TILE_WIDTH = 16.0f;

	public static final int FALL_OFFSET = -4;
}
