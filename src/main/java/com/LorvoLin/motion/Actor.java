package com.LorvoLin.motion;

import com.LorvoLin.common.Side;
import com.LorvoLin.interfaces.Checkable;
import com.LorvoLin.interfaces.Entity;
import com.LorvoLin.interfaces.Listener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for all entities. 
 *
 */
public abstract class Actor implements Checkable, com.LorvoLin.interfaces.Actor{

	/** layer level */
	protected int layer;
	/** position */
	protected com.badlogic.gdx.math.Vector2 position;
	/** relative offset */
	protected com.badlogic.gdx.math.Vector2 offset;
	/** scale along each axis; the sign gives the flip */
	protected com.badlogic.gdx.math.Vector2 direction;
	/** angle of the offset */
	protected float angle;
	/** origin for drawing and rotation */
	protected com.badlogic.gdx.math.Vector2 size;
	/** factor applied to the tint */
	protected float scale;
	/** length of the offset */
	protected float distance;
	/** in motion? */
	protected boolean moving;
	/** visible on screen? */
	protected boolean visible;
	/** active? */
	protected boolean active;
	/** accepts touches? */
	protected boolean enabled;
	/** follows the parent's layout? */
	protected boolean pressed;
	/** as defined in relationship to parent */
	protected Side alignment;
	/** spacing between parent */
	protected float gap;
	/** rotation in degrees */
	protected float rotation;
	/** index in an array of actors */
	protected int index;
	/** object type */
	protected int objectType;
	/** custom data */
	Object userData;
	/** set of touch pointers (IDs) */
	protected List<Integer> pointerIds; 
	/** container to which entity is attached */
	protected Checkable parent;
	/** color/tint value*/
	protected Color tint = new Color(Color.WHITE);

	/**
	 * Resets state to defaults.
	 */
	public void reset() {
		
		// Restores defaults but leaves position, offset and direction alone. The setLayer call at
		// the end can be overridden, and SpriteActor's version reads direction, so direction must
		// be non-null before this runs.
		layer = 0;
		userData = null;
		active = true;
		moving = false;
		objectType = 1;
		index = -1;
		// A fresh list is made before clearPointers, which would throw on a null list; pointers
		// held by the old list are dropped with it.
		pointerIds = new ArrayList<Integer>();
		clearPointers();
		enabled = false;
		setLayer(0);
		size = new com.badlogic.gdx.math.Vector2(); 
	}

	/**
	 * Makes a copy of this Actor.
	 * @return new Actor
	 */
	public abstract Actor copy();
	
