package com.LorvoLin.interfaces;

import com.LorvoLin.common.Effect;
import com.LorvoLin.particles.ParticleSystem;
import com.LorvoLin.particles.ParticleSpawner;

/**
 * Spawners are taken from a pool per effect, with a burst size and a spawn rate.
 */
public interface Resolver {

	ParticleSpawner obtainSpawner(Effect fx, int burstSize, int spawnRate);

	ParticleSystem getEmitter(Effect fx);
}
