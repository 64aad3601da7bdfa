package com.LorvoLin.interfaces;

import com.LorvoLin.physics.ShapeType;
import com.badlogic.gdx.math.Vector2;

/**
 * Width and segment can be set but not read here. Sides, type, radius, height and vertices can be
 * both set and read.
 */
public interface Shaped {

	float getRadius();
	
	void setWidth(float width);
	void setSegment(int segment);
	float getHeight();
	void setHeight(float height);
	
	void setRadius(float rad);
	void setSides(int sides);
	void setType(ShapeType type);
	void setVertices(Vector2[] points);
	
	Vector2[] getVertices();
	Vector2 getCenter();
	int getSides();
	float getArea();
	ShapeType getType();

	boolean isConvex();
}
