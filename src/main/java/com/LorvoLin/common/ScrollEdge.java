/*
 * Names a scroll edge: none, one of four sides, or both.
 */
package com.LorvoLin.common;

/**
 * Ordinal follows declaration order, so NONE is always the first constant.
 */
public enum ScrollEdge {
	NONE,
	LEFT,
	RIGHT,
	TOP,
	BOTTOM,
    BOTH
}
