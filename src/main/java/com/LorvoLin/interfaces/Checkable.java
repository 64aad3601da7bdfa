package com.LorvoLin.interfaces;

/**
 * Adds the width and fixed flag that an attached child lines up against.
 */
public interface Checkable extends Display {

	float getWidth();
	boolean isFixed();
}
