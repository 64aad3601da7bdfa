package com.LorvoLin.interfaces;

import com.badlogic.gdx.math.Vector2;

/**
 * Adds spin and drag to a Display that takes touches.
 */
public interface Gameplay extends Listener, Display, Touch {
	void setSpin(float spin);
	float getSpin();
	void setDrag(Vector2 drag);
	void setDrag(float x, float y);
	Vector2 getDrag();
	void setAcceleration(float x, float y);
	void setVelocity(float x, float y);
	void setAcceleration(Vector2 acceleration);
	Vector2 getAcceleration();
	
}
