package com.LorvoLin.interfaces;

import com.LorvoLin.physics.ShapeType;
import com.badlogic.gdx.math.Vector2;

/**
 * Shape, width, radius, height and vertices can be both set and read.
 */
public interface Shaped {

	float getRadius();
	
	void setWidth(float width);
	void setEnabled(int segment);
	float getHeight();
	void setHeight(float height);
	
	void setRadius(float rad);
	void setObjectType(int objectType);
	void setShape(ShapeType type);
	void setVertices(Vector2[] points);
	
	Vector2[] getVertices();
	Vector2 getPosition();
	int getObjectType();
	float getWidth();
	ShapeType getShape();

	boolean hasSize();
}
