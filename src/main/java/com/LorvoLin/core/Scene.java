/*
 * Contract for a showable, hideable view that holds a swappable Stacked stage.
 */
package com.LorvoLin.core;

import com.LorvoLin.interfaces.Stacked;

public interface Scene {
	public Stacked getStage();
	
	public void setStage(Stacked stage);
	
	public void show();
	
	public void hide();
}
