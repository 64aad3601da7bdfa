/*
 * Holds the drawing data for one textured frame: the region and its cached bounds, size, origin,
 * centre, scale, flip, tint, visibility and user data. setRegion refreshes the cached bounds from
 * the region, while the single region setters change only the cache. Getters return the stored
 * Vector2 and Color objects themselves, so changes made through them reach this sprite.
 */
package com.LorvoLin.motion;

import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * 
 * Move Holder class - data for a moving sprite
 */
public class Sprite implements Node {

	TextureRegion region;
	
	// x of the frame in its texture
	protected int regionX; 
	
	// y of the frame in its texture
	protected int regionY; 
	
	// frame width
	protected int regionWidth; 
	
	// frame height
	protected int regionHeight;

	/**
	 * Only the shorter constructors set both scales to 1; the seven-argument constructor leaves
	 * them at 0 until setScaleRange is called.
	 */
	float scaleX;
	float scaleY;
	
	/** The width and height of the object. */
	protected float width;
	protected float height;
	
	/** The x- and y-origin of the sprite. */
	Vector2 origin;
	
	
	/** The horizontal and vertical flip of the sprite. */
	protected boolean flipX;
	protected boolean flipY;
	
	Color color;
	
	protected Object userData;
	
	protected boolean visible;

	protected Vector2 center;
	
	public Sprite(TextureRegion region)	{		
		// Uses the region's own pixel size as the sprite size.
		this(region, region.getRegionWidth(), region.getRegionHeight());
	}
	
	public Sprite(TextureRegion region, int w, int h)
	{
		this(region, w, h, new Vector2(0,0), Color.WHITE, null , true);
		scaleX = 1.0f;
		scaleY =1.0f;
	}
	
	public Sprite(TextureRegion region, int w, int h, Object data)
	{
		this(region, w, h, new Vector2(0,0), Color.WHITE, data, true);
		scaleX = 1.0f;
		scaleY =1.0f;
	}
	
	public Sprite(TextureRegion region, Object data)	{		
		this(region, region.getRegionWidth(), region.getRegionHeight(), new Vector2(0,0), Color.WHITE, data , true);
		scaleX = 1.0f;
		scaleY =1.0f;
	}
	
	public Sprite(TextureRegion region, int w, int h, boolean visibleInit)
	{
		this(region, w, h, new Vector2(0,0), Color.WHITE, null , visibleInit);
		scaleX = 1.0f;
		scaleY =1.0f;
	}

	public Sprite(TextureRegion region, int w, int h,
			Vector2 origin,
			Color c, Object data, boolean visibleInit) {
		// Must run first so the region bounds are cached; a null region throws
		// NullPointerException here.
		setRegion(region);
		width = w;
		height = h;
		// The given origin and colour objects are stored as they are, not copied; the shorter
		// constructors pass a fresh origin and the shared Color.WHITE.
		this.origin = origin;
		this.color = c;
		userData = data;
		visible = visibleInit;
		
		flipX = false;
		flipY = false;
		
		// The centre starts at half the size, e.g. 64 by 32 gives (32, 16); later setWidth or
		// setHeight calls do not move it.
		center = new Vector2(width / 2.0f, height/2.0f);
	}

	@Override
	public int getRegionX() {
		return regionX;
	}

	@Override
	public void setWidth(float w) {
		width = w;
	}

	@Override
	public void setCenter(float w, float h) {
		center.set(w, h); 
	}

	@Override
	public void setRegionX(int x) {
		regionX = x;
	}

	@Override
	public void copyFrom(Node s) {
		// Copies region, size, origin, centre and user data; scale, flip and visibility keep their
		// current values, and the colour becomes the same object the source returns.
		setRegion(s.getRegion());
		width = s.getWidth();
		height = s.getHeight();
		origin.set(s.getOffsetX(), s.getOffsetY());
		color = s.getColor();		
		center.set(s.getCenter());

		userData = s.getUserData();
	}
	
	@Override
	public void setTint(Color c) {
		// Keeps a reference to the given colour, so later changes to that object alter this
		// sprite's tint.
		color = c;
	}

	@Override
	public void setTextureRegion(TextureRegion r) {
		setRegion(r);
	}

	@Override
	public void setCenter(Vector2 p) {
		center.set(p); 
	}

	@Override
	public void setUserData(Object data) {
		userData = data;
	}

	@Override
	public void setVisible(boolean b) {
		visible = b;
	}

	@Override
	public void setFlip(boolean x, boolean y) {
		flipX = x;
		flipY = y;
	}

	@Override
	public int getRegionY() {
		return regionY;
	}

	@Override
	public void setHeight(float h) {
		height = h;
	}

	@Override
	public void setScaleRange(float x, float y) {
		scaleX = x;
		scaleY = y;
	}

	@Override
	public void setRegionY(int y) {
		regionY = y;
	}

	public void setRegion(TextureRegion r)
	{
		region = r;
		// These cached values are what the region getters return; setRegionX and the like change
		// them without touching the region itself.
		regionX = region.getRegionX();
		regionY = region.getRegionY();
		regionWidth = region.getRegionWidth();
		regionHeight = region.getRegionHeight();
	}

	@Override
	public void setOffset(Vector2 origin) {
		// Delegates so that both overloads update the stored origin vector in place.
		this.setOffset(origin.x, origin.y);
	}

	@Override
	public int getRegionWidth() {
		return regionWidth;
	}

	@Override
	public void setScaleY(float sy) {
		this.scaleY = sy;
	}

	/** Sets the origin.
	 * @param originX The x-coordinate of the origin.
	 * @param originY The y-coordinate of the origin.
	 */
	@Override
	public void setOffset (float originX, float originY) {
		origin.set(originX, originY);
	}

	@Override
	public void setRegionWidth(int rw) {
		this.regionWidth = rw;
	}

	@Override
	public int getRegionHeight() {
		return regionHeight;
	}

	@Override
	public void setScaleX(float sx) {
		this.scaleX = sx;
	}

	@Override
	public void setRegionHeight(int rh) {
		this.regionHeight = rh;
	}

	@Override
	public Vector2 getCenter() {
		return center;
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	@Override
	public float getScaleX() {
		return scaleX;
	}

	@Override
	public float getScaleY() {
		return scaleY;
	}

	@Override
	public boolean isFlipX() {
		return flipX;
	}

	@Override
	public boolean isFlipY() {
		return flipY;
	}

	@Override
	public Color getColor() {
		return color;
	}

	@Override
	public float getOffsetX() {
		return origin.x;
	}

	@Override
	public float getOffsetY() {
		return origin.y;
	}

	@Override
	public TextureRegion getRegion() {
		return region;
	}

	@Override
	public Object getUserData() {
		return userData;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

		

	/** whether the batch blends while drawing this sprite */
	protected boolean blending = true;

	/**
	 * Field initializers run before any constructor body, so blending is true for every sprite
	 * unless it is changed later.
	 */
	public boolean isBlendingEnabled() {
		return blending;
	}

	// the texture repeats along x
	public boolean isWrapX() {
		// Reads the wrap mode of the whole texture behind the region, so every region of that
		// texture gives the same answer.
		return region.getTexture().getUWrap() == TextureWrap.Repeat;
	}

	// the texture repeats along y
	public boolean isWrapY() {
		return region.getTexture().getVWrap() == TextureWrap.Repeat;
	}
}
