/*
 * Holds fixed pixel positions for the level editor: eight slots along one row at x from 50 to 400
 * in steps of 50, plus origin and nudge amounts.
 */
package com.LorvoLin.editor;

/**
 * Integer constants used by the level editor.
 */
public class EditorLayout {
	public static final int TILE_SIZE = 32;
	static final int ROW_Y_A = 440;
	static final int ROW_Y_B = 410;
	public static final int SLOT_1_X = 50;
	/**
	 * Every slot in the first row shares ROW_Y_A, so changing it moves the whole row.
	 */
	public static final int SLOT_1_Y = ROW_Y_A;
	public static final int SLOT_2_X = 100;
	public static final int SLOT_2_Y = ROW_Y_A;
	public static final int SLOT_3_X = 150;
	public static final int SLOT_3_Y = ROW_Y_A;
	public static final int SLOT_4_X = 200;
	public static final int SLOT_4_Y = ROW_Y_A;
	public static final int SLOT_5_X = 250;
	public static final int SLOT_5_Y = ROW_Y_A;
	public static final int SLOT_6_X = 300;
	public static final int SLOT_6_Y = ROW_Y_A;
	public static final int SLOT_7_X = 350;
	public static final int SLOT_7_Y = ROW_Y_A;
	public static final int SLOT_8_X = 400;
	public static final int SLOT_8_Y = ROW_Y_A;
	/**
	 * Slot nine has no y constant of its own; ROW_Y_C publicly exposes the package-private
	 * ROW_Y_B.
	 */
	public static final int SLOT_9_X = 200;
	public static final int ROW_Y_C = ROW_Y_B;
	public static final int ORIGIN_X = 0;
	public static final int NUDGE_STEP = 5;
	public static final int ORIGIN_Y = 0;
	/**
	 * A literal kept equal to the negative of NUDGE_STEP by hand, not derived from it.
	 */
	public static final int NUDGE_STEP_NEG = -5;
}
