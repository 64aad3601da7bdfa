package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * attach takes a Sprite, and detach takes no argument.
 */
public interface Attachable {

	void update(float delta);
	void draw(SpriteBatch spriteBatch);
	
	void attach(Sprite sprite);
	void detach();
	
}
