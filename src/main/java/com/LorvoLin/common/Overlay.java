package com.LorvoLin.common;

/**
 * Overlay types.
 * 
 */
public enum Overlay {
	/**
	 * Pause overlay.
	 */
	PAUSE,
	
	/**
	 * Game over overlay.
	 */
	GAMEOVER
}
