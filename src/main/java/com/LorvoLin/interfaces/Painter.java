/*
 * Layers addressed by int: add returns an int for an Actor, and set puts a Node on a layer.
 */
package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Painter {

	int add(Actor child, boolean enable);
	void setVisible(int layer, boolean visible);
	void setEnabled(int layer, boolean enabled);
	
	void set(int layer, Node child, boolean enable);
	
	void draw(SpriteBatch batch);
	
	void clear();
}
