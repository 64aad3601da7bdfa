/*
 * Offers begin and end around alpha, layer, color and scale setters and a draw into a SpriteBatch.
 */
package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Drawable {
	
	void begin();
	
	void setAlpha(float alpha);
	void setLayer(int index);
	void setColor(Color color);
	void draw(SpriteBatch spriteBatch);
	
	void end();

	void setScale(float scaleX);
}
