/*
 * Holds a TextureRegion with int region bounds and float size, scale, center and offset, plus
 * tint, flip, visibility and user data; copyFrom reads these from another Node.
 */
package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * A texture region with its size, scale, origin, center, flip and tint.
 */
public interface Node {
	
	int getRegionX();
	
	void setWidth(float width);
	void setCenter(float x, float y);
	
	void setRegionX(int x);
	void copyFrom(Node source);
	
	void setTint(Color tint);
	/**
	 * Both this and setTextureRegion take a TextureRegion; the interface does not distinguish
	 * them.
	 */
	void setRegion(TextureRegion reg);
	void setTextureRegion(TextureRegion reg);
	void setCenter(Vector2 center);
	void setUserData(Object data);
	void setVisible(boolean visible);
	void setFlip(boolean flipX, boolean flipY);
	
	int getRegionY();
	void setHeight(float height);
	/**
	 * Sets both scale axes in one call, beside setScaleX and setScaleY.
	 */
	void setScaleRange(float scaleX, float scaleY);
	void setRegionY(int y);
	void setOffset(Vector2 offset);
	
	int getRegionWidth();
	void setScaleY(float scaleY);
	void setOffset(float x, float y);
	void setRegionWidth(int width);
	int getRegionHeight();
	void setScaleX(float scaleX);
	void setRegionHeight(int height);
	Vector2 getCenter();
	
	float getScaleX();
	float getScaleY();
	float getWidth();
	float getHeight();
	boolean isVisible();
	boolean isFlipX();
	Color getColor();
	float getOffsetX();
	float getOffsetY();
	
	TextureRegion getRegion();
	Object getUserData();
	boolean isFlipY();
	/**
	 * Blending and both wrap flags are only readable here; this interface has no setters for them.
	 */
	boolean isBlendingEnabled();
	boolean isWrapX();
	boolean isWrapY();
}
