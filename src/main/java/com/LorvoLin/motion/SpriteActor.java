package com.LorvoLin.motion;

import com.badlogic.gdx.graphics.Texture.TextureWrap;

import com.LorvoLin.common.Direction;
import com.LorvoLin.core.Geometry;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

/** 
 * The Base class for all renderable entities.
 */
public class SpriteActor extends Actor {

	/** rendered image */
	protected Node sprite;
	protected boolean flipX;
	protected boolean flipY;
	protected float radiusSq;
	/** extra speed */
	protected float extraSpeed;
	com.badlogic.gdx.math.Rectangle bounds;
	
	/**
	 * Default constructor.
	 * @param sprite	rendered image
	 * @param startPos	initial position
	 */
	public SpriteActor(Node sprite, com.badlogic.gdx.math.Vector2 startPos) {
		// setSprite runs before initialize while position is still null; setTextureRegionSized
		// therefore allocates offset and size itself, and initialize then replaces offset.
		this.sprite = sprite;
		setSprite(sprite);
		initialize(startPos);
	}


	/**
	 * Default constructor.
	 * @param region	rendered image
	 * @param startPos	initial position
	 */
	public SpriteActor(TextureRegion region, com.badlogic.gdx.math.Vector2 startPos) {
		sprite = new Sprite(region);
		this.setSprite(sprite);
		initialize(startPos);
	}

	
	@Override
	public Actor copy() {
		// The copy shares the same sprite Node but gets its own position vector. Only visibility,
		// the enabled flag, offset and rotation are carried over; everything else comes from the
		// constructor.
		SpriteActor spriteActor = new SpriteActor(sprite, new com.badlogic.gdx.math.Vector2(position));
		spriteActor.setVisible2(isVisible());
		spriteActor.setEnabled(isEnabled());
		spriteActor.setOffset(getOffset());
		spriteActor.setRotation(getRotation());
		return spriteActor;
	}

	/**
	 * Gets width of sprite.
	 * @return current
	 */
	@Override
	public float getWidth() {
		return sprite.getWidth();
	}


	/**
	 * Gets height of sprite.
	 * @return current
	 */
	@Override
	public float getHeight() {
		return sprite.getHeight();
	}


	/**
	 * Re-applies the current position.
	 */
	public void resetPosition() {
		setPositionXY(position.x, position.y);
	}
	
	
	/**
	 * Determine orientation.
	 * @return facing direction
	 */
	public Direction getFacing() {
		// X takes precedence over Y; a zero direction reports RIGHT.
		if (direction.x < 0)
			return Direction.LEFT;
		else if (direction.x > 0)
			return Direction.RIGHT;
		else if (direction.y < 0)
			return Direction.DOWN;
		else if (direction.y > 0)
			return Direction.UP;
		else
			return Direction.RIGHT;
	}


	/**
	 * Gets texture region for sprite image.
	 * @return current
	 */
	public TextureRegion getTexture() {
		return sprite.getRegion();
	}


	/**
	 * Gets scaled version of width.
	 * @return new width
	 */
	public float getScaledWidth() {
		// direction holds the scale and its sign holds the flip, so the absolute value is used.
		// For example, width 64 with direction.x -0.5 gives 32.
		return Math.abs(sprite.getWidth() * Math.abs(direction.x));
	}


	/**
	 * Gets scaled version of height.
	 * @return new height
	 */
	public float getScaledHeight() {
		return Math.abs(sprite.getHeight() * Math.abs(direction.y));
	}

	/**
	 * Gets center along x-axis.
	 * @return new center
	 */
	public float getOriginX() {
		return size.x;
	}
	
	
	/**
	 * Recomputes the offset from rotation and distance.
	 */
	protected void updateMovement() {
		if(moving) {
			// rotation is in degrees, so 90 becomes about 1.5708 radians.
			// distance keeps the offset's length, so only its angle follows rotation.
			float dx = MathUtils.cos(rotation * MathUtils.degreesToRadians) * distance;
		    float dy= MathUtils.sin(rotation * MathUtils.degreesToRadians) * distance;
		    offset.set(dx, dy);
		}
	}

	
	public void onEnd() {
		// override to do anything when animation ends	
	}

	@Override
	public boolean isVisible() {
		return visible;
	}
	
	@Override
	public boolean isShown() {
		return visible;
	}
		
	public Node getSpriteSource() {
		return getSprite();
	}
	

	@Override
	public void setAngle(float angle) {
		super.setAngle(angle);
	}


