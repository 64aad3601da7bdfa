package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * Flags, parent, speed, depth and scale can be set but not read through this interface. Layer,
 * state and count have both a getter and a setter.
 */
public interface Node {
	
	int getId();
	
	void setAlpha(float alpha);
	void setPosition(float x, float y);
	
	void setFlags(int flags);
	void setParent(Node parent);
	
	void setColor(Color color);
	void setRegion(TextureRegion reg);
	void setLocation(Vector2 loc);
	void setData(Object data);
	void setVisible(boolean visible);
	void setFlipped(boolean flip, boolean flipRot);
	
	int getLayer();
	void setSpeed(float speed);
	void setSize(float width, float height);
	void setLayer(int layer);
	void setVelocity(Vector2 vel);
	
	int getCount();
	void setScale(float scale);
	void setOffset(float x, float y);
	void setCount(int count);
	int getState();
	void setDepth(float depth);
	void setState(int state);
	Vector2 getPosition();
	
	float getX();
	float getY();
	float getWidth();
	float getHeight();
	boolean isVisible();
	boolean isEnabled();
	Color getColor();
	float getAlpha();
	float getRotation();
	
	TextureRegion getRegion();
	Object getData();
	boolean isFlipped();
}
