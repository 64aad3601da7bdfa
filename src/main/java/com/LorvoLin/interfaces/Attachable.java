package com.LorvoLin.interfaces;

import com.LorvoLin.motion.SpriteAnimator;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * setListener takes the eye animator, and releaseListener takes no argument.
 */
public interface Attachable {

	void update(float delta);
	void draw(SpriteBatch spriteBatch);
	
	void setListener(SpriteAnimator sprite);
	void releaseListener();
	
}
