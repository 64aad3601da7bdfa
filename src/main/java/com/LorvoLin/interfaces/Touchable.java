/*
 * Updated per delta, with wait and start times, a move target and separate active and enabled
 * switches.
 */
package com.LorvoLin.interfaces;

import com.badlogic.gdx.math.Vector2;

/**
 * reset takes no arguments, unlike setTimes.
 */
public interface Touchable {
	
	void update (float delta);
	
	void setTimes (float wait, float start);
	
	
	void reset();
	void setActive(boolean active);
	
	void moveTo(Vector2 loc);
	
	void setEnabled(boolean enabled);
}
