/*
 * Keeps scenery records in a list with a cursor into it. collectWithin moves the cursor past every
 * record whose x lies before a limit, so records must be added in ascending x for the walk to
 * reach them all.
 */
package com.LorvoLin.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The scenery records of a level in ascending x. collectWithin hands out each record once, as the
 * view reaches it, until reset() rewinds the cursor.
 */
public class SceneryPool<T extends SaveEntry> implements Iterable<T> {
	List<T> items;

	List<T> inRange;

	int cursor;

	public SceneryPool() {
		items = new ArrayList<T>();
		inRange = new ArrayList<T>();
	}

	public void add(T item) {
		items.add(item);
	}

	public void remove(T item) {
		int index = items.indexOf(item);
		if (index < 0) return;
		items.remove(index);
		// keeps the cursor on the same following record
		if (index < cursor) cursor--;
	}

	public void clear() {
		items.clear();
		inRange.clear();
		reset();
	}

	public void reset() {
		cursor = 0;
	}

	public List<T> getAll() {
		return items;
	}

	/**
	 * The records from the cursor on whose x is below from + lookAhead. The returned list is
	 * reused by the next call.
	 */
	public List<T> collectWithin(float from, float lookAhead) {
		inRange.clear();
		float end = from + lookAhead;
		// With records at x 100, 300 and 900, collectWithin(0, 500) returns 100 and 300 and leaves
		// the cursor at 2. collectWithin(500, 500) then returns only 900.
		while (cursor < items.size() && items.get(cursor).posX < end) {
			inRange.add(items.get(cursor));
			cursor++;
		}
		return inRange;
	}

	public int getCurrentIndex() {
		return cursor;
	}

	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}
}
