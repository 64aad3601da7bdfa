package com.LorvoLin.interfaces;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.ad;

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
	void setColor(b_2 color);
	/**
	 * This is the same method as Display.setLocation(ad position). The parameter name has no
	 * effect on which method it is.
	 */
	@Override
	void setLocation(ad size);
	void setData(Object o);
	void setOrder(int index);
	void setDepth(float depth);
			
	void setOrigin(ad v);
	float getDepth();
	
	void setFlipped(boolean flip);
	/**
	 * Takes two booleans, unlike Node.setFlags(int).
	 */
	void setFlags(boolean flip, boolean flipRot);
	@Override
	boolean contains(l r);
	void setScale(float scale);
	void setLocation(float x, float y);
	@Override
	void setX(float x);
	void setPivot(ad pivot);
	float getLocationX();
	float getLocationY();
	ad getLocation();
	boolean overlaps(l rect);
	
	float getLocalRotation();
	void setWidth(float width);
	void setSize(float w, float h);
	void setVisible(boolean visible);
	ad getOrigin();
	boolean covers(l r);
	void setSelected(boolean selected);
	
	boolean isInside(l r);
	
	@Override
	boolean isFinished();
	ad getSize();
	b_2 getColor();
	float getAlpha();

	@Override
	float getScale();
	int getIndex();
	void reset();

	Object getData();

}
