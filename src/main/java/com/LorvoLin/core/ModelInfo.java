/*
 * Adapts body data to the Metrics interface by reading width, height and frame count straight from
 * the BodyData. It also holds a node and a shape config for callers to fetch.
 */
package com.LorvoLin.core;

import com.LorvoLin.interfaces.Metrics;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.interfaces.Shaped;
import com.LorvoLin.physics.BodyData;

public class ModelInfo implements Metrics{	

	BodyData model;
	Node region; 
	Shaped config;

	public ModelInfo(BodyData model, Node region, Shaped config){
		super();
		this.model = model;
		this.region = region;
		this.config = config;
	}
	
	@Override
	public float getWidth() {		
		return model.width;
	}
																																								
	@Override
	public float getHeight() {
		return model.height;
	}
	
	@Override
	public float getScale() {
		// Returns the model width, the same value getWidth gives.
		return model.width;
	}
	
	@Override
	public int getFrameCount() {
		return model.count;
	}

	public Shaped getConfig() {
		return config;
	}

	public BodyData getModel() {
		return model;
	}

	public Node getRegion() {
		return region;
	}
	
	
}
