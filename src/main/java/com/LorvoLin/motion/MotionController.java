package com.LorvoLin.motion;

import com.LorvoLin.interfaces.Movable;
import com.LorvoLin.interfaces.Node;

/**
 * Composite motion controller for moving single sprites. 
 *
 */
public class MotionController
{
	Movable sprite;
	
	Animator animator;
	
	Tweener ticker;
	
	boolean paused, visible;
	
	/**
	 * Construct with a new sprite.
	 */
	public MotionController(Node referenceNode)
	{
		// Create a new moving sprite.
		sprite = new MovingSprite(referenceNode, new com.badlogic.gdx.math.Vector2(0.0f, 0.0f));
		sprite.setVisible(true);
		
		// Create the child animators.
		setupChildren();
	}
	
	/**
	 * Construct using an existing sprite.
	 */
	public MotionController(Movable referenceSprite)
	{
		// Save the reference.
		sprite = referenceSprite;
		sprite.setVisible(true);
		
		// Create the child animators.
		setupChildren();
	}
	
	/**
	 * Neither child updates or draws the sprite. This controller does each once per frame, which
	 * avoids repeated updates and double drawing.
	 */
	private void setupChildren()
	{
		// Create the child animators.
		animator = new Animator(sprite);
		ticker = new Tweener(sprite);
		
		// Configure neither to update nor to draw the target.
		animator.setUpdateEnabled(false);
		animator.setDrawEnabled(false);
		ticker.setUpdateEnabled(false);
		ticker.setDrawEnabled(false);
	}

	public Movable getSprite()
	{
		return sprite;
	}

	public void setVisible(boolean yesno)
	{
		visible = yesno;
	}

	/**
	 * The sprite's own update runs first. The animator and ticker run after, so the animator's
	 * moveTo lands after the sprite's own motion.
	 */
	public void update(float dt)
	{
		// Call the update method of the sprite.
		sprite.update(dt);
		
		// Update the animator.
		animator.update(dt);
		
		// Update the tweener.
		ticker.update(dt);
	}

	public void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch)
	{
		sprite.drawScaled(batch);
	}

	public Animator getAnimator()
	{
		return animator;
	}

	public void setPaused(boolean yesno)
	{
		paused = yesno;
	}

	public Tweener getTicker()
	{
		return ticker;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public boolean isPaused()
	{
		return paused;
	}
}
