package com.LorvoLin.interfaces;

/**
 * Has the same five methods as Valued but does not extend it. The bind methods take a Valued as
 * their source.
 */
public interface Setter {
	void setFloat(int setIndex, float value);
	void setInt(int setIndex, int value);
	void setString(int setIndex, String value);
	void setBoolean(int setIndex, boolean value);
	
	void bind(Valued source);
	void bindFloat(Valued source, int index, float factor);
	void bindInt(Valued source, int index, int factor);
	void bindString(Valued source, int index, String catNames);
	void bindBoolean(Valued source, int index, boolean invert);

	void clear(int index);
}
