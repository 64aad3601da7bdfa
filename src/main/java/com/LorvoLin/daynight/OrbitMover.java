package com.LorvoLin.daynight;

import com.LorvoLin.core.Timer;
import com.LorvoLin.interfaces.Display;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Moves a {@link Display} along a circular arc around a fixed center. The
 * radius is the display's distance to the center when the mover is created.
 * The angle restarts when a {@link Timer} runs out or when it leaves the arc.
 */
public class OrbitMover {
	/** The {@link Display} being moved. */
	Display target;
	/** Center of the orbit. */
	Vector2 center;
	/** Angle in radians the orbit restarts from. */
	float restartAngle;
	/** Angular speed in radians per time unit. */
	float angularSpeed;
	/** Distance from {@link #center} to the display. */
	float radius;
	/** Timer for one pass along the arc. */
	Timer timer;
	/** Current angle in radians. */
	float angle;
	/** Angle in radians where the arc starts. */
	float startAngle;
	/** Angle in radians where the arc ends. */
	float endAngle;
	/** Whether {@link #step} moves the display. */
	boolean active;

	/**
	 * Creates an orbit mover around a fixed center.
	 * 
	 * @param target      the display to move
	 * @param centerX     x of the orbit center
	 * @param centerY     y of the orbit center
	 * @param angleOffset offset added to the start angle, and the initial angle
	 * @param duration    time for one pass along the arc
	 * @param startAngle  start angle of the arc in radians
	 * @param endAngle    end angle of the arc in radians
	 */
	public OrbitMover(Display target, float centerX, float centerY, float angleOffset, float duration, float startAngle,
			float endAngle) {
		this.target = target;
		this.active = true;
		this.startAngle = startAngle;
		this.endAngle = endAngle;
		configure(centerX, centerY, angleOffset, duration, Math.abs(this.endAngle - this.startAngle));
	}

	/**
	 * Advances the angle by {@code delta} and places the target on the orbit.
	 * 
	 * @param delta time step
	 */
	private void moveTarget(float delta) {
		float dAngle = angularSpeed * delta;
		angle += dAngle;
		clampAngle();
		float x = center.x + radius * MathUtils.cos(angle);
		float y = center.y + radius * MathUtils.sin(angle);
		target.setPositionXY(x, y);
	}

	/**
	 * Resets the angle to the start angle once it leaves the arc.
	 */
	void clampAngle() {
		// With negative speed the arc is [endAngle, startAngle]. If endAngle exceeds startAngle,
		// every angle fails this test and snaps to startAngle.
		if (angularSpeed < 0) {
			if (angle > startAngle || angle < endAngle) {
				// This resets to startAngle, while timer restarts use restartAngle, which also includes
				// the offset.
				angle = startAngle;
			}
		} else {
			if (angle > endAngle) {
				angle = startAngle;
			}
		}
	}

	/**
	 * Jumps the orbit to time {@code total} of the current pass.
	 * 
	 * @param total time since the start of the pass
	 */
	public void update(float total) {
		// The jump is absolute, not incremental: angle restarts from restartAngle and moves by
		// angularSpeed * total in one call.
		timer.value = total;
		angle = restartAngle;
		moveTarget(total);
	}

	/**
	 * Sets up center, timer, speed, restart angle, radius and initial angle.
	 * 
	 * @param centerX     orbit center x
	 * @param centerY     orbit center y
	 * @param angleOffset offset added to the start angle, and the initial angle
	 * @param duration    time for one pass along the arc
	 * @param sweep       angle covered in one pass
	 */
	void configure(float centerX, float centerY, float angleOffset, float duration, float sweep) {
		timer = new Timer(duration, true);
		center = new Vector2(centerX, centerY);
		restartAngle = startAngle + angleOffset;
		// Speed is always negative for a positive duration, so clampAngle takes its first branch,
		// and a zero duration divides by zero. Example: a sweep of pi over duration 4 gives -pi/4
		// radians per unit.
		angularSpeed = -sweep / duration;
		// Measured only once, so the target must be placed before the mover is created.
		radius = target.getPosition().dst(center);
		// The first angle is startAngle + angleOffset, the same as later restarts.
		angle = restartAngle;
		moveTarget(0);
	}

	/**
	 * Advances the orbit by {@code delta}. When the timer completes it is
	 * reset and the angle restarts.
	 * 
	 * @param delta frame delta time
	 */
	public void step(float delta) {
		if (active) {
			timer.update(delta);
			moveTarget(delta);
			if (timer.finished) {
				timer.reset();
				angle = restartAngle;
			}
		}
	}
}
