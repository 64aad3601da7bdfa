package com.LorvoLin.interfaces;

import com.LorvoLin.core.Entity2;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * These screen constants are shared by every implementer. MIN_X is derived as -SCREEN_WIDTH, which
 * is -720.
 */
public interface Display extends Entity2 {
	
	static final int SCREEN_WIDTH = 720;
	static final int MIN_X = -SCREEN_WIDTH;
	static final int MARGIN = 50;
	static final int SCREEN_HEIGHT = 530;
	static final int MIN_Y = -50;
	static final int PADDING = 50;
	
	float getX();
	float getY();
	float getRotation();
	@Override
	int getType();
	
	boolean isVisible();
	
	Node getRoot();
	
	boolean intersects(OrthographicCamera intersectingRect);
	
	void setLayer(int layer);
	
	boolean contains(OrthographicCamera intersectingRect);
	
	@Override
	void draw(SpriteBatch spriteBatch);
	void setLocation(Vector2 position);
	
	void setX(float x);
	void setPosition(float x, float y);
	void setY(float y);
	Vector2 getPosition();
	
	@Override
	void update(float delta);
	
	float getScale();
}
