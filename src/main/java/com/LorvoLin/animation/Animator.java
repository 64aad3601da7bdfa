/*
 * Builds a HUD row of red bars for slot range 0 to 9 and blue bars for 10 to 15, lays it out with
 * quadratic easing from step 10 of 38, and starts with nothing drawn.
 */
package com.LorvoLin.animation;

import com.LorvoLin.assets.HudPack;
import com.LorvoLin.common.Direction;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Animator {

	ItemRow tween;

	public Animator(float x, float y, float spacing, Direction dir, boolean centered, int count) {
		this.tween = new ItemRow(x, y, spacing, dir, centered, count);
		this.tween.addSprite(HudPack.redBar, 0, 9);
		this.tween.addSprite(HudPack.blueBar, 10, 15);		
		this.tween.layout(10, 38, Easing.QUADRACTIC);

		this.tween.setValue(0.0f);
	}
	
	public ItemRow getTween() {
		return tween;
	}
	
	public void setProgress(float f) {
	}
	
	public void draw(SpriteBatch spriteBatch) {
		this.tween.draw(spriteBatch);
	}
}
