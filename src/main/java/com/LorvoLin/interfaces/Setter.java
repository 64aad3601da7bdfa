package com.LorvoLin.interfaces;

/**
 * Passes int-indexed values on to the Valued listener. The methods that take a Valued use it as
 * their source.
 */
public interface Setter {
	void setFloat(int setIndex, float value);
	void setInt(int setIndex, int value);
	void setString(int setIndex, String value);
	void setBoolean(int setIndex, boolean value);
	
	void setEventListener(Valued source);
	void setFloat(Valued source, int index, float factor);
	void setInt(Valued source, int index, int factor);
	void setString(Valued source, int index, String catNames);
	void setBoolean(Valued source, int index, boolean invert);

	void raiseEvent(int index);
}
