/*
 * Holds a fixed number of widgets laid along one axis and draws only the first currentIndex of
 * them. Nodes are registered by index range through addSprite. layout then builds each widget from
 * the node covering its index and steps the offset along the direction. Every Scalable setter
 * ignores its extra arguments and funnels into setValue.
 */
package com.LorvoLin.animation;

import com.LorvoLin.common.Direction;
import com.LorvoLin.motion.DecoratedWidget;
import com.LorvoLin.motion.MovingSprite;
import com.LorvoLin.interfaces.Movable;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.interfaces.Scalable;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * A collection of objects arranged on an axis, each scaled by an eased
 * factor of its position. Only the first currentIndex objects are drawn.
 * 
 */
public class ItemRow implements Scalable {

	/**
	 * Widget collection
	 */
	DecoratedWidget[] sprites;

	/**
	 * Number of items that are drawn
	 */
	int currentIndex;

	/**
	 * Number of slots
	 */
	int count;

	/**
	 * Item position lookup index
	 */
	ItemLookup slots;

	/**
	 * Origin
	 */
	Vector2 origin;

	/**
	 * Spacing between items
	 */
	float spacing;

	/**
	 * Laying direction of objects
	 */
	Direction direction;
	
	/**
	 * When true, layout shifts each item on the cross axis by half its height or width times its
	 * eased factor.
	 */
	boolean centered;

	public ItemRow(float originX, float originY, float spacing, Direction direction, boolean centered, int count) {
		this.count = count;
		this.sprites = new DecoratedWidget[count];
		this.slots = new ItemLookup();
		this.origin = new Vector2(originX, originY);
		this.spacing = spacing;
		this.direction = direction;
		this.centered = centered;
	}

	private void animateSprite(int itemIndex) {
		if (itemIndex < this.sprites.length) {
			Movable item = this.sprites[itemIndex].getContent();
			Vector2 size = item.getSize();

			this.sprites[itemIndex].getPrimaryEffect().setStart(size.x, size.y);
			this.sprites[itemIndex].getPrimaryEffect().setEnd(size.x, size.y * 1.5f);
			this.sprites[itemIndex].getPrimaryEffect().setDuration(0.2f).setLoopLimit(4).start();
		}
	}

	@Override
	public float getValue() {
		return this.currentIndex;
	}
	
	/**
	 * Blends from toward to by the eased fraction of step over nsteps: with from 10/38 ≈ 0.263,
	 * four steps and quadratic easing, step 2 gives 0.263 + 0.737 × 0.25 ≈ 0.447.
	 */
	float interpolate(float from, float to, int step, int nsteps, Easing easing) {
		float f = easeFactor(0, nsteps, step, easing);
		
		
		return (to - from) * f + from;
	}

	/**
	 * Returns value/max for linear or value²/max² for quadratic; a max of zero gives NaN or
	 * infinity in float rather than an exception.
	 */
	float easeFactor(int min, int max, int value, Easing easing) {
		int between = value;
		float numerator = 0.0f;
		float denominator = 0.0f;
		if(easing == Easing.LINEAR) {
			numerator = between;
			denominator = max;
		} else if(easing == Easing.QUADRACTIC) {
			numerator = (float) between * between;
			denominator = (float) max * max;
		} else {
			return 0;
		}
		return numerator / denominator;
	}
	
	@Override
	public void setValue(float position) {
		// The cast binds before %, so 7.9 with four sprites becomes 7 % 5 = 2; negative input
		// stays negative, and draw then draws nothing.
		this.currentIndex = (int) position % (this.sprites.length + 1);
	}

	/**
	 * Rebuilds every widget, replacing any earlier layout; each index below count must be covered
	 * by a slot, because the node's width and height are read.
	 */
	public void layout(float currentStep, float maxSteps, Easing easing) {
		float newOffsetX = this.origin.x;
		float newOffsetY = this.origin.y;
		
		// Unit step for the direction: LEFT and RIGHT move x, UP adds to y, DOWN subtracts from y.
		float axisX = this.direction == Direction.LEFT ? -1 : this.direction == Direction.RIGHT ? 1 : 0;
		float axisY = this.direction == Direction.UP ? 1 : this.direction == Direction.DOWN ? -1 : 0;
		
		for (int i = 0; i < this.sprites.length; i++) {
			Node item = this.slots.findItem(i);
			// The first item's factor is currentStep/maxSteps, and later items rise toward 1
			// without reaching it, since i stays below length.
			float f = interpolate(currentStep / maxSteps, 1, i, this.sprites.length, easing);
			
			if(this.centered) {
				if(this.direction == Direction.LEFT || this.direction == Direction.RIGHT) {
					newOffsetY = this.origin.y + item.getHeight() * f * 0.5f;
				} else if (this.direction == Direction.UP || this.direction == Direction.DOWN) {
					newOffsetX = this.origin.x + item.getWidth() * f * 0.5f;
				}
			}
			
			MovingSprite sprite = new MovingSprite(item, new Vector2(newOffsetX, newOffsetY));
			
			if(this.direction == Direction.LEFT || this.direction == Direction.RIGHT) {
				sprite.setDirectionXY(1, f);
			} else {
				sprite.setDirectionXY(f, 1);
			}
			this.sprites[i] = new DecoratedWidget(sprite);
			this.sprites[i].setDirty(true);

			newOffsetX = newOffsetX + (item.getWidth() + this.spacing) * axisX;
			newOffsetY = newOffsetY + (item.getHeight() + this.spacing) * axisY;
		}
	}

	@Override
	public void setTarget(int first, float current, float max) {
		this.setValue(current);
	}
	
	public void addSprite(Node node, int start, int end) {
		this.slots.addSlot(node, start, end);
	}
	
	public void draw(SpriteBatch spriteBatch) {

		// Sprites stay null until layout has run.
		for (int i = 0; i < this.currentIndex; i++) {
			this.sprites[i].drawScaled(spriteBatch);
		}
	}

	

	@Override
	public float getValue(int first) {
		return this.currentIndex;
	}
	
	@Override
	public void addValue(int first, float progress) {
		// Past the last item the wrap returns to zero, so no items are drawn.
		this.setValue(this.getValue() + progress);
		this.setValue(this.currentIndex);
	}
	
	@Override
	public void setValue(int first, float progress) {
		this.setValueNow(progress);
	}

	@Override
	public void setValueNow(float currentStep) {
		this.setValue(currentStep);
	}

	@Override
	public void setValueNow(int first, float currentStep) {
		this.setValue(currentStep);
	}

	@Override
	public void setTarget(float currentStep, float maxSteps) {
		this.setValue(currentStep);
	}

	@Override
	public void addValue(int first, float currentStep, float maxSteps) {
		this.addValue(first, currentStep);
	}
}
