package com.LorvoLin.interfaces;

/**
 * Takes the progress of a running count, in percent.
 */
public interface Counter {
	
	void setProgress(int progress);
}
