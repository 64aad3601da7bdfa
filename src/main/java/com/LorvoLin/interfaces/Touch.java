package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * hitTestAt takes a touch phase as well as the coordinates.
 */
public interface Touch {
	
	boolean hitTest(float x, float y);
	void setEnabled(boolean enabled);
	boolean hitTestAt(float x, float y, int phase);
	boolean isEnabled();
	void addPointer(int phase);
	boolean isShown();
	void clearPointers();
	void setLayer(int layer);
	void drawScaled(SpriteBatch batch);
	void update(float delta);
	boolean isVisible();
}
