package com.LorvoLin.interfaces;

import com.LorvoLin.common.Effect;
import com.LorvoLin.collision.Collider;
import com.LorvoLin.collision.Shape;

/**
 * Shapes are looked up per effect by frame and by shape index.
 */
public interface Resolver {

	Shape resolveShape(Effect fx, int frame, int shapeIndex);

	Collider resolveCollider(Effect fx);
}
