package com.LorvoLin.interfaces;

import com.LorvoLin.core.Entity2;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.ad;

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
	
	boolean intersects(l intersectingRect);
	
	void setLayer(int layer);
	
	boolean contains(l intersectingRect);
	
	@Override
	void draw(u spriteBatch);
	void setLocation(ad position);
	
	void setX(float x);
	void setPosition(float x, float y);
	void setY(float y);
	ad getPosition();
	
	@Override
	void update(float delta);
	
	float getScale();
}
