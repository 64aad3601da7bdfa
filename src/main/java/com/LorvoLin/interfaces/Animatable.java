package com.LorvoLin.interfaces;

import com.LorvoLin.common.MoveType;

/**
 * setBounds takes position and size in one call. setOffset, setScale and setPosition each take an
 * x and y pair.
 */
public interface Animatable {
	
	void play();
	void setBounds(float x, float y, float width, float height);
	void setMoveType(MoveType moveType);
	void setSpeed(float speed);
	void stop();
	void setOffset(float x, float y);
	void reset();
	void setScale(float x, float y);
	void setPosition(float x, float y);
	
}
