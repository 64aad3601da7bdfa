package com.LorvoLin.interfaces;

/**
 * Joins Listener and Touch and adds the id and the hit and hidden flags.
 */
public interface Hittable extends Listener, Touch {
	int getId();
	boolean wasHit();
	void setHidden(boolean hidden);
	void reset();

}
