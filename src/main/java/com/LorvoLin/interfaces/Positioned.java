package com.LorvoLin.interfaces;

import com.badlogic.gdx.math.Vector2;

/**
 * A single getter that returns the position as a Vector2.
 */
public interface Positioned {

	Vector2 getPosition();
}
