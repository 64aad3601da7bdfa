/*
 * Boolean flags addressed by index, readable as one int and matchable against another Flagged.
 */
package com.LorvoLin.interfaces;

public interface Flagged {
	
	int getFlags();
	void setFlag (int index, boolean enable);
	boolean hasFlag (int index);
	boolean matches (Flagged o);
	void clearFlags();
}
