package com.LorvoLin.common;

/**
 * Collider shape
 */
public enum ColliderShape {
	/**
	 * Round shape.
	 */
	CIRCLE,
	
	/**
	 * Line shape. 
	 */
	LINE,
	
	/**
	 * Ray shape.
	 */
	RAY
}
