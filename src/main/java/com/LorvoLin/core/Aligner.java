package com.LorvoLin.core;

import com.LorvoLin.physics.PhysicsActor;
import com.LorvoLin.common.Axis;
import com.badlogic.gdx.math.MathUtils;

/**
 * Chains controls. The first align() call only sets the anchor, and each later call places the new
 * control against the one before it.
 */
public class Aligner {
	PhysicsActor anchor;
	PhysicsActor target;
	int count=0;

	public Aligner() {

	}
 
	public void clear() {
		anchor=null;
		target=null;
	}
	
	public void align(PhysicsActor control, Axis axis) {
		if(anchor==null) {
			anchor=control;
			return;
		}
		
		// From the second target on, the previous target becomes the anchor.
		if(target!=null) anchor=target;
		target=control;
		
		alignAxis(axis);
	}
	
	// Moves the target next to the anchor along the given axis when they are further apart
	// than their combined half sizes.
	// A zero radius falls back to half the width; on the height axis a control turned by
	// 1.5707964 or 4.712389 rad uses half its width, otherwise half its height.
	private void alignAxis(Axis axis) {
		int diff = 0;
		float diffValue = 0f;
		float offset = 0f;
		
		float coord = 0f;
		float dimension = 0f;
		
		if(axis==Axis.WIDTH) {
			dimension = anchor.getRadius();
			if(Geometry.nearlyEquals(dimension, 0)) dimension = anchor.getWidth()/2;
			
			diffValue = target.getRadius();
			if(Geometry.nearlyEquals(diffValue, 0)) diffValue = target.getWidth()/2;
			
			dimension+=diffValue;
			
			coord = Geometry.roundHalfAway(anchor.getPosition().x);
			offset = Geometry.roundHalfAway(target.getPosition().x);
			
			float yPos = Geometry.roundHalfAway(target.getPosition().y);
			
			// Positions are rounded half away from zero before comparing. Example: anchor x 10,
			// half sizes 4 and 6, target x 25 gives diff -15, beyond 10, so the target moves to
			// 20.
			diff = Geometry.roundHalfAway(coord-offset);
							
			diffValue = Math.abs(diff);
			
			if(diffValue>dimension) {
				// The target stays on the side it already lies. Its y is kept, rounded.
				offset = diff < 0 ? coord + dimension : coord - dimension;
				
				target.setPositionXY(offset, yPos);					
			}
			
			return;
		}
		
		if(axis==Axis.HEIGHT) {
			dimension = anchor.getRadius();
			
			if(Geometry.nearlyEquals(dimension, 0)) {
				diffValue = Math.abs(anchor.getAngle());
				
				dimension = Geometry.nearlyEquals(diffValue, MathUtils.HALF_PI) ? 
						anchor.getWidth() / 2 : Geometry.nearlyEquals(diffValue, 4.712389f) ? 
						anchor.getWidth() / 2 : anchor.getHeight() / 2;
			}
			
			
			diffValue = target.getRadius();
			if(Geometry.nearlyEquals(diffValue, 0)) {
				diffValue = Math.abs(target.getAngle());
				
				diffValue = Geometry.nearlyEquals(diffValue, MathUtils.HALF_PI) ? 
						target.getWidth() / 2 : Geometry.nearlyEquals(diffValue, 4.712389f) ? 
						target.getWidth() / 2 : target.getHeight() / 2;
			}
			
			dimension+= diffValue;
			
			coord = Geometry.roundHalfAway(anchor.getPosition().y);
			offset = Geometry.roundHalfAway(target.getPosition().x);
			float yPos = Geometry.roundHalfAway(target.getPosition().y);
			
			// Example: anchor y 50, half sizes 5 and 5, target y 30 gives diff 20, beyond 10, so
			// the target moves to 40.
			diff = Geometry.roundHalfAway(coord-yPos);
							
			diffValue = Math.abs(diff);
			
			if(diffValue>dimension) {
				yPos = diff < 0 ? coord + dimension : coord - dimension;
				
				// The x passed here is rounded too, so the target can shift slightly on the other
				// axis.
				target.setPositionXY(offset, yPos);					
			}
			
			return;		
		}
	}

}
