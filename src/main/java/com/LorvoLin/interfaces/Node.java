package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.x;
import com.badlogic.gdx.math.ad;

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
	
	void setColor(b_2 color);
	void setRegion(x reg);
	void setLocation(ad loc);
	void setData(Object data);
	void setVisible(boolean visible);
	void setFlipped(boolean flip, boolean flipRot);
	
	int getLayer();
	void setSpeed(float speed);
	void setSize(float width, float height);
	void setLayer(int layer);
	void setVelocity(ad vel);
	
	int getCount();
	void setScale(float scale);
	void setOffset(float x, float y);
	void setCount(int count);
	int getState();
	void setDepth(float depth);
	void setState(int state);
	ad getPosition();
	
	float getX();
	float getY();
	float getWidth();
	float getHeight();
	boolean isVisible();
	boolean isEnabled();
	b_2 getColor();
	float getAlpha();
	float getRotation();
	
	x getRegion();
	Object getData();
	boolean isFlipped();
}
