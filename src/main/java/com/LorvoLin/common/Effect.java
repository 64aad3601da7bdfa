/*
 * Visual effect kinds: smoke, fans in four directions, and gears.
 */
package com.LorvoLin.common;

public enum Effect {
	SMOKE,
	FAN_UP,
	FAN_DOWN,
	FAN_LEFT,
	FAN_RIGHT,
	GEARS
}
