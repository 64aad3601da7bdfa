package com.LorvoLin.interfaces;

/**
 * Per-axis methods pick the axis by an int index, while setScale and getScaleFactor act on a
 * single value.
 */
public interface Scalable {

	void setScaleRange(float min, float max);
	void setAxisMin(int axis, float min);
	void setAxisMax(int axis, float min);
	void setAxisRange(int axis, float min, float max);
	void setMinScale(float min);
	float getAxisScale (int axis);
	void setAxisScale(int axis, float value);
	void setAxisBounds(int axis, float min, float max);
	
	void setScale(float scale);
	float getScaleFactor();
}
