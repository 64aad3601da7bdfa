package com.LorvoLin.core;

import com.LorvoLin.engine.Metrics;
import com.LorvoLin.engine.Node;
import com.LorvoLin.engine.Shaped;
import com.LorvoLin.physics.BodyData;

public class ModelInfo implements Metrics{	

	BodyData model;
	Node region; 
	Shaped config;

	/**
	 * model must be non-null; every metric getter reads from it on each call.
	 */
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
		return (model.customScale * model.customScale < 1)?model.scale:model.scale;
	}
	
	@Override
	public int getFrameCount() {
		return model.frameCount;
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
