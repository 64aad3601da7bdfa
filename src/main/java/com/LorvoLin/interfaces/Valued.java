package com.LorvoLin.interfaces;

/**
 * Values are addressed by int index, with one setter per type plus clear.
 */
public interface Valued {
	
	void clear(int index);
	void setFloat(int setIndex, float value);
	void setInt(int setIndex, int value);
	void setString(int setIndex, String value);
	void setBoolean(int setIndex, boolean value);
}
