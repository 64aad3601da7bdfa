/*
 * Fixed array of Slots indexed by id. It is walked with a cursor through rewind, hasMore and next,
 * and filled through acquire.
 */
package com.LorvoLin.core;

public abstract class SlotBank {
	protected int current = 0;
	
	Slot[] slots;

	public SlotBank(int capacity, int slotSize) {
		slots = new Slot[capacity];
		for(int i=0; i < slots.length; i++) {
			slots[i] = new Slot(i, slotSize);
		}
	}

	public int getCurrentValue() {
		return slots[current].value;
	}
	
	public void releaseSlot(int id) {
		slots[id].free();
	}

	public void setSlotValue(int id, int value) {
		slots[id].setValue(value);
	}

	public int getCurrentId() {
		return slots[current].id;
	}

	public boolean currentAccepts(int space) {		
		return slots[current].canFit(space);
	}

	public void rewind() {
		current=0;
	}

	//return id of the slot
	public int acquire(int value) {
		// First fit: the lowest unused slot is assigned and refreshed, and its index is returned
		// as its id; the result is -1 when all slots are used.
		for(int i=0; i < slots.length; i++) {
			if(slots[i].isUsed()) continue;
			
			slots[i].assign(value);
			slots[i].refresh();
			
			return i;
		}
		
		return -1;
	}

	/**
	 * The cursor may reach slots.length, and calls on the current slot after that throw.
	 */
	public boolean hasMore() {
		return current<slots.length;
	}

	public void next() {
		current++;
	}

	public boolean isCurrentBusy() {
		return slots[current].isBusy();
	}

	public void releaseCurrent() {
		slots[current].clear();
	}

	public void releaseAll() {
		for(int i=0; i < slots.length; i++) {
			slots[i].clear();
		}
	}
}
