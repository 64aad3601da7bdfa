package com.LorvoLin.interfaces;

import com.LorvoLin.core.Entity2;

/**
 * Joins Listener and Touch and adds the id and the hit and hidden flags.
 */
public interface Hittable extends Listener, Touch {
	int getId();
	boolean wasHit();
	void setHidden(boolean hidden);
	void reset();

}
