package com.LorvoLin.RapidCarRush;

/**
 * Static speed tiers shared by all callers: passing thresholds[i] raises the limit to limits[i].
 */
public class SpeedLimits 
{
	static final float THRESHOLD_1 = 3f;
	static final float THRESHOLD_2 = 4.5f;
	static final float THRESHOLD_3 = 6f;
	static final float THRESHOLD_4 = 7.5f;
	static final float THRESHOLD_5 = 9f;
	static final float THRESHOLD_6 = 10f;
	static final int TABLE_SIZE = 6;
	static float[] thresholds, limits;
	static final int SAMPLE_COUNT = 10;
	static float[] samples;
	static boolean debug;
	static int tier;
	static boolean initialized;
	static float currentLimit;
	static int tierCounter;
	static final float LIMIT_1 = com.LorvoLin.physics.PhysicsConstants.SEVEN_SQRT_THIRD;
	/**
	 * Limits rise by 0.2 per tier, so LIMIT_6 is LIMIT_1 + 1.0.
	 */
	static final float LIMIT_2 = LIMIT_1 + 0.2f;
	static final float LIMIT_3 = LIMIT_2 + 0.2f;
	static final float LIMIT_4 = LIMIT_3 + 0.2f;
	static final float LIMIT_5 = LIMIT_4 + 0.2f;
	static final float LIMIT_6 = LIMIT_5 + 0.2f;
	public static int tierFor(float speed)
	{
		// samples[9] is 0.9 of SEVEN_SQRT_THIRD. A speed equal to samples[9] gives index 10, so
		// this returns tier + 10; lower speeds give 0 to 9. init must run first.
		int index = (int) (speed * SAMPLE_COUNT / samples[samples.length - 1]);
		return index >= SAMPLE_COUNT ? tier + SAMPLE_COUNT : index;
	}
	public static void init()
	{
		// The guard means a second call leaves tier and limit untouched.
		if(!initialized)
		{
			initialized = true;
			thresholds = new float[TABLE_SIZE];
			limits = new float[TABLE_SIZE];
			thresholds[0] = THRESHOLD_1;
			limits[0] = LIMIT_1;
			thresholds[1] = THRESHOLD_2;
			limits[1] = LIMIT_2;
			thresholds[2] = THRESHOLD_3;
			limits[2] = LIMIT_3;
			thresholds[3] = THRESHOLD_4;
			limits[3] = LIMIT_4;
			thresholds[4] = THRESHOLD_5;
			limits[4] = LIMIT_5;
			thresholds[5] = THRESHOLD_6;
			limits[5] = LIMIT_6;
			samples = new float[SAMPLE_COUNT];
			for(int i = 0; i < samples.length; i++)
				samples[i] = com.LorvoLin.physics.PhysicsConstants.SEVEN_SQRT_THIRD * i / samples.length;
			currentLimit = limits[0];
			tier  = 0;
			tierCounter = 0;
			debug = false;
		}
	}
	/**
	 * Tiers only climb; a smaller time keeps the current limit until reset. From tier 0, a time
	 * of 5 passes 3 and 4.5 but not 6, leaving tier 2 with limits[1].
	 */
	public static float currentLimitFor(float time)
	{
		// Tier reaches TABLE_SIZE once the time exceeds 10, which pins the limit to the last
		// entry.
		if(tier >= TABLE_SIZE)
		{
			currentLimit = limits[TABLE_SIZE - 1];
			if(debug) 
				com.badlogic.gdx.Gdx.app.log("PLAYER SPEED LIMITS", "=" + currentLimit);
		}
		else
		{
			// climb tiers while the time exceeds the next threshold
			int i = tier;
			while(i < TABLE_SIZE && time > thresholds[i])
			{
				currentLimit = limits[i];
				i++;
				tier = i;
				
				if(debug) 
					com.badlogic.gdx.Gdx.app.log("PLAYER SPEED LIMITS", "(" + tier + ")=" + currentLimit);
			}
		}
		
		return currentLimit;
	}
	/**
	 * init must run before this, since limits is read here. tierCounter is not touched.
	 */
	public static void reset() 
	{
		tier  = 0;
		currentLimit = limits[tier];
	}
}
