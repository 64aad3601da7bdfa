/*
 * Follows one pointer through start, drag and end as update is fed its position and touch state.
 * It records start, current and last points, a main direction, and whether the touch has been held
 * past the timeout.
 */
package com.LorvoLin.core;

public class TouchTracker {
	public int slot;

	public int startX;
	public int startY;

	public int currentX;
	public int currentY;
	
	public int lastX;
	public int lastY;
	
	public int direction;
	
	public float offset;
	
	public final int DIRECTION_RIGHT = 1;
	public final int DIRECTION_LEFT = 2;
	public final int DIRECTION_DOWN = 3;
	public final int DIRECTION_UP = 4;
	
	public int deltaY;
	
	boolean finished;
	
	TouchPhase phase=TouchPhase.NO_TOUCH;
	Timer timer;

	public TouchTracker(float timeOut) {
		timer = new Timer(timeOut, true);
		
		finished=false;
	}
	
	public void start(int x, int y) {
		this.startX = x;
		this.startY = y;
		
		this.lastX=x;
		this.lastY=y;
		
		phase = TouchPhase.TOUCH_START;
	}
	
	/**
	 * TOUCH_END lasts one update and then becomes NO_TOUCH. The timer only advances while touched
	 * and is reset at end, but finished keeps its value until the next touched update.
	 */
	public void update(int x, int y, boolean onTouch, float delta) {
		if(phase==TouchPhase.TOUCH_END) phase=TouchPhase.NO_TOUCH;
		
		if(!onTouch) { 
			if(phase==TouchPhase.TOUCH_START || phase==TouchPhase.TOUCH_DRAG){
				end(x, y); 
				return;
			}
		} else {
			timer.update(delta);
			finished = timer.finished;
			
			if(phase==TouchPhase.NO_TOUCH){
				start(x,y); 
				return; 
			}
			
			if(phase==TouchPhase.TOUCH_START || phase==TouchPhase.TOUCH_DRAG){
				drag(x, y);
				return;
			}
		}
	}
	
	public boolean isFinished() {
		return finished;
	}
	
	/**
	 * Example: start (0,0), current (3,-5): x gives RIGHT, but the vertical move is larger, so the
	 * direction becomes UP; ties stay horizontal.
	 */
	void computeDirection() {
		direction = currentX>startX ? DIRECTION_RIGHT : DIRECTION_LEFT;
		if (Math.abs(currentY - startY) > Math.abs(currentX - startX)) direction = currentY>startY ? DIRECTION_DOWN : DIRECTION_UP;
		
		deltaY = currentY - startY;
	}
	
	public void drag(int x, int y) {
		this.currentX=x;
		this.currentY=y;
		
		this.lastX=x;
		this.lastY=y;
		
		computeDirection();
		
		phase=TouchPhase.TOUCH_DRAG;
	}
	
	public TouchPhase getPhase() {
		return phase;
	}
	
	public void end(int x, int y) {
		drag(x, y);
		
		this.phase = TouchPhase.TOUCH_END;
		
		timer.reset();
	}

}
