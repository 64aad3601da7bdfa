package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.u;

/**
 * begin and end are declared beside draw, and setScale takes only one factor.
 */
public interface Drawable {
	
	void begin();
	
	void setAlpha(float alpha);
	void setLayer(int index);
	void setColor(b_2 color);
	void draw(u spriteBatch);
	
	void end();

	void setScale(float scaleX);
}
