/*
 * Holds Nodes and Displays by layer; addNode returns an int, and remove takes an int id.
 */
package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Scene {
	
	int addNode (Node root, int layer);
	void clear();
	void update(float delta);
	void remove(int id);
	void add(Display d, int layer);
	
	void draw(SpriteBatch batch);
	void show();
	void hide();
	void pause();
	void resume();
}
