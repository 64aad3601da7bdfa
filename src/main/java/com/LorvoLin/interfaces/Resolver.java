package com.LorvoLin.interfaces;

import com.LorvoLin.common.Effect;
import com.LorvoLin.particles.ParticleSystem;
import com.LorvoLin.particles.ParticleSpawner;

/**
 * Shapes are looked up per effect by frame and by shape index.
 */
public interface Resolver {

	ParticleSpawner createShape(Effect fx, int frame, int shapeIndex);

	ParticleSystem getEmitter(Effect fx);
}
