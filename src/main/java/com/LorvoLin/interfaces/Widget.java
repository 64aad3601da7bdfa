package com.LorvoLin.interfaces;

import com.LorvoLin.motion.Step;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public interface Widget extends Display {
	
	@Override
	void destroy();
	@Override
	boolean isExpired();
	@Override
	boolean isAlive();
	@Override
	void setDisabled(boolean disabled);
	@Override
	void update(float delta);
	/**
	 * onTouch and onDrag take a pointer index along with the coordinates.
	 */
	void onTouch(float x, float y, int index);
	
	void setAt(float value, int id);
	void setState(int state);
	void setRange(int min, int max);
	void setNode(int index, Node node);
	void setPoint(Vector2 v, int index);
	void setEnabled(boolean enabled, boolean focused);
	void setSteps(Step[] steps);

	boolean isDone();
	
	boolean contains(float x, float y);

	int getIndex();

	void setOrigin(float x, float y);
	void onDrag(float x, float y, int index);

	void setSelected(boolean selected);
	void setFocused(boolean focused);
	
	int getCount();
	void setCount(int count);
	@Override
	void draw(SpriteBatch spriteBatch);
	@Override
	void setLocation(Vector2 position);

	void select(int index);
	void deselect(int selected);
	@Override
	void setX(float x);
	@Override
	void setPosition(float x, float y);
}
