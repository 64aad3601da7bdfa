package com.LorvoLin.interfaces;

import com.LorvoLin.common.ColliderShape;
import com.badlogic.gdx.math.Vector2;

/**
 * SIZE is a compile-time constant, 16, shared by every implementer. Position and origin come back
 * as ad values, and width, height and depth as floats.
 */
public interface Frame {
	
	static final int SIZE = 16;
	
	float getWidth();
	float getHeight();
	float getDepth();
	
	void flip();
	float getOffsetX();
	ColliderShape getShape();
	void setWidth(float width);
	
	void setHeight(float height);
	void setSize(float width, float height);
	void setDepth(float depth);
	void setFlipped(boolean flip);
	
	Vector2 getOrigin();
	void setX(float x);
	
	void setPosition(float x, float y);
	void setSpeed(float x, float y);
	
	Vector2 getPosition();
	void setY(float y);
	void setRotation(float rot);
	void setAlpha(float alpha);
	void setScale(float x, float y);
	void setOffset(float x, float y);
	float getRotation();
	void setPivot(float x, float y);
	void setBounds(float x, float y);

	boolean isFlipped();
	float getAlpha();
	float getSpeed();
}
