package com.LorvoLin.daynight;

import com.LorvoLin.common.DayPhase;
import com.LorvoLin.common.Phase;

/**
 * Tracks one cycle of a {@link DayPhase} within a repeating period. A cycle
 * begins at its start time and passes through the INCREASING, WAITING and
 * DECREASING phases; outside the cycle the phase is NONE.
 * <p>
 * All boundaries are wrapped into the period, so a cycle may cross the period
 * boundary. In that case the phase ranges are compared in a wrap-aware way.
 */
public class PhaseCycle {
	Phase previousPhase;
	Phase phase;
	/** The {@link DayPhase} this cycle belongs to. */
	DayPhase body;
	/** Length of the {@link Phase#WAITING} segment. */
	float holdTime;
	/**
	 * Length of each of the {@link Phase#INCREASING} and
	 * {@link Phase#DECREASING} segments.
	 */
	float rampTime;
	/** Time at which this cycle begins. */
	float startTime;

	/**
	 * Full length of the cycle ({@code holdTime + rampTime * 2}).
	 */
	float totalTime;

	/** Wrapped time at which this cycle ends. */
	float cycleEnd;
	/**
	 * Wrapped time at which the {@link Phase#WAITING} segment begins.
	 */
	float waitStart;
	/**
	 * Wrapped time at which the {@link Phase#DECREASING} segment begins.
	 */
	float decayStart;
	/**
	 * Period used to wrap times into {@code [0, period)}.
	 */
	float period;
	/**
	 * Whether this cycle's range crosses the period boundary. When false the
	 * {@link Phase} is derived with simple range comparisons; when true it uses
	 * wrap-aware comparisons.
	 */
	boolean wraps;

	/**
	 * Creates a cycle for the given {@link DayPhase}.
	 * 
	 * @param body      the {@link DayPhase} this cycle belongs to
	 * @param period    length of the repeating period
	 * @param holdTime  length of the waiting segment
	 * @param rampTime  length of each of the increasing and decreasing segments
	 * @param startTime time at which the cycle begins
	 */
	public PhaseCycle(DayPhase body, float period, float holdTime, float rampTime, float startTime) {
		this.body = body;
		this.holdTime = holdTime;
		this.rampTime = rampTime;
		this.startTime = startTime;
		// Example: start 20, ramp 5, hold 10, period 24 gives total 20, waitStart 1, decayStart 11
		// and cycleEnd 16, so the cycle wraps.
		totalTime = this.holdTime + this.rampTime * 2;
		// startTime is never wrapped, and % keeps the sign of a negative dividend, so startTime
		// must already lie in [0, period).
		cycleEnd = (startTime + totalTime) % period;
		waitStart = (startTime + this.rampTime) % period;
		decayStart = (waitStart + this.holdTime) % period;
		this.period = period;
		// If totalTime is a multiple of period, cycleEnd equals startTime and wraps is false.
		// isDone is then true for every time, so the phase is always NONE.
		wraps = cycleEnd < startTime;
	}

	/**
	 * Returns the cycle's start time.
	 * 
	 * @return the start time
	 */
	public float getStartTime() {
		return startTime;
	}

	/**
	 * Computes the phase for {@code total} and stores it as the current phase.
	 * 
	 * @param total the current time
	 */
	public void update(float total) {
		// computePhase leaves the old phase in previousPhase and keeps the new one in phase, so
		// hasChanged() reports a transition right after update.
		phase = computePhase(total);
	}

	/**
	 * Returns the {@link DayPhase} this cycle belongs to.
	 * 
	 * @return the body
	 */
	public DayPhase getBody() {
		return body;
	}

	/**
	 * Derives the cycle's {@link Phase} for the given time. The former phase is
	 * kept in {@link #previousPhase} first. Times outside the cycle give
	 * {@link Phase#NONE}.
	 * 
	 * @param total the current time
	 * @return the current phase
	 */
	public Phase computePhase(float total) {
		previousPhase = phase;
		// total is not wrapped, so it must already be in [0, period) like the boundaries.
		float t = total;
		// Any segment may cross the boundary on its own, so each range uses a plain test or an
		// either-side test. These checks are not exclusive, and the later match wins.
		if (wraps) {
			if(startTime < waitStart) {
				if (t >= startTime && t < waitStart) {
					phase = Phase.INCREASING;
				}
			}else { 
				if (t >= startTime || t < waitStart) {
					phase = Phase.INCREASING;
				}
			}
			if(waitStart < decayStart) {
				if (t >= waitStart && t < decayStart) {
					phase = Phase.WAITING;
				}
			}else {
				if (t >= waitStart || t < decayStart) {
					phase = Phase.WAITING;
				}
			}
			if(decayStart < cycleEnd) {
				if (t >= decayStart && t < cycleEnd) {
					phase = Phase.DECREASING;
				}
			}else {
				if (t >= decayStart || t < cycleEnd) {
					phase = Phase.DECREASING;
				}
			}
			if (isDone(t)) {
				phase = Phase.NONE;
			}
		} else {
			if (t >= startTime && t < waitStart) {
				phase = Phase.INCREASING;
			} else {
				if (t >= waitStart && t < decayStart) {
					phase = Phase.WAITING;
				} else {
					if (t >= decayStart && t < cycleEnd) {
						phase = Phase.DECREASING;
					}
				}
			}
			if (isDone(t)) {
				phase = Phase.NONE;
			}
		}
		return phase;
	}

	/**
	 * Returns the length of the waiting segment.
	 * 
	 * @return the hold time
	 */
	public float getHoldTime() {
		return holdTime;
	}

	/**
	 * Reports whether {@code time} lies outside this cycle, taking the period
	 * wrap into account.
	 * 
	 * @param time the time to test
	 * @return whether the time is outside the cycle
	 */
	public boolean isDone(float time) {
		if (wraps) {
			// For a wrapping cycle the only outside times are those in [cycleEnd, startTime).
			return time < startTime && time >= cycleEnd;
		}
		return time >= cycleEnd || time < startTime;
	}

	/**
	 * Returns the length of each of the increasing and decreasing segments.
	 * 
	 * @return the ramp time
	 */
	public float getRampTime() {
		return rampTime;
	}

	/**
	 * Returns the full length of the cycle.
	 * 
	 * @return the total time
	 */
	public float getTotalTime() {
		return totalTime;
	}

	/**
	 * Returns the period.
	 * 
	 * @return the period
	 */
	public float getPeriod() {
		return period;
	}

	/**
	 * Reports whether the stored previous phase differs from the current phase.
	 * 
	 * @return whether the phase changed
	 */
	public boolean hasChanged() {
		// Both start null, so this is false until a phase is first computed.
		return previousPhase != phase;
	}
}
