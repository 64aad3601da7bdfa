/*
 * Fills the config's box with a grid of fresh animators from one frame set, sized by its largest
 * frame, and stores them in parts with offsets from the box centre.
 */
package com.LorvoLin.entity;

import com.LorvoLin.core.Geometry;
import com.LorvoLin.motion.FrameSet;
import com.LorvoLin.motion.SpriteAnimator;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class GridActor extends GameActor {
	FrameSet tileSource;

	public GridActor(int id, OrthographicCamera camera) {
		super(id, camera);
	}

	@Override
	public void syncBody() {
		// The counts round to nearest, so a 100-wide box with 32-wide frames gets 3 columns, each
		// 33 wide.
		int cols = Geometry.roundHalfAway(getConfig().width / tileSource.getMaxWidth());
		int rows = Geometry.roundHalfAway(getConfig().height / tileSource.getMaxHeight());

		float xPos = getConfig().x - getConfig().width / 2.0F;
		float yPos = getConfig().y - getConfig().height / 2.0F;

		int baseWidth = (int) (getConfig().width / cols);
		int baseHeight = (int) (getConfig().height / rows);

		float tileWidth = baseWidth;
		float tileHeight = baseHeight;

		// Every call drops the old animators and builds cols × rows new ones, so count then equals
		// cols × rows.
		this.parts.clear();

		float y = yPos + tileHeight / 2.0F;
		float x = xPos + tileWidth / 2.0F;
		for (int col = 0; col < cols; col++) {
			for (int row = 0; row < rows; row++) {
				SpriteAnimator mSprite = tileSource.createAnimator();

				this.parts.add(mSprite);
				mSprite.setVisible(true);
				mSprite.setOffsetXY(x - getConfig().x, y - getConfig().y);

				y += tileHeight;
			}
			x += tileWidth;
			y = getConfig().y - getConfig().height / 2.0F + baseHeight / 2.0F;
		}
		getConfig().count = this.parts.size();
	}

	/**
	 * The grid is laid out at once, so it reads the config's size and centre as they are now.
	 */
	public void setTileSource(FrameSet tiles) {
		this.tileSource = tiles;

		syncBody();
	}
}
