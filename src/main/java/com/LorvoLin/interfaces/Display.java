/*
 * Base contract for anything placed, layered, updated and shown; its constants are implicitly
 * public static final and shared by every sub-interface and implementer.
 */
package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

public interface Display {
	
	static final int SCREEN_WIDTH = 720;
	/**
	 * Follows SCREEN_WIDTH, so it is -720 as the width stands.
	 */
	static final int MIN_X = -SCREEN_WIDTH;
	static final int MARGIN = 50;
	static final int SCREEN_HEIGHT = 530;
	static final int MIN_Y = -50;
	static final int PADDING = 50;
	
	float getRotation();
	int getLayer();
	
	boolean isVisible();
	
	
	void setLayer(int layer);
	
	void setPosition(Vector2 position);
	
	void setPositionXY(float x, float y);
	Vector2 getPosition();
	
	void update(float delta);
	float getWidth();
	float getHeight();
	boolean isOffScreenLeft(OrthographicCamera camera);
	void setVisible2(boolean visible);
	boolean isActive();
}
