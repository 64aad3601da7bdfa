package com.LorvoLin.interfaces;

import com.LorvoLin.motion.SpriteAnimator;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * setEyes takes the eye animator, and releaseEyes takes no argument.
 */
public interface Attachable {

	void update(float delta);
	void draw(SpriteBatch spriteBatch);
	
	void setEyes(SpriteAnimator sprite);
	void releaseEyes();
	
}
