/*
 * Tracks how many of its size units a slot holds, whether it is assigned and whether it is full.
 * busy changes only in refresh() and clear().
 */
package com.LorvoLin.core;

/**
 * One slot of a SlotBank: holds value units of its size. It is used once assigned and busy
 * while full.
 */
public class Slot {
	int id;
	int size;
	int value;
	boolean used;
	boolean busy;

	public Slot(int id, int size) {
		this.id = id;
		this.size = size;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void assign(int value) {
		this.value = value;
		used = true;
	}

	public boolean canFit(int space) {
		// With size 10 and value 7, a space of 3 fits and a space of 4 does not.
		return value + space <= size;
	}

	public boolean isBusy() {
		return busy;
	}

	public boolean isUsed() {
		return used;
	}

	public void free() {
		used = false;
	}

	public void clear() {
		value = 0;
		used = false;
		busy = false;
	}

	// recomputes busy from the value
	public void refresh() {
		busy = value >= size;
	}
}
