/*
 * Holds one scenery record and converts it to and from a comma separated line of nine fields, in
 * the same field order both ways.
 */
package com.LorvoLin.core;

import com.LorvoLin.interfaces.Node;

/**
 * One scenery record of a level. A record is written as nine comma separated fields:
 * objectType,regionIndex,posX,posY,rotation,width,height,tileCount,layer
 * The level file joins records with ';'. node and time are runtime values and are not saved.
 */
public class SaveEntry {

	public static final String SEPARATOR = ",";

	/** object type of the scenery (a LevelObjectType value) */
	public int objectType;
	/** index of the template region */
	public int regionIndex;
	public float posX;
	public float posY;
	public float rotation;
	public float width;
	public float height;
	/** 1 is a single sprite, any other count a tile grid */
	public int tileCount;
	/** 0 or below draws behind the bodies, above 0 in front */
	public int layer;
	public float time;
	public Node node;

	public int getObjectType() {
		return objectType;
	}

	public float getX() {
		return posX;
	}

	public String serialize() {
		// Floats are written in Java's default float text, such as 120.0, which Float.parseFloat
		// reads back to the same value.
		return objectType + SEPARATOR + regionIndex + SEPARATOR + posX + SEPARATOR + posY + SEPARATOR
				+ rotation + SEPARATOR + width + SEPARATOR + height + SEPARATOR + tileCount + SEPARATOR + layer;
	}

	public static SaveEntry parse(String data) {
		// Fewer than nine fields make the indexing below throw, and a non-numeric field throws
		// NumberFormatException; nothing is caught here.
		String[] values = data.split(SEPARATOR);
		SaveEntry entry = new SaveEntry();
		entry.objectType = Integer.parseInt(values[0]);
		entry.regionIndex = Integer.parseInt(values[1]);
		entry.posX = Float.parseFloat(values[2]);
		entry.posY = Float.parseFloat(values[3]);
		entry.rotation = Float.parseFloat(values[4]);
		entry.width = Float.parseFloat(values[5]);
		entry.height = Float.parseFloat(values[6]);
		entry.tileCount = Integer.parseInt(values[7]);
		entry.layer = Integer.parseInt(values[8]);
		// time and node stay at 0 and null, since the text never carries them.
		return entry;
	}
}
