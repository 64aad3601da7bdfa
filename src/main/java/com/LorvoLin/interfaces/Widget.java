package com.LorvoLin.interfaces;

import com.LorvoLin.motion.Step;
import com.badlogic.gdx.math.Vector2;

/**
 * A Display built from int-indexed parts with their own position, rotation, layer and direction,
 * played through an array of Step clips with speed, pivot, anchor and origin controls.
 */
public interface Widget extends Display {
	
	void setExtraSpeed(float speed);
	Node getSpriteSource();
	void setPartPosition(float x, float y, int part);
	void setPartRotation(float rotation, int part);
	void setClipIndex(int index);
	void setPartLayer(int layer, int part);
	void setPart(int index, Node node);
	void setPartPosition(Vector2 position, int part);
	/**
	 * Repeats Display.update, so one implementation covers both.
	 */
	@Override
	void update(float delta);
	/**
	 * setPart, setPartPosition and the other part setters take the part index last.
	 */
	void setFlip(boolean flipX, boolean flipY);
	
	/**
	 * The clip array is set whole; setClip and setClipIndex both take an int, and getClipIndex
	 * returns an int index.
	 */
	void setClips(Step[] clips);
	boolean isMoving();
	int getClipIndex();
	void setPartDirection(float x, float y, int part);
	void setOrigin(Vector2 origin);
	void setDirectionFlip(boolean flipX, boolean flipY);
	void setMotion(boolean moving);

	int getPartCount();
	
	void setClip(int index);

	int getIndex();

	/**
	 * Origin, pivot and anchor each have a Vector2 setter and an XY setter.
	 */
	void setOriginXY(float x, float y);
	void setMaxLoops(int count);

	void setVelocity(float x, float y);
	void setPivot(Vector2 pivot);
	
	void setRotation(float rotation);
	void setAnchor(Vector2 anchor);
	void rotate(float rotation);
	void setPivotXY(float x, float y);
	void setAnchorXY(float x, float y);
	float getExtraSpeed();

	Vector2 getPivot();
	Vector2 getAnchor();
	void setSpeed(float speed);
	float getSpeed();
}
