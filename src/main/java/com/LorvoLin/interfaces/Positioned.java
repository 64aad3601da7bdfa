package com.LorvoLin.interfaces;

import com.badlogic.gdx.math.Vector2;

/**
 * A single getter that returns the position as an ad.
 */
public interface Positioned {

	Vector2 getPosition();
}
