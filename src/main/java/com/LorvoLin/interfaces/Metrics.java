package com.LorvoLin.interfaces;

/**
 * Reports three float dimensions and an int count, and nothing here is settable.
 */
public interface Metrics {

	float getWidth();
	float getHeight();
	float getDepth();
	int getCount();
	
}