	/**
	 * Gets index of actor. Only valid for arrays of Actors.
	 * @return index
	 */
	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public float getSpacing() {		return 0;	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public boolean isShown() {
		return visible;
	}

	@Override
	public void setAngle(float angle) {
		this.angle = angle;
	}
	
	/**
	 * Only stores the link. layout() reads parent, alignment and gap later, and only while pressed
	 * is true.
	 */
	@Override
	public void attach(Checkable obj, Side position, float separation) {
		parent = obj;
		alignment = position;
		gap = separation;
	}

	@Override
	public void setTint(Color tint) {
		this.tint.set(tint);		
	}

	@Override
	public void setSize(com.badlogic.gdx.math.Vector2 newSize) {
		this.size.set(newSize);		
	}
	
	@Override
	public void setUserData(Object data) {
		userData = data;
	}

	@Override
	public void setPressed(boolean pressed) {
		this.pressed = pressed;		
	}

	/**
	 * Set relative offset.
	 * @param off
	 */
	@Override
	public void setOffset(com.badlogic.gdx.math.Vector2 off) {
		// Goes through setOffsetXY so distance stays in step with the new offset.
		setOffsetXY(off.x, off.y);
	}

	/**
	 * Set direction
	 * @param newDir
	 */
	@Override
	public void setDirection(float newDir) {
		setDirectionXY(newDir, newDir);
	}

	/**
	 * Set index - only used for Actors in arrays.
	 * @param i
	 */
	@Override
	public void setIndex(int i) {
		index = i;
	}
	
	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	@Override
	public boolean overlapsLeft(com.badlogic.gdx.graphics.OrthographicCamera camera) {		
		return false;
	}

	/**
	 * Set scale.
	 * @param scale
	 */
	@Override
	public void setScale(float scale) {
		this.scale = scale;
	}
	
	/**
	 * Set position.
	 * @param pos
	 */
	@Override
	public void setPosition(com.badlogic.gdx.math.Vector2 pos) {
		setPositionXY(pos.x, pos.y);
	}
	
	/**
	 * Set enabled.
	 * @param value
	 */
	@Override
	public void setEnabled(boolean value) {
		enabled = value;
	}
	
	
	@Override
	public boolean overlapsRight(com.badlogic.gdx.graphics.OrthographicCamera camera) {		
		return false;
	}
	
	@Override
	public boolean isOverlapping() {
		return false;
	}

	@Override
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Set relative offset.
	 * @param x		horizontal offset
	 * @param y		vertical offset
	 */
	@Override
	public void setOffsetXY(float x, float y) {
		// offset must already exist; Actor never allocates it. distance is recomputed right after,
		// so it always matches the offset set here.
		offset.set(x, y);
		distance = offset.len();
	}
	
	@Override
	public boolean overlapsAbove(com.badlogic.gdx.graphics.OrthographicCamera camera) {
		return false;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setMoving(boolean moving) {
		this.moving = moving;
	}

	/**
	 * Set layer.
	 * @param level
	 */
	@Override
	public void setLayer(int level) {
		layer = level;		
	}

	public int getLayer() {
		return layer;
	}

	// called when an animation ends; subclasses override it to react
	public void onEnd() {
	}

	@Override
	public boolean overlapsBelow(com.badlogic.gdx.graphics.OrthographicCamera camera) {	
		return false;
	}

	@Override
	public void clearPointers() {
		pointerIds.clear();
	}

	/**
	 * Set visibility.
	 * @param value		true if visible
	 */
	@Override
	public void setVisible2(boolean value) {
		visible = value;
	}

	
	@Override
	public void setPositionXY(float x, float y) {
		// position must already exist; Actor never allocates it.
		position.set(x, y);		
	}

	@Override
	public void addPointer(int pointerId) {
		// Duplicate IDs are ignored, so each pointer is held at most once.
		if(!pointerIds.contains(pointerId)) {
			pointerIds.add(pointerId);
		}		
	}

	/**
	 * Set direction
	 * @param x		horizontal direction
	 * @param y		vertical direction
	 */
	@Override
	public void setDirectionXY(float x, float y) {
		direction.set(x, y);
	}

	/**
	 * Update object type.
	 * @param objectType
	 */
	@Override
	public void setObjectType(int objectType ) {
		this.objectType = objectType;
	}
	
	/**
	 * Get position.
	 * @return current
	 */
	@Override
	public com.badlogic.gdx.math.Vector2 getPosition() {
		return position;
	}
	
	/**
	 * Get angle.
	 * @return current
	 */
	@Override
	public float getAngle() {
		return angle;
	}

	/**
	 * Get horizontal direction.
	 * @return current
	 */
	@Override
	public float getDirectionX() {
		return direction.x;
	}

	/**
	 * Direction vector.
	 * @return current
	 */
	@Override
	public com.badlogic.gdx.math.Vector2 getDirection() {
		return direction;
	}


	@Override
	public void update(float delta) {
		// The base update does nothing but lay out.
		layout();
	}
	
	@Override
	public boolean isFixed() {		return false;	}

	/**
	 * Current size.
	 * @return current
	 */
	@Override
	public com.badlogic.gdx.math.Vector2 getSize() {
		return size;
	}

	/**
	 * Is pressed?
	 * @return true if pressed
	 */
	@Override
	public boolean isPressed() {
		return pressed;
	}

	/**
	 * Get tint.
	 * @return current
	 */
	@Override
	public Color getTint() {
		return tint;
	}

	/**
	 * Updates layout based on parent location.
	 */
	@Override
	public void layout() {
		// Runs only while pressed is set. Left alignment, or any side other than Right, leaves the
		// position unchanged.
		if (pressed) {
			float parentX = 0, parentWidth = 0;
			if (alignment == Side.Left) {
				// nothing to lay out for left alignment
			} else if (alignment == Side.Right) {
				// Right alignment needs an attached parent; a null parent throws here.
				parentX = parent.getPosition().x;
				parentWidth = parent.getWidth();
				// A non-fixed parent is measured from its center, so only half its width lies to
				// the right. Example: parent at x 100 with width 80, not fixed, and this actor not
				// fixed with width 20 and gap 5, gives x = 100 + 40 + 10 + 5 = 155. If this actor
				// were fixed, x would be 145.
				if (!parent.isFixed())
					parentWidth = parent.getWidth() / 2;
				if (isFixed()) {
					position.x = parentX + parentWidth + gap;
				} else {
					position.x = parentX + parentWidth + this.getWidth() / 2 + gap;
				}
				// Hands its own vector back so that an override of setPosition sees the change.
				setPosition(position);
			}
		}
	}

	@Override
	public float getScale() {
		return scale;				
	}
	
	/**
	 * Get relative offset.
	 * @return current
	 */
	@Override
	public com.badlogic.gdx.math.Vector2 getOffset() {
		return offset;
	}
	
	/**
	 * Get offset length.
	 * @return current
	 */
	@Override
	public float getDistance() {
		return distance;
	}
	
	/**
	 * Updates angle from the offset. 
	 */
	@Override
	public void updateAngle() {
		// angle is derived from the current offset. setOffsetXY does not refresh it, so call this
		// after each offset change.
		angle = MathUtils.atan2(offset.y, offset.x);
	}

	
	@Override
	public int getObjectType() {
		return objectType;
	}
	
	@Override
	public Object getUserData() {
		return userData;
	}
	
}
