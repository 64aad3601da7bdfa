/*
 * Plays effects at a point by frame and scale; updated per delta and drawn into a batch.
 */
package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface EffectPlayer {
	void update(float delta);
	void play(float x, float y, int frame, float scale);
	void setRange(int min, int max);
	
	void draw(SpriteBatch batch);	
}