	@Override
	public void setSprite(Node newSprite) {
		sprite = newSprite;
		setTextureRegionSized(sprite.getRegion(), sprite.getWidth(), sprite.getHeight());
	}


	/**
	 * Draws sprite at its current position.
	 * @param batch		render queue
	 * @param origin	added draw offset
	 */
	public void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, com.badlogic.gdx.math.Vector2 origin) {
		if (visible) {
			batch.setColor(tint);
			// The batch is switched only when the sprite's blending flag differs from what
			// batch.isBlendingEnabled() reports.
			if (sprite.isBlendingEnabled() != batch.isBlendingEnabled()) {
		      if (sprite.isBlendingEnabled()) {
		    	  batch.enableBlending();
		      } else {
		    	  batch.disableBlending();
		      }
			}
			// position is the sprite's center, so half the width is subtracted. For example, x
			// 100, width 40, offset.x 5 and origin.x 0 give 85. size serves as the rotation origin
			// and direction as the scale, so a negative component mirrors the image.
			batch.draw(sprite.getRegion(), position.x - sprite.getWidth() / 2 + offset.x + origin.x, 
				 	position.y - sprite.getHeight() / 2 + offset.y + origin.y, size.x, size.y, sprite.getWidth(), sprite.getHeight(),  direction.x, direction.y, 
				 	rotation);
		}
	}


	/**
	 * Sets custom texture region.
	 * @param region	new custom texture	
	 */
	public void setTextureRegion(TextureRegion region) {
		setTextureRegionSized(region, region.getRegionWidth(), region.getRegionHeight());
	}

	/**
	 * Sets custom texture region with default size.
	 * @param region		new custom texture	
	 * @param sourceWidth	base width
	 * @param sourceHeight	base height 
	 */
	public void setTextureRegionSized(TextureRegion region, float sourceWidth, float sourceHeight) {
		sprite.setRegion(region);
		scale = 1;
		// These null checks cover the first call from the constructor, which comes before
		// initialize has set up offset and size.
		if (offset == null)
			offset = new com.badlogic.gdx.math.Vector2();
		offset.set(sprite.getOffsetX(), sprite.getOffsetY());
		if (size == null)
			size = new com.badlogic.gdx.math.Vector2();
		size = new com.badlogic.gdx.math.Vector2(sprite.getWidth() / 2, sprite.getHeight() / 2);
	}


	/**
	 * Sets custom filtering for the texture.
	 * @param minFilter	for textures shrunk on renderer
	 * @param magFilter	for texture stretched on renderer
	 */
	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
		sprite.getRegion().getTexture().setFilter(minFilter, magFilter);
	}

	/**
	 * Sets new origin.
	 * @param newSize	updated origin
	 */
	@Override
	public void setSize(com.badlogic.gdx.math.Vector2 newSize) {
		size.set(newSize);
	}

	/**
	 * Sets the signs of the offset for flipping.
	 * @param newFlipX	updated horizontal flip
	 * @param newFlipY	updated vertical flip
	 */
	public void setFlip(boolean newFlipX, boolean newFlipY) {
		// Only the sign is chosen; the magnitude always comes from the sprite's own offset, so any
		// offset set earlier is overwritten.
		offset.x = newFlipX ? -Math.abs(sprite.getOffsetX()) : Math.abs(sprite.getOffsetX());				 	
	 	offset.y = newFlipY ? -Math.abs(sprite.getOffsetY()) : Math.abs(sprite.getOffsetY());				 	
	}

	@Override
	public boolean hitTest(float x, float y) {
		return hitTestPointer(x, y, -1);
	}


	/**
	 * Tests to see if sprite contains screen position. NOTE: Only a circle is checked.
	 * @param x		horizontal position
	 * @param y		vertical position
	 * @param pointer	identifier for input source
	 * @return true if touch screen coordinate is within circular area around position center
	 */
	public boolean hitTestPointer(float x, float y, int pointer) {
		if (!enabled) {
			return false;
		}
		// Pointer -1 skips this check; any other ID must first have been added with addPointer.
		if (pointer != -1) {
			if (!pointerIds.contains(pointer)) {
				return false;
			}
		}
		// The circle is centered on position plus offset. The comparison is strict, so a point
		// exactly on the edge misses.
		float dx = position.x + offset.x - x;
		float dy = position.y + offset.y - y;
		if ((dx * dx + dy * dy) < radiusSq)
			return true;
		else {
			return false;
		}
	}


	@Override
	public boolean isOffScreenLeft(com.badlogic.gdx.graphics.OrthographicCamera camera) {
		return !(position.x - camera.position.x + camera.viewportWidth / 2 + getScaledWidth() / 2 > Display.MIN_X);
	}


	@Override
	public void setDirection(float newDir) {
		setDirectionXY(newDir, newDir);
	}

	
	@Override
	public void setVisible(boolean state) {
		visible = state;
	}
	
	
	/**
	 * Updates flip components of direction.
	 * @param flipX		horizontal flip flag
	 * @param flipY		vertical flip flag
	 */
	public void setDirectionFlip(boolean flipX, boolean flipY) {
		direction.x = flipX ? -Math.abs(direction.x) : Math.abs(direction.x);				 	
	 	direction.y = flipY ? -Math.abs(direction.y) : Math.abs(direction.y);		
	}
	
	
	@Override
	public boolean overlapsLeft(com.badlogic.gdx.graphics.OrthographicCamera camera) {
		if (position.x - camera.position.x - camera.viewportWidth / 2 - getScaledWidth() / 2 < 50)
			return false; 
		return true;
	}

	@Override
	public void setScale(float newScale) {
		super.setScale(newScale);
		// All four color components are multiplied by scale. For example, scale 0.5 turns a
		// component of 1 into 0.5, and scale 0 makes every component zero.
		tint.set(sprite.getColor().r * scale, sprite.getColor().g * scale, sprite.getColor().b * scale,
				sprite.getColor().a * scale);
	}


	/**
	 * Draws sprite scaled at its current position.
	 * @param batch		render queue
	 */
	@Override
	public void drawScaled(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		if(visible) {
			batch.setColor(tint);
			if (sprite.isBlendingEnabled() != batch.isBlendingEnabled()) {
		      if (sprite.isBlendingEnabled())
		    	  batch.enableBlending();
		      else
		    	  batch.disableBlending();
			}
			batch.draw(sprite.getRegion(), position.x - sprite.getWidth() / 2 + offset.x, 
				 	position.y - sprite.getHeight() / 2 + offset.y, size.x, size.y, sprite.getWidth(), 
				 		sprite.getHeight(),  direction.x, direction.y, rotation);
		}
	}


	@Override
	public void setPosition(com.badlogic.gdx.math.Vector2 pos) {
		position.set(pos);
	}


	@Override
	public boolean hitTestAt(float x, float y, int pointer) {
		return hitTestPointer(x, y, pointer);
	}

	
	@Override
	public boolean overlapsRight(com.badlogic.gdx.graphics.OrthographicCamera camera) {		
		float spriteX = position.x - camera.position.x;
		float spriteY = position.y - camera.position.y;
		float top = spriteY + getScaledHeight();
		float bottom = spriteY - getScaledHeight();
		float right = spriteX + getScaledWidth();
		float left = spriteX - getScaledWidth();
		// Returns false as soon as the center or any of the four corner points gives true from
		// bounds.contains, and true only when all five miss. Each corner lies a full scaled width and
		// height from the center.
		if(bounds.contains(spriteX, spriteY)) 
			return false;
		if(bounds.contains(right, top))
			return false;
		if(bounds.contains(right, bottom))
			return false;
		if(bounds.contains(left, top))
			return false;
		if(bounds.contains(left, bottom))
			return false;
		return true;
	}
	
	/**
	 * Sets extra speed.
	 * @param value		new speed
	 */
	public void setExtraSpeed(float value) {
		extraSpeed = value;
	}
	
	
	/**
	 * Sets active flag.
	 * @param state		true if active
	 */
	@Override
	public void setActive(boolean state) {
		active = state;
	}


	@Override
	public boolean overlapsAbove(com.badlogic.gdx.graphics.OrthographicCamera camera) {		
		float spriteX = position.x - camera.position.x;
		float spriteY = position.y - camera.position.y + getScaledHeight();
		if(bounds.contains(spriteX, spriteY)) {
			
		}
		return false;
	}
	

	@Override
	public void setLayer(int level) {
		super.setLayer(level);
		// the touch radius grows with the layer
		int halfWidth = (int) (getScaledWidth() / 2 + level);
		int halfHeight = (int) (getScaledHeight() / 2 + level);
		// Half sizes are truncated to int before squaring. For example, a scaled size of 64 by 32
		// gives 32² + 16² = 1280 at layer 0, and 34² + 18² = 1480 at layer 2.
		radiusSq = (float) (halfWidth * halfWidth) + halfHeight * halfHeight;
	}
	
	@Override
	public boolean overlapsBelow(com.badlogic.gdx.graphics.OrthographicCamera camera) {
		float spriteX = position.x - camera.position.x;
		float spriteY = position.y - camera.position.y - getScaledHeight();
		if(bounds.contains(spriteX, spriteY)) {
			
		}
		return false;
	}

	/**
	 * Sets rotation, normalized to a positive angle.
	 * @param degrees	orientation value
	 */
	public void setRotation(float degrees) {
		// Every rotation change, rotate included, passes through here.
		rotation = Geometry.toPositiveAngle(degrees);
	}

	@Override
	public void setDirectionXY(float x, float y) {
		direction.set(x, y);
	}

	@Override
	public Node getSprite() {
		return sprite;
	}

	/**
	 * Rotates by the given amount.
	 * @param degrees	added rotation
	 */
	public void rotate(float degrees) {
		setRotation(getRotation() + degrees);
	}

	/**
	 * Sets start position and other settings.
	 * @param initialPos	start position
	 */
	void initialize(com.badlogic.gdx.math.Vector2 initialPos) {
		// Order matters here. The sprite must be set before offset, direction and tint are read
		// from it. direction must exist before setDirectionFlip and setLayer read it for the flip
		// and the touch radius.
		layer = 0;
		position = initialPos;
		offset = new com.badlogic.gdx.math.Vector2(sprite.getOffsetX(), sprite.getOffsetY());
		direction = new com.badlogic.gdx.math.Vector2(sprite.getScaleX(), sprite.getScaleY());
		tint.set(sprite.getColor());
		flipX = sprite.isFlipX();
		flipY = sprite.isFlipY();
		setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bounds = new com.badlogic.gdx.math.Rectangle(-720, -50, 720 + 50, 580);
		userData = null;
		active = true;
		moving = false;
		objectType = 1;
		setDirectionFlip(flipX, flipY);
		index = -1;
		pointerIds = new ArrayList<Integer>();
		clearPointers();
		enabled = false;
		// Comes last so radiusSq is computed from the final scaled size.
		setLayer(0);
	}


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
	 * Sets new origin with given x and y.
	 * @param newWidth	origin x
	 * @param newHeight	origin y
	 */
	public void setSizeXY(float newWidth, float newHeight) {
		size.set(newWidth, newHeight);
	}


	/**
	 * Horizontal direction vector value.
	 * @return current
	 */
	@Override
	public float getDirectionX() {
		return direction.x;
	}


	/**
	 * Sets new size with given width and height.
	 * @param newWidth	width
	 * @param newHeight	height
	 */
	public void setSize(float newWidth, float newHeight) {
		sprite.setWidth(newWidth);
		sprite.setHeight(newHeight);
		if (size == null) {
			size = new com.badlogic.gdx.math.Vector2();
		}
		size.set(newWidth / 2, newHeight / 2);
		// Unlike setLayer, this uses float half sizes and adds no layer. For example, a scaled
		// size of 64 by 32 gives 1024 + 256 = 1280.
		radiusSq = getScaledWidth() / 2 * getScaledWidth() / 2 + getScaledHeight() / 2 * getScaledHeight() / 2;
	}

	
	/**
	 * Gets the scale vector of the sprite.
	 * @return current
	 */
	@Override
	public com.badlogic.gdx.math.Vector2 getDirection() {
		return direction;
	}


	@Override
	public void update(float dt) {
		super.update(dt);		
	}


	
	/**
	 * Gets rotation angle of sprite.
	 * @return current
	 */
	@Override
	public float getRotation() {
		return rotation;
	}


	/**
	 * Gets origin vector of sprite.
	 * @return current
	 */
	@Override
	public com.badlogic.gdx.math.Vector2 getSize() {
		return size;
	}


	/**
	 * Updates horizontal origin.
	 * @param newWidth	updated origin x
	 */
	public void setSizeX(float newWidth) {
		setSizeXY(newWidth, size.y);		
	}


	/**
	 * Gets current scale of sprite.
	 * @return current
	 */
	@Override
	public float getScale() {
		return scale;
	}


	/**
	 * Gets extra speed.
	 * @return current
	 */
	public float getExtraSpeed() {
		return extraSpeed;
	}
 
	

	/**
	 * Makes the sprite's texture repeat along x and y, or clamp to its edges.
	 */
	public void setWrap(boolean wrapX, boolean wrapY) {
		sprite.getRegion().getTexture().setWrap(wrapX ? TextureWrap.Repeat : TextureWrap.ClampToEdge,
				wrapY ? TextureWrap.Repeat : TextureWrap.ClampToEdge);
	}
}
