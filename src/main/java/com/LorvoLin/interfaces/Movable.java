package com.LorvoLin.interfaces;

import com.badlogic.gdx.math.ad;

/**
 * Extends Actor, so everything in Display, Touch and Hittable applies as well.
 */
public interface Movable extends Actor {
	
	void setTarget (ad target);
	void setSpeed(float speed);
	void setVelocity(float x, float y);
	void setVelocity(ad vel);
	void setAcceleration(ad acc);
	void setForce(float x, float y);
	void setOffset(float x, float y);
	
	ad getVelocity();
	ad getAcceleration();
	ad getTarget();
	
	@Override
	void update(float delta);
	float getSpeed();
}
