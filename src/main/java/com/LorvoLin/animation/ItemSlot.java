/*
 * Pairs a node with a Range of ints; covers, getStart and getEnd delegate to that Range, so its
 * bound rules decide what counts as inside.
 */
package com.LorvoLin.animation;

import com.LorvoLin.core.Range;
import com.LorvoLin.interfaces.Node;

public class ItemSlot {
	Node item;
	Range range;
	
	public ItemSlot(Node item, int start, int end) {
		this.item = item;
		this.range = new Range(start, end);
	}
	
	public Node getItem() {
		return this.item;
	}
	
	public boolean covers(int value) {
		return this.range.contains(value);
	}

	public int getStart() {
		return this.range.getStart();
	}
	public int getEnd() {
		return this.range.getEnd();
	}
}
