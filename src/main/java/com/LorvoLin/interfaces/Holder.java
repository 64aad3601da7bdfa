package com.LorvoLin.interfaces;

/**
 * release and remove both take the child Display explicitly.
 */
public interface Holder {
	
	Display obtain();
	
	void release(Display child);
	
	void remove(Display child);	
}
