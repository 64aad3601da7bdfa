/*
 * Holds items that a subclass updates and draws in adding order, and holds back removal until the
 * end of update().
 */
package com.LorvoLin.core;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A list whose items are updated and drawn one by one by the subclass. Items removed during
 * update() leave the list once every item has been updated.
 */
public abstract class ItemUpdater<T> {
	protected List<T> items;

	protected List<T> removed;

	public ItemUpdater() {
		items = new ArrayList<T>();
		removed = new ArrayList<T>();
	}

	public abstract void updateItem(T item, float delta);

	public abstract void drawItem(T item, SpriteBatch batch);

	public void add(T item) {
		items.add(item);
	}

	public void remove(T item) {
		if (!removed.contains(item)) removed.add(item);
	}

	public void update(float delta) {
		for (T item : items) {
			updateItem(item, delta);
		}
		// An item passed to remove() still gets updated in the current pass. removeAll then drops
		// every equal entry from items, and removed is emptied for the next frame.
		items.removeAll(removed);
		removed.clear();
	}

	public void draw(SpriteBatch batch) {
		for (T item : items) {
			drawItem(item, batch);
		}
	}

	public void reset() {
		items.clear();
		removed.clear();
	}
}
