package com.LorvoLin.interfaces;

/**
 * Values are addressed by int index, with one setter per type plus trigger.
 */
public interface Valued {
	
	void trigger(int index);
	void setStart(int setIndex, float value);
	void setStart(int setIndex, int value);
	void setText(int setIndex, String value);
	void setFlag(int setIndex, boolean value);
}
