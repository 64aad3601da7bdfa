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
	 * Needs loadAssets to have run first, because frameSlotsF is only built there. The count 6
	 * must match the loop below and the six-entry frame table, and drawableSlotsA needs at least
	 * six entries.
	 */
	public static SpriteAnimator createBat(float x, float y)
	{
		SpriteAnimator e = new SpriteAnimator(6, new Vector2(x, y));
		
		e.setParts(SpriteTables.frameSlotsF);
		for (int i = 0; i < 6; i++)
			e.setPart(i, SpriteTables.drawableSlotsA[i]);
		
		e.setLoopCount(0);
		e.restart();
		e.resume();
		e.setVisible2(true);
	
		return e;
	}

	/**
	 * Each enemy type pairs one frame table with one drawable table of equal length. An unlisted
	 * type falls through and returns null, and a null type throws NullPointerException at the
	 * switch.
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
	 * Builds every frame table once. Later calls do nothing until unloadAssets clears the flag.
	 * Each source int and float table must be at least as long as the array built from it.
	 */
	public static void loadAssets()
	{
		if (!initialized)
		{
			// All bat frames share a fixed 0.1f duration, while the other tables take their
			// durations from floatSlots.
			SpriteTables.frameSlotsF = new Step[6];
			for (int i = 0; i < SpriteTables.frameSlotsF.length; i++)
				SpriteTables.frameSlotsF[i] = new Step(SpriteTables.intSlotsA[i], 0.1f);
			
			SpriteTables.frameSlotsG = new Step[2];
			for (int i = 0; i < SpriteTables.frameSlotsG.length; i++)
				SpriteTables.frameSlotsG[i] = new Step(SpriteTables.intSlotsB[i], SpriteTables.floatSlotsA[i]);
			
			SpriteTables.frameSlotsA = new Step[5];
			for (int i = 0; i < SpriteTables.frameSlotsA.length; i++)
				SpriteTables.frameSlotsA[i] = new Step(SpriteTables.intSlotsC[i], SpriteTables.floatSlotsB[i]);
			
			SpriteTables.frameSlotsB = new Step[4];
			for (int i = 0; i < SpriteTables.frameSlotsB.length; i++)
				SpriteTables.frameSlotsB[i] = new Step(SpriteTables.intSlotsD[i], SpriteTables.floatSlotsC[i]);
			
			SpriteTables.frameSlotsD = new Step[4];
			for (int i = 0; i < SpriteTables.frameSlotsD.length; i++)
				SpriteTables.frameSlotsD[i] = new Step(SpriteTables.intSlotsE[i], SpriteTables.floatSlotsD[i]);
			
			SpriteTables.frameSlotsE = new Step[2];
			for (int i = 0; i < SpriteTables.frameSlotsE.length; i++)
				SpriteTables.frameSlotsE[i] = new Step(SpriteTables.intSlotsF[i], SpriteTables.floatSlotsE[i]);
			
			SpriteTables.frameSlotsC = new Step[4];
			for (int i = 0; i < SpriteTables.frameSlotsC.length; i++)
				SpriteTables.frameSlotsC[i] = new Step(SpriteTables.intSlotsG[i], SpriteTables.floatSlotsF[i]);
			
			initialized = true;
		}
	}

	public static SpriteAnimator createFan(float x, float y)
	{
		SpriteAnimator e = new SpriteAnimator(2, new Vector2(x, y));
		
		e.setParts(SpriteTables.frameSlotsG);
		for (int i = 0; i < 2; i++)
			e.setPart(i, SpriteTables.drawableSlotsD[i]);
		
		e.setLoopCount(0);
		e.restart();
		e.resume();
		e.setVisible2(true);
	
		return e;
	}
	
	/**
	 * Only resets the flag. The tables stay assigned and are rebuilt with new Step objects on the
	 * next loadAssets.
	 */
	public static void unloadAssets()
	{
		initialized = false;
	}
	public static SpriteAnimator createLaser(float x, float y)
	{
		SpriteAnimator e = new SpriteAnimator(5, new Vector2(x, y));
		
		e.setParts(SpriteTables.frameSlotsA);
		for (int i = 0; i < 5; i++)
			e.setPart(i, SpriteTables.drawableSlotsE[i]);
		
		e.setLoopCount(0);
		e.restart();
		e.resume();
		e.setVisible2(true);
	
		return e;
	}

	public static SpriteAnimator createOwlEyes(float x, float y)
	{
		SpriteAnimator e = new SpriteAnimator(4, new Vector2(x, y));
		
		e.setParts(SpriteTables.frameSlotsB);
		for (int i = 0; i < 4; i++)
			e.setPart(i, SpriteTables.drawableSlotsF[i]);
		
		e.setLoopCount(0);
		e.restart();
		e.resume();
		e.setVisible2(true);
	
		return e;
	}

	public static SpriteAnimator createPorcuEyes(float x, float y)
	{
		SpriteAnimator e = new SpriteAnimator(4, new Vector2(x, y));
		
		e.setParts(SpriteTables.frameSlotsD);
		for (int i = 0; i < 4; i++)
			e.setPart(i, SpriteTables.drawableSlotsG[i]);
		
		e.setLoopCount(0);
		e.restart();
		e.resume();
		e.setVisible2(true);
	
		return e;
	}

	public static SpriteAnimator createSnail(float x, float y)
	{
		SpriteAnimator e = new SpriteAnimator(2, new Vector2(x, y));
		
		e.setParts(SpriteTables.frameSlotsE);
		for (int i = 0; i < 2; i++)
			e.setPart(i, SpriteTables.drawableSlotsJ[i]);
		
		e.setLoopCount(0);
		e.restart();
		e.resume();
		e.setVisible2(true);
	
		return e;
	}

	public static SpriteAnimator createSnailEyes(float x, float y)
	{
		SpriteAnimator e = new SpriteAnimator(4, new Vector2(x, y));
		
		e.setParts(SpriteTables.frameSlotsC);
		for (int i = 0; i < 4; i++)
			e.setPart(i, SpriteTables.drawableSlotsK[i]);
		
		e.setLoopCount(0);
		e.restart();
		e.resume();
		e.setVisible2(true);
	
		return e;
	}
}
