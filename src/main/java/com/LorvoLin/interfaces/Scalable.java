package com.LorvoLin.interfaces;

/**
 * Per-index methods pick the value by an int index; setTarget and addValue with a delay animate
 * towards it, setValueNow sets it at once.
 */
public interface Scalable {

	void setTarget(float value, float delay);
	void setValue(int index, float value);
	void addValue(int index, float amount);
	void setTarget(int index, float value, float delay);
	void setValueNow(float value);
	float getValue(int index);
	void setValueNow(int index, float value);
	void addValue(int index, float amount, float delay);
	
	void setValue(float value);
	float getValue();
}
