package com.LorvoLin.config;

import com.LorvoLin.motion.FrameSet;
import com.LorvoLin.motion.Sprite;
import com.LorvoLin.motion.Step;

/**
 * Frame tables of the animated enemies. GamePack puts the frames into the drawable slots,
 * EnemyFactory builds the frame slots from the int (frame index) and float (frame duration)
 * slots, and EnemyGroups keeps its frame sets here.
 */
public final class SpriteTables {

	// frames: bat, second bat, fan, laser, owl eye, porcupine eye, portal in, portal out,
	// snail base, snail eye and zombie
	public static Sprite[] drawableSlotsA = new Sprite[6];
	public static Sprite[] drawableSlotsB = new Sprite[6];
	public static Sprite[] drawableSlotsD = new Sprite[2];
	public static Sprite[] drawableSlotsE = new Sprite[5];
	public static Sprite[] drawableSlotsF = new Sprite[4];
	public static Sprite[] drawableSlotsG = new Sprite[4];
	public static Sprite[] drawableSlotsH = new Sprite[2];
	public static Sprite[] drawableSlotsI = new Sprite[2];
	public static Sprite[] drawableSlotsJ = new Sprite[2];
	public static Sprite[] drawableSlotsK = new Sprite[4];
	public static Sprite[] drawableSlotsL = new Sprite[12];

	public static Step[] frameSlotsA, frameSlotsB, frameSlotsC, frameSlotsD, frameSlotsE, frameSlotsF, frameSlotsG;

	public static int[] intSlotsA, intSlotsB, intSlotsC, intSlotsD, intSlotsE, intSlotsF, intSlotsG;

	public static float[] floatSlotsA, floatSlotsB, floatSlotsC, floatSlotsD, floatSlotsE, floatSlotsF;

	public static FrameSet textureA, textureB, textureC, textureD;

	static boolean initialized;

	private SpriteTables() {
	}

	/**
	 * Fills the frame index and duration tables once; later calls do nothing until
	 * clearInitialized.
	 */
	public static void initTables() {
		if (initialized) return;
		// bat, 6 frames at a fixed duration
		intSlotsA = new int[] {0, 1, 2, 3, 4, 5};
		// fan
		intSlotsB = new int[] {0, 1};
		floatSlotsA = new float[] {0.05f, 0.05f};
		// laser
		intSlotsC = new int[] {0, 1, 2, 3, 4};
		floatSlotsB = new float[] {0.1f, 0.1f, 0.1f, 0.1f, 0.1f};
		// owl eye
		intSlotsD = new int[] {0, 1, 2, 3};
		floatSlotsC = new float[] {1.5f, 0.1f, 0.1f, 0.1f};
		// porcupine eye, opening on the empty frame
		intSlotsE = new int[] {0, 1, 2, 3};
		floatSlotsD = new float[] {1.0f, 0.1f, 0.1f, 0.1f};
		// snail base
		intSlotsF = new int[] {0, 1};
		floatSlotsE = new float[] {0.4f, 0.4f};
		// snail eye
		intSlotsG = new int[] {0, 1, 2, 3};
		floatSlotsF = new float[] {1.2f, 0.1f, 0.1f, 0.1f};
		initialized = true;
	}

	public static void clearInitialized() {
		initialized = false;
	}
}
