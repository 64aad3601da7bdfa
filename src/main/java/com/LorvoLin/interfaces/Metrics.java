package com.LorvoLin.interfaces;

/**
 * Reports width, height, scale and frame count, and nothing here is settable.
 */
public interface Metrics {

	float getWidth();
	float getHeight();
	float getScale();
	int getFrameCount();
	
}
