/*
 * Adds one visibility switch to the Listener and Touch contracts for button-style panel areas.
 */
package com.LorvoLin.interfaces;

/**
 * An area of a touch panel such as the pause and results overlay: it is hit, drawn and laid out
 * like a button, and shown or hidden with setVisible2 (true shows it).
 */
public interface Button extends Listener, Touch {

	void setVisible2(boolean visible);
}
