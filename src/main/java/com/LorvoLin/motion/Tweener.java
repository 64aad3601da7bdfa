/*
 * Drives a target's tint from a start colour toward an end colour over a timer's limit, adding a
 * per-second rate scaled by each frame's time. When the timer finishes, the colours swap so the
 * next loop runs back the other way. A positive loop limit ends the run and rewinds to the start
 * colour. start must follow the colour and duration setup, since it computes the rate.
 */
package com.LorvoLin.motion;

import com.LorvoLin.core.Timer;
import com.LorvoLin.interfaces.FluentBuilder;
import com.LorvoLin.interfaces.Movable;
import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Tweener implements FluentBuilder {
	
	int count;
	Movable target;
	Timer interpolator;
	Color startColor;
	Color endColor;
	/**
	 * pendingColor is the colour the current loop heads for, currentColor is where the loop began,
	 * and nextColor is the running tint.
	 */
	Color currentColor;
	Color pendingColor;	
	Color nextColor;
	Color prevColor;
	Color deltaColor;
	Color stepColor;	
	int repeatLimit;
	boolean running;
	boolean drawEnabled;
	boolean updateEnabled;

	
	public Tweener(Node s)
	{
		// Wraps the node in a MovingSprite at a new zero vector.
		this(new MovingSprite(s, new Vector2()));
	}
	
	public Tweener(Movable target)
	{
		this.target = target;
		this.target.setVisible(true);
		interpolator = new Timer(0.0f, true);
		startColor = new Color(Color.WHITE);
		endColor = new Color(Color.WHITE);
		currentColor = new Color(Color.WHITE);
		pendingColor = new Color(Color.WHITE);
		nextColor = new Color(Color.WHITE);
		prevColor = new Color(Color.WHITE);
		// Rates may be negative or above 1, so these two are never clamped to colour ranges.
		deltaColor = new Color(Color.WHITE) { @Override public Color clamp() { return this; } };
		stepColor = new Color(Color.WHITE) { @Override public Color clamp() { return this; } };
		repeatLimit = 0;
		resetLoops();
		running = false;
		drawEnabled = true;
		updateEnabled = true;
	}
	
	private void applyStep(float dt)
	{
		// Scales a copy of the rate, so deltaColor itself keeps the per-second values.
		stepColor.set(deltaColor);
		stepColor.mul(dt);
		nextColor.add(stepColor);
	}

	private void advance(float dt)
	{	
		if(updateEnabled) {
			target.update(dt);
		}
			
		// The tint is applied even when target updates are off.
		target.setTint(nextColor);
	}
	
	@Override
	public FluentBuilder getMotion() {
		return this;
	}

	@Override
	public FluentBuilder setDuration(float limit) {
		interpolator.limit = limit;
		return this;
	}

	@Override
	public FluentBuilder setLoopLimit(int maxCount) {
		repeatLimit = maxCount;
		return this;
	}

	@Override
	public FluentBuilder setNode(Node s) {
		target.setSprite(s);
		return this;
	}

	@Override
	public FluentBuilder setRunning(boolean running) {
		this.running = running;
		return this;
	}
	
	public Tweener setStartColor(float r, float g, float b, float a)
	{
		currentColor.set(r, g, b, a);
		startColor.set(currentColor);
		return this;
	}
	
	public Tweener setStartColor(Color c)
	{
		currentColor.set(c);
		startColor.set(currentColor);
		return this;
	}
	
	public Tweener setEndColor(float r, float g, float b, float a)
	{
		pendingColor.set(r, g, b, a);
		endColor.set(pendingColor);
		return this;
	}
	
	public Tweener setEndColor(Color c)
	{
		pendingColor.set(c);
		endColor.set(pendingColor);
		return this;		
	}
	
	public void setState(ColorState state)
	{
		currentColor.set(state.getStartColor());
		pendingColor.set(state.getEndColor());
		startColor.set(currentColor);
		endColor.set(pendingColor);
		// Only copies values; the tween does not begin until start is called.
		interpolator.limit = state.getDuration();
		repeatLimit = state.getRepeat();
	}
	
	@Override
	public void draw(SpriteBatch sb) {
		if(drawEnabled) {
			target.drawScaled(sb);
		}
	}

	@Override
	public FluentBuilder start() {
		interpolator.reset();
		resetLoops();
		running = true;
		computeDelta();
		return this;
	}

	@Override
	public FluentBuilder seek(float progress) {
		rewind();
		interpolator.reset();
		computeDelta();
		// Runs one update with the elapsed time capped at the limit, e.g. red 1 to 0 over 2 s
		// sought to 1 s gives red 0.5; nothing moves unless running.
		update(progress > interpolator.limit ? interpolator.limit : progress );		
		return this;
	}
	
	@Override
	public void setDrawEnabled(boolean drawEnabled)
	{
		this.drawEnabled = drawEnabled;
	}

	@Override
	public FluentBuilder rewind() {
		currentColor.set(startColor);
		pendingColor.set(endColor);
		// Resets the running tint too, so the next step starts from the start colour.
		nextColor.set(currentColor);
		target.setTint(currentColor);
		return this;
	}

	@Override
	public void update(float dt) {
		
		if(running) {
			interpolator.update(dt);
			
			if(interpolator.finished) {
			
				// The limit is checked before nextLoop counts this loop: with a limit of 2 the
				// first finish swaps, the second only counts, and the third stops and rewinds.
				if(isFinished()) {
					running = false;
					rewind();					
				}
							
				interpolator.reset();
				nextLoop();				
				}

			applyStep(dt);
			advance(dt);
		}
	}

	public void setUpdateEnabled(boolean b)
	{
		updateEnabled = b; 
	}

	@Override
	public FluentBuilder resetLoops() {
		count = 0;
		return this;
	}

	@Override
	public FluentBuilder stop() {
		running = false;
		return this;
	}

	@Override
	public boolean isRunning() {
		return running;
	}
	
	@Override
	public boolean isFinished() {
		// A limit of 0 or less never finishes.
		return repeatLimit > 0 && count >= repeatLimit;
	}

	@Override
	public Movable getTarget() {
		return target;
	}

	@Override
	public void nextLoop() {
				
		++count;
		
		if(isFinished()) { 
			return;
		}
			
		prevColor.set(currentColor);
		currentColor.set(pendingColor);		
		// Swaps the start and target of the loop through prevColor, so loops alternate direction.
		pendingColor.set(prevColor);					
		computeDelta();
	}

	void computeDelta()
	{
		// Per-channel rate is pending minus current over the limit. Example: red 1 and 0 with
		// limit 2 gives -0.5 per second.
		deltaColor.set((pendingColor.r - currentColor.r) / interpolator.limit,
					(pendingColor.g - currentColor.g) / interpolator.limit,
					(pendingColor.b - currentColor.b) / interpolator.limit,
					(pendingColor.a - currentColor.a) / interpolator.limit);
		nextColor.set(currentColor);
	}

	public Timer getTimer() {
		return interpolator;
	}
}
