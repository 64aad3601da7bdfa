package com.LorvoLin.interfaces;

import com.LorvoLin.common.MoveType;

/**
 * setBounds takes the min and max of both axes in one call.
 */
public interface Animatable {
	
	void start();
	void setBounds(float x, float y, float width, float height);
	void setMode(MoveType moveType);
	void stop();
	void reset();
	
}
