/*
 * Lists the calls a scenery layer answers: update, draw, reset and refresh, plus its enabled,
 * active and visible state and a count.
 */
package com.LorvoLin.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A scenery layer the scene updates, draws, resets and refreshes after camera changes.
 */
public interface SceneryLayer {

	void draw(SpriteBatch spriteBatch);

	void update(float delta);

	void reset();

	void refresh();

	boolean isActive();

	boolean isVisible();

	void setEnabled(boolean enabled);

	int getCount();
}
