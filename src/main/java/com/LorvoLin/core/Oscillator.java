/*
 * Stores a box of four float limits and tests single coordinates against it. Each test is strict,
 * so a value equal to a limit counts as inside.
 */
package com.LorvoLin.core;

/**
 * Min and max limits on both axes that a wobbling value turns back at.
 */
public class Oscillator {
	float minX;
	float maxX;
	float minY;
	float maxY;

	public Oscillator() {
	}

	/**
	 * Takes the box as left, right, top and bottom.
	 */
	public Oscillator(float left, float right, float top, float bottom) {
		// bottom is passed as minY and top as maxY, so left 0, right 100, top 50 and bottom 10
		// give a box from x 0 to 100 and y 10 to 50.
		setBounds(left, right, bottom, top);
	}

	public void setBounds(float minX, float maxX, float minY, float maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}

	public float getMinX() {
		return minX;
	}

	public float getMaxX() {
		return maxX;
	}

	public float getMinY() {
		return minY;
	}

	public float getMaxY() {
		return maxY;
	}

	public boolean isBelowMinX(float x) {
		return x < minX;
	}

	public boolean isAboveMaxX(float x) {
		return x > maxX;
	}

	public boolean isBelowMinY(float y) {
		return y < minY;
	}

	public boolean isAboveMaxY(float y) {
		return y > maxY;
	}
}
