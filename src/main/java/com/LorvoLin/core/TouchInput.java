/*
 * Abstract set of touch areas keyed by id, all off until activate or activateWithTimer is called.
 * An optional up-counting timer runs during update, and each area is shown once the timer value
 * passes its threshold. findAreaAt then reports which area a touch hits.
 */
package com.LorvoLin.core;

import java.util.HashMap;
import java.util.Map;

import com.LorvoLin.interfaces.Button;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class TouchInput {
	protected Map<Integer, TouchArea> areas = new HashMap<Integer, TouchArea>();
	
	protected boolean enabled = false;
	
	protected boolean timerRunning=false;

	protected Timer timer = new Timer(0.0f, true);

	/**
	 * An unknown id makes areas.get return null, so this throws.
	 */
	public Button getButton(int id) {
		return areas.get(id).getButton();
	}

	public void releaseAll() {
		for(Map.Entry<Integer, TouchArea> entry : areas.entrySet()) {
			entry.getValue().getButton().clearPointers();
		}
	}

	//returns the touch area id
	public int findAreaAt(float x, float y, TouchPhase phase) {
		// Areas are checked in HashMap order, so when areas overlap, which id wins is not fixed.
		if(!enabled) return -1;
		
		for(Map.Entry<Integer, TouchArea> entry : areas.entrySet()) {
			if(entry.getValue().hitTest(x, y, phase)) return entry.getKey();
		}
		
		return -1;
	}

	public void update(float delta) {
		if(!enabled) return;
		
		if(timerRunning) {
			timer.update(delta);
			
			// The timer stops advancing but keeps its final value, so areas whose thresholds were
			// passed stay eligible.
			if(timer.finished) timerRunning=false;
		}
		
		for(Map.Entry<Integer, TouchArea> entry : areas.entrySet()) {
			entry.getValue().update(delta);
			entry.getValue().tryActivate(timer.value, timer.limit);
		}
	}

	public void addArea(int id, Button button, float visibilityThreshold) {
		TouchArea area = new TouchArea(button, visibilityThreshold);
		
		areas.put(id, area);
	}

	public void draw(SpriteBatch batch) {
		if(!enabled) return;
		
		for(Map.Entry<Integer, TouchArea> entry : areas.entrySet()) {
			entry.getValue().draw(batch);
		}
	}

	public void resetAreas() {
		for(Map.Entry<Integer, TouchArea> entry : areas.entrySet()) {
			entry.getValue().reset();
		}
	}
	
	/**
	 * A zero or negative maxValue leaves the timer's limit and value as they were and only enables
	 * input.
	 */
	public void activateWithTimer(float maxValue) {
		if(maxValue>0) {
			timer.limit=maxValue;
			
			timer.reset();
			
			timerRunning=true;
		}
		
		enabled=true;
	}
	
	public void activate() {
		activateWithTimer(0.0f);
	}
	
	public void deactivate() {
		enabled=false;
		timerRunning=false;
		
		resetAreas();
	}
	
	public boolean isTransitioning() {
		return timerRunning==true;
	}
	
	public void skipTimer() {		
		timer.skipToEnd();
	}
	
	public boolean isEnabled() {
		return enabled;
	}
}
