package com.LorvoLin.motion;

/**
 * Indicates selections from a list of items.
 * <p>
 * Has an offset position that is used to indicate the index-th item in a list of items along a display track.
 * <p>
 * The track is displayed and updated by a Carousel.
 * 
 */
public class Cursor
{
	/**
	 * Index selected.
	 */
	int index;

	/**
	 * Cursor offset.
	 */
	float offset;

	/**
	 * Length of current selection.
	 */
	float length;

	/**
	 * Starts at index -1, which Carousel reads as not yet configured.
	 */
	public Cursor()
	{
		// Set the initial values.
		reset();
	}

	public int getIndex()
	{
		return index;
	}

	public void setOffset(float offset)
	{
		this.offset = offset;
	}

	/**
	 * The offset is set before the index. Both come from the same placement.
	 */
	public void setSelection(float position, int itemIndex)
	{
		// Set the parameters.
		setOffset(position);
		setIndex(itemIndex);
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public float getOffset()
	{
		return offset;
	}

	public void setLength(float itemLength)
	{
		length = itemLength;
	}

	public void reset()
	{
		index = -1;
		length = 0.0f;
		offset = 0.0f;
	}
}
