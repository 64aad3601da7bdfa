package com.LorvoLin.interfaces;

import com.LorvoLin.common.Side;

/**
 * attach takes the source, the side to sit on and a padding amount.
 */
public interface Listener {
	
	void attach(Checkable source, Side side, float padding);
	void setPressed(boolean pressed);
	boolean isFixed();

	boolean isPressed();
	void layout();

}
