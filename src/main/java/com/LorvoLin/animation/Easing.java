/*
 * Curve choices read by ItemRow.easeFactor: linear or quadratic.
 */
package com.LorvoLin.animation;

public enum Easing {
	LINEAR,
	QUADRACTIC
}
