/*
 * Static tables shared by every enemy. The Sprite arrays exist from class load, each sized to its
 * animation's frame count, while the index and duration tables stay null until initTables fills
 * them. Each duration table is as long as its index table.
 */
package com.LorvoLin.config;

import com.LorvoLin.motion.FrameSet;
import com.LorvoLin.motion.Sprite;
import com.LorvoLin.motion.Step;

/**
 * Frame tables of the animated enemies. GamePack puts the frames into the frame arrays,
 * EnemyFactory builds the steps from the frame indices and frame durations, and EnemyGroups
 * keeps its frame sets here.
 */
public final class SpriteTables {

	// frames: bat, second bat, fan, laser, owl eye, porcupine eye, portal in, portal out,
	// snail base, snail eye and zombie
	public static Sprite[] batFrames = new Sprite[6];
	public static Sprite[] slideBatFrames = new Sprite[6];
	public static Sprite[] fanFrames = new Sprite[2];
	public static Sprite[] laserFrames = new Sprite[5];
	public static Sprite[] owlEyeFrames = new Sprite[4];
	public static Sprite[] porcupineEyeFrames = new Sprite[4];
	public static Sprite[] portalInFrames = new Sprite[2];
	public static Sprite[] portalOutFrames = new Sprite[2];
	public static Sprite[] snailBaseFrames = new Sprite[2];
	public static Sprite[] snailEyeFrames = new Sprite[4];
	public static Sprite[] zombieFrames = new Sprite[12];

	/**
	 * These start null; nothing in this class assigns them.
	 */
	public static Step[] laserSteps, owlEyeSteps, snailEyeSteps, porcupineEyeSteps, snailBaseSteps, batSteps, fanSteps;

	public static int[] batFrameIndices, fanFrameIndices, laserFrameIndices, owlEyeFrameIndices, porcupineEyeFrameIndices, snailBaseFrameIndices, snailEyeFrameIndices;

	public static float[] fanDurations, laserDurations, owlEyeDurations, porcupineEyeDurations, snailBaseDurations, snailEyeDurations;

	public static FrameSet zombieFrameSet, portalInFrameSet, portalOutFrameSet, slideBatFrameSet;

	static boolean initialized;

	private SpriteTables() {
	}

	/**
	 * Fills the frame index and duration tables once; later calls do nothing until
	 * clearInitialized.
	 */
	public static void initTables() {
		// The flag makes repeat calls cheap; it is set only after every table is filled.
		if (initialized) return;
		// bat, 6 frames at a fixed duration
		batFrameIndices = new int[] {0, 1, 2, 3, 4, 5};
		// fan
		fanFrameIndices = new int[] {0, 1};
		fanDurations = new float[] {0.05f, 0.05f};
		// laser
		laserFrameIndices = new int[] {0, 1, 2, 3, 4};
		laserDurations = new float[] {0.1f, 0.1f, 0.1f, 0.1f, 0.1f};
		// owl eye
		owlEyeFrameIndices = new int[] {0, 1, 2, 3};
		// The durations sum to 1.8, and the first frame holds 1.5 of that before three quick
		// frames.
		owlEyeDurations = new float[] {1.5f, 0.1f, 0.1f, 0.1f};
		// porcupine eye, opening on the empty frame
		porcupineEyeFrameIndices = new int[] {0, 1, 2, 3};
		porcupineEyeDurations = new float[] {1.0f, 0.1f, 0.1f, 0.1f};
		// snail base
		snailBaseFrameIndices = new int[] {0, 1};
		snailBaseDurations = new float[] {0.4f, 0.4f};
		// snail eye
		snailEyeFrameIndices = new int[] {0, 1, 2, 3};
		snailEyeDurations = new float[] {1.2f, 0.1f, 0.1f, 0.1f};
		initialized = true;
	}

	/**
	 * After this the next initTables builds new arrays; references taken before still point at the
	 * old ones.
	 */
	public static void clearInitialized() {
		initialized = false;
	}
}
