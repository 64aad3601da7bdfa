/*
 * An item in a parent chain, reporting its depth and a count.
 */
package com.LorvoLin.interfaces;

public interface Stacked {
	
	Stacked getParent();

	int getDepth();
	
	int getCount();
	
}
