package com.LorvoLin.interfaces;

/**
 * Adds no methods. Display and Touch both extend Entity2, and Java merges them into one contract.
 */
public interface Gameplay extends Listener, Display, Touch {
	
}
