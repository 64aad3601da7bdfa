package com.LorvoLin.interfaces;

/**
 * Joins Listener and Touch and adds the id and the hit and visible flags.
 */
public interface Hittable extends Listener, Touch {
	int getId();
	boolean wasHit();
	void setVisible(boolean visible);
	void reset();

}
