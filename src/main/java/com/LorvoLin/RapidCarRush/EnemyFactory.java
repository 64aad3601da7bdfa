/*
 * Builds playing, visible sprite animators for each enemy kind from step and frame tables held in
 * SpriteTables. loadAssets must run before any create method, because it fills every step array
 * from that kind's frame-index table and, except for the bat, its duration table. unloadAssets
 * only lowers the guard, so the arrays built earlier stay in place until the next loadAssets
 * replaces them. createEnemy picks one create method by EnemyType. Each create method sizes its
 * animator to the length loadAssets gave that kind's step array, attaches those steps and one
 * frame per slot, then runs the shared start sequence.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.common.EnemyType;
import com.LorvoLin.config.SpriteTables;
import com.LorvoLin.motion.SpriteAnimator;
import com.LorvoLin.motion.Step;
import com.badlogic.gdx.math.Vector2;

public class EnemyFactory
{
	// frame tables are built once until unloadAssets clears this flag
	static boolean initialized;
	/**
	 * Needs loadAssets to have run first, because batSteps is only built there. The count 6
	 * must match the loop below and the six-entry frame table, and batFrames needs at least
	 * six entries.
	 */
	public static SpriteAnimator createBat(float x, float y)
	{
		SpriteAnimator e = new SpriteAnimator(6, new Vector2(x, y));
		
		e.setClips(SpriteTables.batSteps);
		for (int i = 0; i < 6; i++)
			e.setPart(i, SpriteTables.batFrames[i]);
		
		// The shared setup sequence, repeated unchanged in all seven create methods, so a change
		// here usually needs the same change in the other six.
		e.setMaxLoops(0);
		e.restart();
		e.resume();
		e.setVisible2(true);
	
		return e;
	}

	/**
	 * Returns null for any EnemyType value not handled below, and a null type throws
	 * NullPointerException from the enum switch before any case is tried.
	 */
	public static SpriteAnimator createEnemy(EnemyType type, float x, float y)
	{
		switch (type)
		{
			case BAT:
				return createBat(x, y);
			case FAN:
				return createFan(x, y);
			case LASER:
				return createLaser(x, y);
			case OWLEYES:
				return createOwlEyes(x, y);
			case PORCUEYES:
				return createPorcuEyes(x, y);
			case SNAIL:
				return createSnail(x, y);
			case SNAILEYES:
				return createSnailEyes(x, y);
		}
		
		return null;
	}

	/**
	 * The array lengths fixed here (bat 6, fan 2, laser 5, owl eyes 4, porcupine eyes 4, snail
	 * base 2, snail eyes 4) must equal the part counts in the create methods. Each index and
	 * duration table needs at least that many entries, or this throws
	 * ArrayIndexOutOfBoundsException partway and leaves initialized false.
	 */
	public static void loadAssets()
	{
		if (!initialized)
		{
			// All bat frames share a fixed 0.1f duration, while the other tables take their
			// durations from the duration tables.
			SpriteTables.batSteps = new Step[6];
			for (int i = 0; i < SpriteTables.batSteps.length; i++)
				SpriteTables.batSteps[i] = new Step(SpriteTables.batFrameIndices[i], 0.1f);
			
			SpriteTables.fanSteps = new Step[2];
			for (int i = 0; i < SpriteTables.fanSteps.length; i++)
				SpriteTables.fanSteps[i] = new Step(SpriteTables.fanFrameIndices[i], SpriteTables.fanDurations[i]);
			
			SpriteTables.laserSteps = new Step[5];
			for (int i = 0; i < SpriteTables.laserSteps.length; i++)
				SpriteTables.laserSteps[i] = new Step(SpriteTables.laserFrameIndices[i], SpriteTables.laserDurations[i]);
			
			SpriteTables.owlEyeSteps = new Step[4];
			for (int i = 0; i < SpriteTables.owlEyeSteps.length; i++)
				SpriteTables.owlEyeSteps[i] = new Step(SpriteTables.owlEyeFrameIndices[i], SpriteTables.owlEyeDurations[i]);
			
			SpriteTables.porcupineEyeSteps = new Step[4];
			for (int i = 0; i < SpriteTables.porcupineEyeSteps.length; i++)
				SpriteTables.porcupineEyeSteps[i] = new Step(SpriteTables.porcupineEyeFrameIndices[i], SpriteTables.porcupineEyeDurations[i]);
			
			SpriteTables.snailBaseSteps = new Step[2];
			for (int i = 0; i < SpriteTables.snailBaseSteps.length; i++)
				SpriteTables.snailBaseSteps[i] = new Step(SpriteTables.snailBaseFrameIndices[i], SpriteTables.snailBaseDurations[i]);
			
			SpriteTables.snailEyeSteps = new Step[4];
			for (int i = 0; i < SpriteTables.snailEyeSteps.length; i++)
				SpriteTables.snailEyeSteps[i] = new Step(SpriteTables.snailEyeFrameIndices[i], SpriteTables.snailEyeDurations[i]);
			
			// Set only after all seven arrays are built, so a failure above lets the next call
			// retry from the start.
			initialized = true;
		}
	}

	public static SpriteAnimator createFan(float x, float y)
	{
		// Two slots, matching the two-entry fanSteps array, and fanFrames must hold at least two
		// entries.
		SpriteAnimator e = new SpriteAnimator(2, new Vector2(x, y));
		
		e.setClips(SpriteTables.fanSteps);
		for (int i = 0; i < 2; i++)
			e.setPart(i, SpriteTables.fanFrames[i]);
		
		e.setMaxLoops(0);
		e.restart();
		e.resume();
		e.setVisible2(true);
	
		return e;
	}
	
	/**
	 * Clears no arrays, so animators created earlier keep their steps and create calls still work
	 * until loadAssets runs again.
	 */
	public static void unloadAssets()
	{
		initialized = false;
	}
	public static SpriteAnimator createLaser(float x, float y)
	{
		// Five slots, matching laserSteps, the only five-entry table.
		SpriteAnimator e = new SpriteAnimator(5, new Vector2(x, y));
		
		e.setClips(SpriteTables.laserSteps);
		for (int i = 0; i < 5; i++)
			e.setPart(i, SpriteTables.laserFrames[i]);
		
		e.setMaxLoops(0);
		e.restart();
		e.resume();
		e.setVisible2(true);
	
		return e;
	}

	public static SpriteAnimator createOwlEyes(float x, float y)
	{
		SpriteAnimator e = new SpriteAnimator(4, new Vector2(x, y));
		
		e.setClips(SpriteTables.owlEyeSteps);
		for (int i = 0; i < 4; i++)
			e.setPart(i, SpriteTables.owlEyeFrames[i]);
		
		e.setMaxLoops(0);
		e.restart();
		e.resume();
		e.setVisible2(true);
	
		return e;
	}

	public static SpriteAnimator createPorcuEyes(float x, float y)
	{
		// Takes its steps from porcupineEyeSteps, which loadAssets builds with four entries.
		SpriteAnimator e = new SpriteAnimator(4, new Vector2(x, y));
		
		e.setClips(SpriteTables.porcupineEyeSteps);
		for (int i = 0; i < 4; i++)
			e.setPart(i, SpriteTables.porcupineEyeFrames[i]);
		
		e.setMaxLoops(0);
		e.restart();
		e.resume();
		e.setVisible2(true);
	
		return e;
	}

	public static SpriteAnimator createSnail(float x, float y)
	{
		// Two slots, matching snailBaseSteps.
		SpriteAnimator e = new SpriteAnimator(2, new Vector2(x, y));
		
		e.setClips(SpriteTables.snailBaseSteps);
		for (int i = 0; i < 2; i++)
			e.setPart(i, SpriteTables.snailBaseFrames[i]);
		
		e.setMaxLoops(0);
		e.restart();
		e.resume();
		e.setVisible2(true);
	
		return e;
	}

	public static SpriteAnimator createSnailEyes(float x, float y)
	{
		// Four slots, matching snailEyeSteps.
		SpriteAnimator e = new SpriteAnimator(4, new Vector2(x, y));
		
		e.setClips(SpriteTables.snailEyeSteps);
		for (int i = 0; i < 4; i++)
			e.setPart(i, SpriteTables.snailEyeFrames[i]);
		
		e.setMaxLoops(0);
		e.restart();
		e.resume();
		e.setVisible2(true);
	
		return e;
	}
}
