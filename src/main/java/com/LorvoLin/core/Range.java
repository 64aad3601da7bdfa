/*
 * Tests whether an int lies between two ends, both included: Range(2, 5) contains 2 and 5 but not
 * 6.
 */
package com.LorvoLin.core;

/**
 * An int interval; both ends are inside it.
 */
public class Range {
	int start;
	int end;

	public Range(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public boolean contains(int value) {
		return value >= start && value <= end;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}
