package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Most calls return the builder so they can be chained. draw, nextLoop, setDrawEnabled and update
 * return void and end a chain.
 */
public interface FluentBuilder {
	
	FluentBuilder getMotion();
	
	FluentBuilder seek(float progress);
	FluentBuilder setLoopLimit(int limit);
	FluentBuilder setNode(Node node);
	FluentBuilder setRunning(boolean running);
	void draw(SpriteBatch spriteBatch);
	FluentBuilder rewind();
	FluentBuilder setDuration(float duration);
	void setDrawEnabled(boolean enabled);
	FluentBuilder resetLoops();
	void update(float delta);
	FluentBuilder start();
	FluentBuilder stop();
	
	boolean isFinished();
	boolean isRunning();
	
	Movable getTarget();

	void nextLoop();
}
