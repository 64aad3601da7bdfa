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
	void setFloat(Valued source, int index, float value);
	void setInt(Valued source, int index, int value);
	void setString(Valued source, int index, String value);
	void setBoolean(Valued source, int index, boolean value);

	void raiseEvent(int index);
}
