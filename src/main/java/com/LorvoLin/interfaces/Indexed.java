/*
 * A chain walked through getNext, each link giving its index and a size.
 */
package com.LorvoLin.interfaces;

public interface Indexed {

	Indexed getNext();
	
	int getIndex();
	int getSize();
	
}
