/*
 * Body-side contract: size, radius, friction, restitution, density and sensor settings, plus
 * several ways to place, move, push and rotate the body, with attach and detach hooks.
 */
package com.LorvoLin.interfaces;

import com.LorvoLin.common.ColliderShape;
import com.badlogic.gdx.math.Vector2;

/**
 * The physics body side of an actor. SIZE is a compile-time constant, 16, shared by every
 * implementer.
 */
public interface Frame {
	
	static final int SIZE = 16;
	
	float getHalfWidth();
	float getHalfHeight();
	float getRadius();
	
	void onAttach();
	float getRestitution();
	ColliderShape getContainer();
	void setWidth(float width);
	
	void setHeight(float height);
	void queueMove(float x, float y);
	void setRadius(float radius);
	void setSensor(boolean sensor);
	
	void setRestitution(float restitution);
	
	/**
	 * setPositionXY, moveTo, setBodyPosition and queueMove all place by x and y; the interface
	 * alone does not say which applies when.
	 */
	void setPositionXY(float x, float y);
	void moveTo(float x, float y);
	
	Vector2 getPosition();
	void setFriction(float friction);
	void setRotation(float rot);
	void setDensity(float density);
	void setBodyPosition(float x, float y);
	void applyLinearImpulse(float x, float y);
	float getAngle();
	/**
	 * Takes a scale and a separate y value rather than one factor.
	 */
	void setGravityScale(float scale, float y);
	void applyForce(float x, float y);

	boolean isSensor();
	float getFriction();
	void onDetach();
	void setFixed(boolean fixed);
	void rotate(float degrees);
}
