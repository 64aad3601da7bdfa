package com.LorvoLin.interfaces;

import com.LorvoLin.common.Side;

/**
 * onHit reports the source, the side hit and a penetration amount.
 */
public interface Listener {
	
	void onHit(Checkable source, Side side, float penetration);
	void setActive(boolean active);
	boolean isFinished();

	boolean isPaused();
	void resume();

}
