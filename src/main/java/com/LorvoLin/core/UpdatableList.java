/*
 * Keeps Poolable items in a list whose order is also the iteration order. obtain reuses the first
 * inactive item instead of creating one, and update steps only the active items.
 */
package com.LorvoLin.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered pool of reusable items. An inactive item is free and obtain() hands it out again.
 */
public class UpdatableList<T extends Poolable> implements Iterable<T> {
	protected List<T> items;

	public UpdatableList() {
		items = new ArrayList<T>();
	}

	public void add(T item) {
		items.add(item);
	}

	public void addFirst(T item) {
		items.add(0, item);
	}

	public void addLast(T item) {
		items.add(item);
	}

	public T get(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	/**
	 * Activates the first free item and moves it to the front of the order, or to the back when
	 * first is false. Returns null when every item is active.
	 */
	public T obtain(boolean first) {
		T item = findByActive(false);
		if (item == null) return null;
		// List.remove takes out the first equal entry, so the item is moved rather than held
		// twice.
		items.remove(item);
		if (first) addFirst(item);
		else addLast(item);
		item.setActive(true);
		return item;
	}

	// the first item whose active state is the given one, or null
	public T findByActive(boolean active) {
		// The scan starts at the front, so after obtain(true) the newest item is found first when
		// its state matches.
		for (T item : items) {
			if (item.isActive() == active) return item;
		}
		return null;
	}

	public int freeCount() {
		int count = 0;
		for (T item : items) {
			if (!item.isActive()) count++;
		}
		return count;
	}

	// resets every item and frees it
	public void resetAll() {
		// The items stay in the list, now free, so obtain can hand each one out again; dismissAll
		// is what removes them.
		for (T item : items) {
			item.reset();
			item.setActive(false);
		}
	}

	// drops every item
	public void dismissAll() {
		items.clear();
	}

	public void update(float delta) {
		for (T item : items) {
			if (item.isActive()) item.update(delta);
		}
	}

	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}
}
