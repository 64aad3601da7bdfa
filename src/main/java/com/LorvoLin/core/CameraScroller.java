package com.LorvoLin.core;

import com.LorvoLin.common.ScrollEdge;
import com.LorvoLin.interfaces.Display;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Follows a Display on the axes chosen by edge, moving a damped step each frame inside optional
 * limits, with optional jitter.
 */
public class CameraScroller {

	static float epsilon = 0.0001f;  //Precision for float comparison

	float baseX;
	float baseY;
	Display target;	
	
	float minX;	//Minimum , this is the only left limit for horizontal scroll
	float maxX;	//Maximum
	float upperBound; //'y' which must be exceeded before vertical scroll
	float lowerBound; // target < bound
	
	float damping;	
	Vector2 size;
	Vector2 position;  //last tracked target position
	OrthographicCamera camera;  //reference to camera
	
	boolean tracking;
	//Screen shake attributes	
	boolean shaking;
	
	ScrollEdge edge;
	float jitterX;
	float jitterY;
	Timer shakeTimer;
	
	public CameraScroller(OrthographicCamera camera, ScrollEdge edge, float w, float h, float damping) {
		super();		
		
		this.camera = camera;	
		this.edge = edge;
		this.size = new Vector2(w, h);
		// Kept so applyCamera can return the camera to its starting values.
		this.baseX = camera.position.x;
		this.baseY = camera.position.y;
		this.position = new Vector2(this.size);
		
		this.damping = damping;
		
		// Limit stays 0 until setShakeDuration is called.
		this.shakeTimer = new Timer(0, true);
		
	}	

	public void setTarget(Display display){		
		this.target = display;
		this.tracking = true;
		syncTarget();
	}

	/**
	 * Equal values on an axis turn that axis's limit off.
	 */
	public void setBounds(float upperBound, float lowerBound, float maxX, float minX)
	{		
		this.upperBound = upperBound;
		this.lowerBound = lowerBound;	
		this.maxX = maxX;
		this.minX = minX;
	}

	//Functions
	public void update(float elapsed){		
		// Clamping must run before syncTarget, because it compares the target with the previous
		// frame's position. clampToLimits reads target without a null check, so setTarget must
		// come first.
		clampToLimits();	
		syncTarget();		
		applyShake(elapsed);

	}
	
	//SyncTargetPosition
	private void syncTarget() {
		if (this.target != null){
				
			//sync to axis to scroll
			switch(this.edge){				
				case TOP: case BOTTOM: 	 
					this.position.y = this.target.getPosition().y;
					break;
				case LEFT: case RIGHT: 	 
					this.position.x = this.target.getPosition().x ;
					break;				
				case BOTH:
					this.position.set( this.target.getPosition());
					break;				
			}
			
			
			//scroll to display
			this.position.set( this.target.getPosition());	
			
			
		}
	}
	
