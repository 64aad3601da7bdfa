package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

/**
 * Touch comes in both directly and through Hittable, and Java merges these into one set of methods
 * to implement.
 */
public interface Actor extends Display, Touch, Hittable {

	void setAlpha(float alpha);
	
	@Override
	boolean isVisible();
	@Override
	boolean isAlive();
	Node getNode();
	void setNode (Node node);
	void setColor(Color color);
	/**
	 * This is the same method as Display.setLocation(ad position). The parameter name has no
	 * effect on which method it is.
	 */
	@Override
	void setLocation(Vector2 size);
	void setData(Object o);
	void setOrder(int index);
	void setDepth(float depth);
			
	void setOrigin(Vector2 v);
	float getDepth();
	
	void setFlipped(boolean flip);
	/**
	 * Takes two booleans, unlike Node.setFlags(int).
	 */
	void setFlags(boolean flip, boolean flipRot);
	@Override
	boolean contains(OrthographicCamera r);
	void setScale(float scale);
	void setLocation(float x, float y);
	@Override
	void setX(float x);
	void setPivot(Vector2 pivot);
	float getLocationX();
	float getLocationY();
	Vector2 getLocation();
	boolean overlaps(OrthographicCamera rect);
	
	float getLocalRotation();
	void setWidth(float width);
	void setSize(float w, float h);
	void setVisible(boolean visible);
	Vector2 getOrigin();
	boolean covers(OrthographicCamera r);
	void setSelected(boolean selected);
	
	boolean isInside(OrthographicCamera r);
	
	@Override
	boolean isFinished();
	Vector2 getSize();
	Color getColor();
	float getAlpha();

	@Override
	float getScale();
	int getIndex();
	void reset();

	Object getData();

}
