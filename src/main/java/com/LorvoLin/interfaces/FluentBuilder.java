package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Most calls return the builder so they can be chained. draw, setFocused, setDelay and finish
 * return void and end a chain.
 */
public interface FluentBuilder {
	
	FluentBuilder begin();
	
	FluentBuilder setX(float x);
	FluentBuilder setIndex(int index);
	FluentBuilder setNode(Node node);
	FluentBuilder setVisible(boolean visible);
	void draw(SpriteBatch spriteBatch);
	FluentBuilder end();
	FluentBuilder setY(float y);
	void setFocused(boolean focused);
	FluentBuilder reset();
	void setDelay(float delay);
	FluentBuilder next();
	FluentBuilder previous();
	
	boolean isBuilt();
	boolean isDone();
	
	Movable getTarget();

	void finish();
}
