package com.LorvoLin.interfaces;

import com.LorvoLin.core.Entity2;

/**
 * touchDown takes a pointer number as well as the coordinates.
 */
public interface Touch extends Entity2 {
	
	boolean contains(float x, float y);
	void setEnabled(boolean enabled);
	boolean touchDown(float x, float y, int point);
	boolean isTouched();
	void setPointer(int point);
	boolean isDragging();
	void release();
	void setPriority(int priority);
}
