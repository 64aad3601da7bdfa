/*
 * Maps an integer index to a node by scanning slots in insertion order: the first slot whose range
 * covers the index wins, and null comes back if none does.
 */
package com.LorvoLin.animation;

import com.LorvoLin.interfaces.Node;

import java.util.ArrayList;
import java.util.List;

public class ItemLookup {
	List<ItemSlot> slots;

	public ItemLookup() {
		this.slots = new ArrayList<ItemSlot>();
	}
	
	public Node findItem(int value) {
		for(ItemSlot slot : slots) {
			if(slot.covers(value)) {
				return slot.getItem();
			}
		}
		return null;
	}
	
	public void addSlot(Node node, int start, int end) {
		this.slots.add(new ItemSlot(node, start, end));
	}
}
