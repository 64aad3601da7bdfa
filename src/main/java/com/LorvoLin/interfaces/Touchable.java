package com.LorvoLin.interfaces;

import com.badlogic.gdx.math.Vector2;

/**
 * release takes no coordinates, unlike press and drag.
 */
public interface Touchable {
	
	void update (float delay);
	
	void press (float x, float y);
	
	void drag (float x, float y);
	
	void release();
	
	void moveTo(Vector2 loc);
	
	void setEnabled(boolean enabled);
}
