package com.LorvoLin.motion;

import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * Bar that draws a percentage range of its texture region.
 * 
 */
public class SlideBar extends SpriteActor
{
	/**
	 * Texture of the unscaled region.
	 */
	protected Texture texture;

	/**
	 * Start position of the bar.
	 */
	com.badlogic.gdx.math.Vector2 startPosition;

	/**
	 * minValue and value are the horizontal ends, in percent. Both are clamped to 0..100.
	 * minExtent and extent are the vertical ends and are not clamped here.
	 */
	protected float minValue;
	protected float minExtent;
	protected float value;
	protected float extent;

	float scaleX, scaleY, originX, originY, speedX, speedY;
	int directionX, directionY;
	protected int drawWidth, drawHeight, sourceWidth, sourceHeight, pixelX, pixelY;
	boolean sliding;
	/** the bar's node, the same as sprite */
	protected Node source = sprite;

	public SlideBar(Node referenceSprite, com.badlogic.gdx.math.Vector2 startPosition)
	{
		// Do the base construction.
		super(referenceSprite, startPosition);

		// Reset the bar.
		reset();
	}

	public SlideBar(com.badlogic.gdx.graphics.g2d.TextureRegion referenceRegion, com.badlogic.gdx.math.Vector2 startPosition)
	{
		// Do the base construction.
		super(referenceRegion, startPosition);

		// Reset the bar.
		reset();
	}

	/**
	 * Direction 1 moves the lower end and -1 the upper end. Any other value leaves that axis
	 * still. Either horizontal clamp clears sliding, which also halts the vertical motion.
	 */
	private void advanceMotion(float dt)
	{
		// Abort early if the motion is not requested.
		if (!sliding)
		{
			return;
		}

		// Move in the x-directions.
		if (directionX == 1)
		{
			minValue += (speedX * dt);
		}
		else if (directionX == -1)
		{
			value += (speedX * dt);
		}

		// Move in the y-directions.
		if (directionY == 1)
		{
			minExtent += (speedY * dt);
		}
		else if (directionY == -1)
		{
			extent += (speedY * dt);
		}

		// Clamp the values.
		clampMinValue();
		clampValue();

		// Move and resize.
		updateBounds();
	}

	/**
	 * Runs from both constructors after the base constructor, so source must already be set when
	 * the texture is read.
	 */
	@Override
	public void reset()
	{
		// Reset the sprite.
		super.reset();

		// Reset the speed.
		speedX = 0.0f;
		speedY = 0.0f;

		// Set that it isn't moving.
		sliding = false;

		// Create the vector.
		startPosition = new com.badlogic.gdx.math.Vector2(position);

		// Reset the scale factors.
		resetScale();

		// Fetch the texture to draw from.
		texture = source.getRegion().getTexture();
	}

	public void startMoving(float horizontalSpeed, int horizontalDirection, float verticalSpeed,
			int verticalDirection)
	{
		// Indicate that the bar is moving.
		sliding = true;

		// Save the speed.
		speedX = horizontalSpeed;
		speedY = verticalSpeed;
		directionX = horizontalDirection;
		directionY = verticalDirection;
	}

	/**
	 * Stored unclamped. setCurrent or advanceMotion clamps it later.
	 */
	public void setValue(int percent)
	{
		// Set the position.
		value = percent;
	}

	/**
	 * Sets the horizontal start (minValue) and the vertical start (minExtent). Neither takes
	 * effect until updateBounds.
	 */
	public void setRange(int horizontalStart, int verticalStart)
	{
		// Set the minimum extent and size.
		minValue = horizontalStart;
		minExtent = verticalStart;
	}

	public void setOrigin(int pixelX, int pixelY)
	{
		// Set the position.
		super.setSizeXY(pixelX, pixelY);

		// Save the origin.
		originX = getSize().x;
		originY = getSize().y;
	}

	/**
	 * Sets the horizontal end (value) and the vertical end (extent), unclamped.
	 */
	public void setExtent(int horizontalEnd, int verticalEnd)
	{
		// Set the minimum extent and size.
		value = horizontalEnd;
		extent = verticalEnd;
	}

