/*
 * A Display with alpha, frame, state, scale and playback setters, attached to a Positioner or
 * parented to a Display.
 */
package com.LorvoLin.interfaces;

import com.badlogic.gdx.math.Vector2;

/**
 * setPosition(Vector2) is an overload beside Display's setPosition(float, float), and both must be
 * implemented.
 */
public interface Sprite extends Display {	

	void reset();
	void setAlpha(float alpha);
	void setOrigin(float x, float y);
	void setScale(float x, float y, float z);
	void setBounds(float x, float y, float width, float height);
	void setFrame(int val);
	
	void attach(Positioner positioner);
	void setParent(Display d);
	/**
	 * Same signature as Display.setPosition, so one method satisfies both.
	 */
	void setPosition(Vector2 position);
	/**
	 * Separate from setVisible2, which comes from Display.
	 */
	void setVisible(boolean visible);
	void play();
	void setSpeed(float x, float y);
	void setVelocity(Vector2 velocity);
	void setFlipped(boolean flip);
	void setState(int state);
	void setActive(boolean active);
}
