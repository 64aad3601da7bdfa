/*
 * Extends Display with setters for motion, bounds, crop, scale, offsets, targets, anchors and
 * state flags; getContact is the only getter it adds.
 */
package com.LorvoLin.interfaces;

import com.LorvoLin.core.Oscillator;
import com.LorvoLin.collision.Contact;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

public interface Positioner extends Display { 
	
	void setVelocity(float x, float y);
	void setOrigin(float x, float y);
	void setScale(float x, float y, float centerX);
	void setBounds(float x, float y, float width, float height);
	void setCrop(float x, float y, float width, float height);
	
	void setOscillator(Oscillator osc);
	void setIndex(int index);
	void setCell(int cellx, int celly);
	void setColor(Color color);
	void setSpeed(float x, float y);
	void setParent(Display parent); 
	/**
	 * Two setOffset overloads exist; this one adds a z value, and the other takes only x and y.
	 */
	void setOffset(float x, float y, float z);
	void setOffset(float x, float y); 
	void setFocused(boolean focused);
	void setTint(Color tint); 
	void setPivot(float x, float y);
	void setTarget(Vector2 target);
	/**
	 * setTarget and setAnchor each come with and without a strength argument.
	 */
	void setTarget(Vector2 target, float strength);
	void setAnchor(Vector2 anchor, float strength); 
	void setSize(float x, float y); 
	void setLocked(boolean locked);
	void setSolid(boolean solid);
	void setActive(boolean active);
	/**
	 * setVisible here is separate from setVisible2 in Display, so implementers supply both.
	 */
	void setVisible(boolean visible);
	void setFlipped(boolean flipped);
	
	Contact getContact();
	void setAnchor(Vector2 anchor);
	void setMax(float x, float y);
	void setForce(float x, float y);
	void setAcceleration(float x, float y);
	
	void reset();
	
	void setMin(float x, float y);
	void setDelta(float x, float y);
}
