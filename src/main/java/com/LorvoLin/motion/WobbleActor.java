package com.LorvoLin.motion;

import com.LorvoLin.common.MoveType;
import com.LorvoLin.core.Oscillator;
import com.LorvoLin.interfaces.Animatable;
import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.math.MathUtils;

public class WobbleActor extends MovingSprite implements Animatable {

	/** bounds within which the offset moves */
	protected Oscillator oscillator;
	/** minimum spin speed */
	protected float minRotation;
	/** maximum spin speed */
	protected float maxRotation;
	/** minimum angle limit */
	protected float minAngle;
	/** maximum angle limit */
	protected float maxAngle;
	/** minimum offset speed */
	protected float minOffset;
	/** maximum offset speed */
	protected float maxOffset;
	/** not used by this class */
	protected float reserved;
	/** current offset */
	protected com.badlogic.gdx.math.Vector2 displacement;
	/** offset speed along each axis */
	protected com.badlogic.gdx.math.Vector2 offsetSpeed;
	/** motion mode - determines movement type */
	protected MoveType mode;
	/** allocated but not used by this class */
	protected com.badlogic.gdx.math.Vector2 target;
	/** actor started? */
	boolean running;
	
	/**
	 * Prepares sprite for wobbling within bounds.
	 * @param sprite	rendered image
	 * @param pos		start position
	 */
	public WobbleActor(Node sprite, com.badlogic.gdx.math.Vector2 pos) {
		super(sprite, pos);
		// running starts true, but offsetSpeed is zero and mode is null until randomize and setMode are
		// called, so the offset does not move before then.
		initialize();
	}

		
	/**
	 * Creates the helper objects.
	 */
	private void initialize() {
		oscillator = new Oscillator();
		running = true;
		displacement = new com.badlogic.gdx.math.Vector2();
		target = new com.badlogic.gdx.math.Vector2();
		offsetSpeed = new com.badlogic.gdx.math.Vector2();
		
	}

	/**
	 * Picks random speeds for the enabled motion types.
	 */
	public void randomize() {
		running = true;
		// With mode null neither branch runs, and the speeds stay as they were. Call initMotion
		// and setRotationRange before this so the pick ranges are set.
		if(mode == MoveType.BOTH || mode == MoveType.TRANSLATIONAL) {
		    float dx = MathUtils.random(0, maxOffset-minOffset)+minOffset;
		    float dy = MathUtils.random(0, maxOffset-minOffset)+minOffset;		    
			offsetSpeed.set(dx, dy);
		}
		if(mode == MoveType.BOTH || mode == MoveType.ROTATIONAL) { 
			setSpin(MathUtils.random(0, maxRotation-minRotation)+minRotation);
		}
	}


	/**
	 * Set wrapping bounds for motion of sprite.
	 * @param minX	minimum x-coordinate 
	 * @param maxX	maximum x-coordinate 
	 * @param minY	minimum y-coordinate 
	 * @param maxY	maximum y-coordinate 
	 */
	@Override
	public void setBounds(float minX, float maxX, float minY, float maxY) {
		oscillator.setBounds(minX, maxX, minY, maxY);
	}


	/**
	 * Set motion mode.
	 * @param option	translational, rotational, or compound?
	 */
	@Override
	public void setMode(MoveType option) {
		mode = option;
	}
	
	/**
	 * Moves the offset and turns it back at the bounds; keeps the rotation within the angle limits.
	 * @param dt	elapsed time since last frame
	 */
	public void advance(float dt) {				
		if (running) {
			// Speeds are scaled by frame time; for example, offsetSpeed.x 30 with dt 0.016 gives dx
			// 0.48.
			float dx = offsetSpeed.x * dt;
			float dy = offsetSpeed.y* dt;			
			displacement.add(dx, dy);
	        // The offset is written before the bound checks, so a clamped displacement is not applied
	        // to the offset in this call.
	        setOffsetXY(displacement.x, displacement.y);
	        // X and Y are checked independently. On crossing a bound, that axis gets a new speed
	        // and displacement is pinned to the bound.
	        if(oscillator.isBelowMinX(displacement.x)) {
	        	offsetSpeed.x = MathUtils.random(0, maxOffset-minOffset)+minOffset;
				displacement.x = oscillator.getMinX();
	        }
	        else if(oscillator.isAboveMaxX(displacement.x)) {
	        	offsetSpeed.x = -(MathUtils.random(0, maxOffset-minOffset)+minOffset);
				displacement.x = oscillator.getMaxX();
	        }
	        if(oscillator.isAboveMaxY(displacement.y)) {
	        	offsetSpeed.y = -(MathUtils.random(0, maxOffset-minOffset)+minOffset);
				displacement.y = oscillator.getMaxY();
	        }
	        else if(oscillator.isBelowMinY(displacement.y)) {
	        	offsetSpeed.y = MathUtils.random(0, maxOffset-minOffset)+minOffset;
				displacement.y = oscillator.getMinY();
	        }
	        // rotation is not advanced here, only pinned to the angle limits, with spin picked
	        // anew when a limit is crossed.
	        if (rotation > maxAngle) {
				spin = -(MathUtils.random(0, maxRotation-minRotation)+minRotation);
				rotation = maxAngle;
	        }
	        else if (rotation < minAngle) {
	        	spin = MathUtils.random(0, maxRotation-minRotation)+minRotation;
				rotation = minAngle;		        	
	        }
		}
	}

	
	/**
	 * Starts motion.
	 */
	@Override
	public void start() {
		running = true;
	}
	
	
	/**
	 * Sets the offset speed range.
	 * @param lowerLimit	lower speed limit
	 * @param upperLimit	upper speed limit
	 */
	public void initMotion(float lowerLimit, float upperLimit) {
		minOffset = lowerLimit;
		maxOffset = upperLimit;
	}

	
	
	/**
	 * Stops motion.
	 */
	@Override
	public void stop() {
		running = false;
	}

	
	/**
	 * Sets the spin speed range.
	 * @param min	minimum limit
	 * @param max	maximum limit
	 */
	public void setRotationRange(float min, float max) {
		minRotation = min;
		maxRotation = max;
	}

	
	/**
	 * Sets angle limits.
	 * @param minVal	minimum limit
	 * @param maxVal	maximum limit
	 */
	public void setAngleLimits(float minVal, float maxVal) {
		minAngle = minVal;
		maxAngle = maxVal;
	}


	@Override
	public void update(float dt) {
		// Layout and the superclass update run first; they still run while stopped, and only the
		// wobble pauses.
		super.update(dt);
		advance(dt);
	}
	
}