	//Minimum and maximum settings
	private void clampToLimits() {
		
		//Used to lag the camera horizontally
		Vector2 curpos = this.target.getPosition();
		float Xdiff = 0;
		float Ydiff = 0;
		
		// [Standard Lag] look at the two Xs and scroll in a kind of acceleration formula way
		switch(this.edge){				
		case TOP: case BOTTOM: 	 
			// Damping scales the step: a 100 unit gap with damping 0.1 moves 10 this frame.
			if(!almostEquals(curpos.y, this.position.y))
				Ydiff = (curpos.y - this.position.y) * this.damping;
			break;
		case LEFT: case RIGHT: 	
			if(!almostEquals(curpos.x, this.position.x))
				Xdiff = (curpos.x - this.position.x) * this.damping;
			break;				
		case BOTH:
			if(!almostEquals(curpos.x, this.position.x))
				Xdiff = (curpos.x - this.position.x) * this.damping;
			if(!almostEquals(curpos.y, this.position.y))
				Ydiff = (curpos.y - this.position.y) * this.damping;
			break;				
		}
		
		//Check bounds after determine Xdiff and Ydiff

		if (maxX != minX) {	
			// At or past either x limit, horizontal movement stops entirely.
			if (curpos.x >= maxX || curpos.x <= minX){
				Xdiff = 0;
			}
		}
		
		// Later checks overwrite Ydiff, so the top rules take precedence over the bottom ones when
		// both apply.
		if (upperBound != lowerBound)
		{ 		
			//[Bottom Bound] only start correction if the target moves beyond the bottom bound
			if (curpos.y <= lowerBound)				//If target is below the bottom bound
			{      				
				if (this.position.y > lowerBound)	//Only lock if this frame is above the bottom bound
					Ydiff = (lowerBound - this.position.y) * this.damping; //Set reference back to the exact bound
				else Ydiff = 0;	//Scrolling along the floor; lock scroll at 0
			}

			//[Bottom Break] if the position was previously at the bottom AND tries to jump back off then...
			if (this.position.y <= lowerBound && curpos.y > lowerBound)
			{        
				Ydiff = (curpos.y - lowerBound) * this.damping; //Set Ydiff to track from the bottom bound
			}    

			//[Top Bound] only start correction if the target moves above the top bound
			if (curpos.y >= upperBound) //If the target is above the upper bound
			{     
				if (this.position.y < upperBound)	//Only lock if this frame is below the upper bound
				{
					Ydiff = (upperBound - this.position.y) * this.damping;	//Set reference to the exact upper bound
				} else Ydiff = 0; //Scrolling along the ceiling; lock scroll at 0
			}

			//[Top Break] if the position was previously at the top AND tries to jump back down then...
			if (this.position.y >= upperBound && curpos.y < upperBound)
			{      				
				Ydiff = (curpos.y - upperBound) * this.damping; //Set Ydiff to track from the upper bound
			}			
		} //end bounds				

		// While shaking or not tracking, this frame's step is discarded, not saved for later.
		if (this.tracking && !this.shaking){  
			this.camera.translate(Xdiff, Ydiff);  //Scroll the camera
			this.camera.update();
		}
	}

	public void setShakeDuration(float duration) {
		this.shakeTimer.limit = duration;
	}
	
	public void applyCamera(){
		this.camera.position.set(baseX, baseY, 0);
		this.camera.update();
		this.position.set(baseX,baseY);
		this.tracking = true;
		this.syncTarget(); 
	}

	/**
	 * Applies jitter to the camera for a limited time
	 * @param elapsed
	 */
	private void applyShake(float elapsed) {
		// Apply jitter if shaking
		if (this.shaking) {
			this.shakeTimer.update(elapsed);
			// The sign flips every frame, so consecutive jitter offsets cancel in pairs.
			jitterX = -jitterX;
			jitterY = -jitterY;
			this.camera.translate(jitterX, jitterY);
			this.camera.update();
			//Periodically check shaking ended
			if (this.shakeTimer.finished) this.stopShaking();
		}
	}

	/**
	 * Resets the shake timer and picks a random jitter amount
	 */
	public void shake(){
		this.shaking = true;
		this.shakeTimer.reset();

		this.jitterX = MathUtils.random(-3.0f, 6.0f);
		this.jitterX += -3.0f;
		this.jitterY = MathUtils.random(-3.0f, 6.0f);
		this.jitterY += -3.0f; 		
	}	

	public void stopShaking(){
		this.shaking = false;
	}	

	//get members
	boolean almostEquals(float a, float b)
	{ 
		return (Math.abs(a - b) < epsilon);
	}

	public float getBaseX() {
		return baseX;
	}

	public float getBaseY() {
		return baseY;
	}

	public Display getTarget() {
		return target;
	}

	public OrthographicCamera getCamera() {
		return this.camera;
	}

	public Matrix4 getProjectionMatrix() {
		return this.camera.combined;
	}

	public float getZoom() {
		return this.camera.zoom;
	}

	public float getCenterX() {
		return this.camera.position.x;
	}

	public Vector3 getViewport(){
		return this.camera.position;
	}

	public void disableTracking(){
		this.tracking = false;
	}
	
	public void enableTracking(){
		this.tracking = true;
	}
}
