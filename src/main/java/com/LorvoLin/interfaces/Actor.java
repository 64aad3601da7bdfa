/*
 * Gathers Display, Button and Poolable with the sprite, tint, offset, direction, scale and camera
 * overlap queries an actor works with; several members repeat signatures from Display, so one
 * implementation serves both.
 */
package com.LorvoLin.interfaces;

import com.LorvoLin.core.Poolable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

/**
 * The API of motion.Actor: a Display that takes touches, attaches to a parent and is pooled.
 */
public interface Actor extends Display, Button, Poolable {

	void setAngle(float angle);
	
	/**
	 * Repeats Display.isVisible, so one method satisfies both interfaces.
	 */
	@Override
	boolean isVisible();
	boolean isOverlapping();
	Node getSprite();
	void setSprite(Node node);
	void setTint(Color color);
	/**
	 * This is the same method as Display.setPosition(Vector2 position).
	 */
	@Override
	void setPosition(Vector2 position);
	void setUserData(Object o);
	void setIndex(int index);
	/**
	 * setDirection takes one float, while setDirectionXY and getDirection work with two
	 * components.
	 */
	void setDirection(float direction);
			
	void setOffset(Vector2 v);
	float getDistance();
	
	void setMoving(boolean moving);
	/**
	 * Width of the drawn actor.
	 */
	float getWidth();
	/**
	 * The four overlaps checks and isOffScreenLeft each take the camera to judge against.
	 */
	boolean overlapsLeft(OrthographicCamera camera);
	void setScale(float scale);
	void setOffsetXY(float x, float y);
	void updateAngle();
	void setSize(Vector2 size);
	float getAngle();
	float getDirectionX();
	Vector2 getDirection();
	boolean overlapsRight(OrthographicCamera camera);
	
	float getSpacing();
	/**
	 * setVisible2 comes from Display; setVisible below is a separate method, and implementers must
	 * supply both.
	 */
	void setVisible2(boolean visible);
	void setDirectionXY(float x, float y);
	void setVisible(boolean visible);
	Vector2 getOffset();
	boolean overlapsAbove(OrthographicCamera camera);
	void setObjectType(int objectType);
	
	boolean overlapsBelow(OrthographicCamera camera);
	
	boolean isOffScreenLeft(OrthographicCamera camera);
	Vector2 getSize();
	Color getTint();
	float getHeight();

	int getObjectType();
	float getScale();
	void setRotation(float degrees);
	void onEnd();
	int getIndex();
	void reset();

	Object getUserData();

}