	@Override
	public void drawScaled(com.badlogic.gdx.graphics.g2d.SpriteBatch batch)
	{
		// Set the tint.
		batch.setColor(tint);

		// Save a local reference to the texture.
		Texture transitionRegion = texture;

		// Draw it.
		float tempBoundsX, tempBoundsY;
		// position is the centre. For example, x 100, width 40 and offset 0 give a left edge of
		// 80.
		tempBoundsX = position.x - (source.getWidth() / 2.0f) + offset.x;
		tempBoundsY = position.y - (source.getHeight() / 2.0f) + offset.y;
		batch.draw(transitionRegion, tempBoundsX, tempBoundsY, size.x, size.y, sourceWidth, sourceHeight, direction.x, direction.y, rotation,
				pixelX, pixelY, drawWidth, drawHeight, false, false);

		// Reset the tint.
		batch.setColor(Color.WHITE);
	}

	/**
	 * Only horizontal 1 and vertical -1 act. For example, minValue 25 on width 200 gives x = start
	 * + 50, and extent 75 on height 80 gives y = start + 20.
	 */
	public void applyConstraint(int horizontal, int vertical)
	{
		// Check the constraints.
		if (horizontal == 1)
		{
			position.x = startPosition.x + (minValue / 100.0f) * getWidth();
		}
		if (vertical == -1)
		{
			position.y = startPosition.y + ((100.0f - extent) / 100.0f) * getHeight();
		}
	}

	public void nudge(float amount)
	{
		value += amount;
		setCurrent(value);
	}

	@Override
	public void setPositionXY(float x, float y)
	{
		// Save the new start position.
		super.setPositionXY(x, y);
		// The start is saved here so applyConstraint offsets from the last explicitly set
		// position, not from its own result.
		startPosition.set(x, y);
	}

	public void setCurrent(float percent)
	{
		// Set the amount.
		value = percent;

		// Clamp the values.
		clampValue();

		// Move and resize.
		updateBounds();
	}

	@Override
	public void update(float dt)
	{
		// Do the basic update.
		super.update(dt);

		// Update the position based on the velocity.
		advanceMotion(dt);

		// Update the constraint.
		applyConstraint(directionX, directionY);
	}

	/**
	 * The scale is the drawn size over the region size. A 200 drawn width over a 100-pixel region
	 * gives 2.
	 */
	public void resetScale()
	{
		// Adopt the default size.
		super.setSize(source.getWidth(), source.getHeight());

		// Use the ratio of the drawn space to the area on the texture as a scaling factor.
		scaleX = source.getWidth() / source.getRegionWidth();
		scaleY = source.getHeight() / source.getRegionHeight();
	}

	/**
	 * Casts truncate. For example, minValue 25 and value 75 on a 200-pixel region give drawWidth
	 * 100 and pixelX = regionX + 50.
	 */
	public void updateBounds()
	{
		// Update the draw width.
		drawWidth = (int) (Math.abs((minValue - value)) / 100.0f * source.getRegionWidth());
		drawHeight = (int) (Math.abs((minExtent - extent)) / 100.0f * source.getRegionHeight());

		// Set the pixel position on the bar texture.
		pixelX = source.getRegionX() + (int) (minValue / 100.0f * source.getRegionWidth());
		pixelY = source.getRegionY() + (int) (minExtent / 100.0f * source.getRegionHeight());

		// Set the source dimensions from the scaling that was applied.
		sourceWidth = (int) (scaleX * drawWidth);
		sourceHeight = (int) (scaleY * drawHeight);
	}

	/**
	 * Hitting either limit also stops the motion.
	 */
	void clampMinValue()
	{
		if (minValue > 100.0f)
		{
			minValue = 100.0f;
			sliding = false;
		}
		if (minValue < 0.0f)
		{
			minValue = 0.0f;
			sliding = false;
		}
	}

	void clampValue()
	{
		if (value > 100.0f)
		{
			value = 100.0f;
			sliding = false;
		}
		if (value < 0.0f)
		{
			value = 0.0f;
			sliding = false;
		}
	}
}
