/*
 * Declares the update, reset and active-state calls that UpdatableList relies on.
 */
package com.LorvoLin.core;

/**
 * An item an UpdatableList hands out again once it is inactive.
 */
public interface Poolable {

	void update(float delta);

	void reset();

	boolean isActive();

	void setActive(boolean active);
}
