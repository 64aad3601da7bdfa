/*
 * Holds a current and a target angle; update moves the angle a share of the way per call, and
 * every value is clamped to the limits.
 */
package com.LorvoLin.core;

/**
 * An angle in radians that eases towards a target and stays within [min, max].
 */
public class AngleLimiter {
	/** share of the remaining turn covered per second */
	static final float EASE_RATE = 8.0f;

	float min;
	float max;
	float angle;
	float target;

	public AngleLimiter(float min, float max) {
		this.min = min;
		this.max = max;
	}

	// sets the angle and the target at once
	public void set(float angle, float target) {
		this.angle = clamp(angle);
		this.target = clamp(target);
	}

	public void setTarget(float target) {
		this.target = clamp(target);
	}

	public void update(float delta) {
		// Example: delta 0.05 gives step 0.4, so from 0 towards 1 the angle reaches 0.4; any delta
		// of 0.125 or more gives step 1 and lands on the target.
		float step = Math.min(1.0f, delta * EASE_RATE);
		angle = clamp(angle + (target - angle) * step);
	}

	public float getAngle() {
		return angle;
	}

	float clamp(float value) {
		return Math.max(min, Math.min(max, value));
	}
}
