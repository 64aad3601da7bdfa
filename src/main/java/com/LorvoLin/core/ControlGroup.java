/*
 * Keeps the controls of one screen in the order they were added and records which hittable
 * controls were hit. onTouch offers each touch to every control, and activate() stores the id of
 * each Hittable control that reports a hit, at most once. reset() clears those ids, and iterating
 * the group walks them in the order they were first hit. update and draw pass straight through to
 * every control, in adding order.
 */
package com.LorvoLin.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.LorvoLin.interfaces.Hittable;
import com.LorvoLin.interfaces.Touch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The controls of a screen. Each touch is offered to every control; iterating the group gives the
 * ids of the hittable controls the touches since the last reset() hit, or that activate()
 * marked.
 */
public class ControlGroup<T extends Touch> implements Iterable<Integer> {
	List<T> controls;

	List<Integer> activeIds;

	/**
	 * Starts false, so onTouch ignores every touch until setTouchable(true) is called.
	 */
	boolean touchable;

	public ControlGroup() {
		controls = new ArrayList<T>();
		activeIds = new ArrayList<Integer>();
	}

	public void add(T control) {
		controls.add(control);
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	public void onTouch(int x, int y, TouchPhase phase) {
		if (!touchable) return;
		for (T control : controls) {
			// hitTestAt runs on every control, but a control that is hit and is not Hittable has
			// no id, so nothing is recorded for it.
			if (control.hitTestAt(x, y, phase.getValue()) && control instanceof Hittable) {
				activate(((Hittable) control).getId());
			}
		}
	}

	// the hittable control with that touch id, or null
	public T findById(int id) {
		for (T control : controls) {
			if (control instanceof Hittable && ((Hittable) control).getId() == id) return control;
		}
		return null;
	}

	public void activate(int id) {
		if (!activeIds.contains(id)) activeIds.add(id);
	}

	public boolean isActive(int id) {
		return activeIds.contains(id);
	}

	public void update(float delta) {
		for (T control : controls) {
			control.update(delta);
		}
	}

	public void draw(SpriteBatch batch) {
		for (T control : controls) {
			control.drawScaled(batch);
		}
	}

	// forgets the ids hit so far
	public void reset() {
		activeIds.clear();
	}

	@Override
	public Iterator<Integer> iterator() {
		return activeIds.iterator();
	}
}
