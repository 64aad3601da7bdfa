/*
 * Wraps a Button that only draws and accepts hits after activation, which can wait on a timer
 * value passing a threshold.
 */
package com.LorvoLin.core;

import com.LorvoLin.interfaces.Button;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TouchArea {
	boolean active;
	
	Button button;
	
	float threshold;

	public TouchArea(Button button, float threshold) {
		this.button = button;
		
		this.threshold = threshold;
		
		reset();
	}
	
	private void activate() {
		active = true;
	}
	
	public void reset() {
		active=false;
	}
	
	public void update(float delta) {
		button.update(delta);
	}

	/**
	 * With no timer (maxValue 0 or less) the area activates at once; otherwise it activates when
	 * value exceeds threshold, for example 0.6 against 0.5. Once active it stays so until reset.
	 */
	public void tryActivate(float value, float maxValue) {
		if(active) return;
	
		boolean activate = maxValue>0 && value>threshold;
		activate = activate || !(maxValue>0);//no timer
		
		if(activate) activate();
	}

	public void draw(SpriteBatch batch) {
		if(!active) return;

		button.drawScaled(batch);
	}

	public boolean hitTest(float x, float y, TouchPhase phase) {
		if(!active) return false;
		
		return button.hitTestAt(x, y, phase.getValue());
	}
	
	public boolean isActive() {
		if(!active) return false;
		
		return button.isPressed();
	}
	
	public Button getButton() {
		return button;
	}

}
