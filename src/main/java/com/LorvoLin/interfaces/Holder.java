package com.LorvoLin.interfaces;

/**
 * setChild and removeChild both take the child Display explicitly.
 */
public interface Holder {
	
	Display getChild();
	
	void setChild(Display child);
	
	void removeChild(Display child);	
}
