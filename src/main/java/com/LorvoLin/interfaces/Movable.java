package com.LorvoLin.interfaces;

import com.badlogic.gdx.math.Vector2;

/**
 * Extends Actor, so everything in Display, Touch and Listener applies as well.
 */
public interface Movable extends Actor {
	
	void setVelocity(Vector2 vel);
	
	Vector2 getVelocity();
	void rotate(float degrees);
	
	@Override
	void update(float delta);
}
