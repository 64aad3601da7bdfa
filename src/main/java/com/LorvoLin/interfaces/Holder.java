package com.LorvoLin.interfaces;

/**
 * release and add both take the child Display explicitly.
 */
public interface Holder {
	
	Display obtain();
	
	void release(Display child);
	
	void add(Display child);	
}
