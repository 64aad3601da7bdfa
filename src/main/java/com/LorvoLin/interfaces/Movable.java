package com.LorvoLin.interfaces;

import com.badlogic.gdx.math.Vector2;

/**
 * Extends Actor, so everything in Display, Touch and Hittable applies as well.
 */
public interface Movable extends Actor {
	
	void setTarget (Vector2 target);
	void setSpeed(float speed);
	void setVelocity(float x, float y);
	void setVelocity(Vector2 vel);
	void setAcceleration(Vector2 acc);
	void setForce(float x, float y);
	void setOffset(float x, float y);
	
	Vector2 getVelocity();
	Vector2 getAcceleration();
	Vector2 getTarget();
	
	@Override
	void update(float delta);
	float getSpeed();
}
