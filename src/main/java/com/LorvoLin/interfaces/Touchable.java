package com.LorvoLin.interfaces;

import com.badlogic.gdx.math.Vector2;

/**
 * reset takes no coordinates, unlike setTimes.
 */
public interface Touchable {
	
	void update (float delay);
	
	void setTimes (float x, float y);
	
	
	void reset();
	void setActive(boolean active);
	
	void moveTo(Vector2 loc);
	
	void setEnabled(boolean enabled);
}
