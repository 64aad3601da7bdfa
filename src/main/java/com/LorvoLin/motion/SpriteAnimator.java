/*
 * Plays a sequence of clips over a set of part sprites and can move itself at a constant velocity
 * toward a target. Each clip names which part to draw and the timer limit; update() advances the
 * timer, moves the position, and on expiry steps to the next clip, wrapping to 0 and counting a
 * loop. Playback stops when the loop limit is reached or, while inMotion is set, when the position
 * comes within one unit of the target. Parts must be created with setPart and clips given with
 * setClips before setClip, update or drawing; position, direction, tint, layer and rotation
 * changes are pushed to every part that exists.
 */
package com.LorvoLin.motion;

import com.LorvoLin.core.Geometry;
import com.LorvoLin.core.Timer;
import com.LorvoLin.base.Element;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Movable;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.interfaces.Widget;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class SpriteAnimator  extends Actor implements Widget,Movable {
	/**
	 * Rotation used for hit bounds and pushed to parts by setRotation; rotate() changes only this
	 * value.
	 */
	protected float partRotation;

	/**
	 * Governs drawing, update and isVisible(); setVisible2 writes it directly.
	 */
	protected Boolean playing;

	protected Boolean shown;
	/**
	 * A value of 0 or less means no loop limit.
	 */
	protected int maxLoops;

	protected Vector2 velocity;
	protected Vector2 pivot;
	protected Vector2 anchor;
	protected Vector2 target;
	protected Vector2 origin;
	protected boolean inMotion;

	protected float speed;
	protected Color color;
	protected List<Element> children;
	protected List<Element> listeners;
	/**
	 * Entries stay null until setPart fills them; the loops over all parts skip nulls.
	 */
	protected SpriteActor[] parts;
	protected Step[] clips;
	protected int partCount;

	protected int loopCount;
	/**
	 * Used directly as an index into parts by the size, width, hit-test and sprite getters;
	 * drawScaled instead draws the part named by the current clip.
	 */
	protected int clipIndex;
	protected Timer timer;
	protected Boolean paused;
	public SpriteAnimator(int partCount, Vector2 position){
		super();
		initialize(partCount,position);
	}

	private float currentWidth() {
		return parts[clipIndex].getScaledWidth();
	}

	private void moveByVelocity(float dt) {
		// position is the same object as this.position, so it is moved in place; setPositionXY
		// then copies it to every part.
		Vector2 position = this.position;
		position.x += velocity.x * dt;
		position.y += velocity.y * dt;

		setPositionXY(position.x,position.y);

	}

	/**
	 * Only reports arrival while inMotion is set; update() then hides the animator.
	 */
	boolean atTarget() {
		// dst2 is the squared distance, so below 1 means closer than one unit.
		return inMotion && target.dst2(position) < 1;

	}

	public void pause(){
		paused = true;
	}

	public void resume(){
		paused = false;
	}

	public SpriteAnimator createCopy() {
		return null;
	}

	@Override
	public int getIndex() {

		return index;
	}

	public void restart() {


		setClip(0);

	}

	@Override
	public boolean isVisible() {
		return playing;
	}


	@Override
	public void setExtraSpeed(float value) {


	}

	@Override
	public boolean isShown() {

		return shown;
	}

	@Override
	public Node getSpriteSource() {
		return getSprite();
	}

	@Override
	public void setAngle(float value) {
		angle = value;

	}

	/**
	 * Picks a velocity that covers the gap in duration time units, e.g. from 100 to 300 over 2
	 * gives 100 per unit; a zero duration gives an infinite or NaN float. It leaves inMotion
	 * unchanged, so atTarget() stays false until setMotion(true).
	 */
	public void moveTo(float x, float y, float duration) {
		target.x = x;
		target.y = y;
		velocity.x = (target.x - position.x) / duration;
		velocity.y = (target.y - position.y) / duration;




	}
	public void setTargetVelocity(float x, float y, float vx, float vy) {
		target.x = x;
		target.y = y;
		velocity.x = vx;
		velocity.y = vy;

	}

	@Override
	public void setPartPosition(float x, float y, int partIndex) {
		// Moves the whole animator's position but only the named part.
		position.set(x,y);
		parts[partIndex].setPositionXY(x,y);


	}

	@Override
	public void setPartRotation(float value, int partIndex) {
		partRotation = value;
		parts[partIndex].setRotation(partRotation);

	}

	@Override
	public void setClipIndex(int value) {
		clipIndex = value;

	}

	@Override
	public void setPartLayer(int value, int partIndex) {
		parts[partIndex].layer = value;

	}
	@Override
	public void setPart(int index, Node frame) {
		// The part starts at a copy of the current position, offset by the frame's own width and
		// height.
		parts[index] = new SpriteActor(frame,new Vector2(position.x,position.y));
		parts[index].setOffsetXY(frame.getWidth(),frame.getHeight());
		parts[index].setVisible(true);

	}
	public void initialize(int numParts, Vector2 position) {
		parts = new SpriteActor[numParts];
		this.partCount = numParts;
		timer = new Timer(0,true);
		// The caller's vector is stored, not copied, so moveByVelocity moves that same object.
		this.position = position;
		paused = false;
		partRotation = 0;
		playing = true;
		shown = true;
		inMotion = false;
		maxLoops = 1;
		velocity = new Vector2(0,0);
		pivot = new Vector2(0,0);
		anchor = new Vector2(0,0);
		direction = new Vector2(1,1);
		target = new Vector2();
		origin = new Vector2();
		children = new ArrayList<>();
		listeners = new ArrayList<>();
		pointerIds = new ArrayList<>();
		// Hit testing stays off until setEnabled(true).
		enabled = false;
		active = true;
		moving = true;
		index = 0;
	}

	@Override
	public void setSprite(Node frame) {

	}

	@Override
	public void setTint(Color value) {
		tint.set(value);
		for(int i = 0; i < parts.length; i++){
			if(parts[i] != null)
				parts[i].setTint(value);
		}

	}

	@Override
	public void setSize(Vector2 size) {
		parts[clipIndex].setSize(size);

	}

	@Override
	public void setPartPosition(Vector2 position, int partIndex) {
		setPartPosition(position.x, position.y,partIndex);

	}

	@Override
	public void setFlip(boolean flipX, boolean flipY) {
		// Reads part 0's direction, so part 0 must be set; flipX wins when both flags are true,
		// and the result is pushed to all parts.
		if(flipX)
			setDirectionXY(-1f * parts[0].getDirectionX(),parts[0].getDirection().y);
		else
		if(flipY)
			setDirectionXY(parts[0].getDirectionX(),-1f * parts[0].getDirection().y);

	}

	@Override
	public void setClips(Step[] clips) {
		this.clips = clips;

	}

	@Override
	public boolean isMoving() {
		return inMotion;
	}

	@Override
	public boolean hitTest(float x, float y) {

		return hitTestAt(x,y, -1);
	}

	@Override
	public boolean isOffScreenLeft(OrthographicCamera camera) {
		float w = currentWidth();

		// overlap is the position's x measured from the viewport's left edge, e.g. camera at 400
		// with viewport 800 and x 20 gives 20.
		float overlap = (position.x - camera.position.x)+ camera.viewportWidth * 0.5f ;

		// True when the overlap plus half the current width is at or below Display.MIN_X.
		return !(overlap + w * 0.5f > Display.MIN_X);
	}

	@Override
	public int getClipIndex() {
		return clipIndex;
	}

	@Override
	public void setDirectionXY(float x, float y) {
		for(int i = 0; i < parts.length; i++)
			if(parts[i] != null)
				parts[i].setDirectionXY(x,y);

	}

	@Override
	public void setPartDirection(float x, float y, int partIndex) {
		parts[partIndex].setDirectionXY(x,y);

	}

	@Override
	public void setIndex(int value) {
		index = value;

	}

	@Override
	public void setOrigin(Vector2 origin) {
		this.origin.set(origin);

	}

	@Override
	public void setDirectionFlip(boolean flipX, boolean flipY) {
		for(int i = 0; i < parts.length; i++)
			if(parts[i] != null)
				parts[i].setDirectionFlip(flipX,flipY);

	}

	@Override
	public boolean overlapsLeft(OrthographicCamera camera) {

		float slop = 50;
		// Distance from the viewport's right edge to the current part's left edge, e.g. camera
		// 400, viewport 800, x 900, width 40 gives 80, which is at least the 50 slop, so the
		// result is true.
		float overlap = ((position.x - camera.position.x) - camera.viewportWidth * 0.5f) - currentWidth() * 0.5f;

		return !(overlap < slop);
	}

	@Override
	public void setMotion(boolean value) {
		inMotion = value;

	}

	@Override
	public int getPartCount() {
		return partCount;
	}

	@Override
	public void setClip(int index) {

		// Starts playing again even after a loop limit stopped it, and loopCount goes back to 0;
		// clips must be set and index in range.
		playing = true;
		clipIndex = index;
		timer.limit = clips[index].threshold;
		timer.reset();
		loopCount = 0;



	}

	@Override
	public void drawScaled(SpriteBatch batch) {

		if(playing){
			// The clip, not clipIndex, picks the part to draw; a null part draws nothing.
			int partIndex = clips[clipIndex].getIndex();
			if(parts[partIndex] != null)
				parts[partIndex].draw(batch,origin);
		}
	}

	@Override
	public void setPosition(Vector2 position) {
		setPositionXY(position.x, position.y);

	}

	@Override
	public void setEnabled(boolean value) {
		enabled = value;

	}

	public boolean touchDown(float x, float y, int pointerId) {

		return hitTestAt(x,y, pointerId);
	}

	@Override
	public boolean overlapsRight(OrthographicCamera camera) {

		return false;
	}

	public boolean hitTestAt(float x, float y, int pointerId) {
		if(!enabled)
			return false;
		// -1 skips the pointer check; any other id must have been registered with addPointer.
		if(pointerId !=-1)
			if(!pointerIds.contains(pointerId))
				return false;

		// Geometry.computeBounds leaves its result in static fields, which are read just below, so
		// those reads must follow this call directly.
		Geometry.computeBounds(position.x,position.y,(int)parts[clipIndex].getScaledWidth(),(int)parts[clipIndex].getScaledHeight(),parts[clipIndex].layer,partRotation);
		float left = Geometry.minX;
		float bottom = Geometry.minY;
		float right = Geometry.maxX;
		float top = Geometry.maxY;
		// Strict comparisons, so a point exactly on an edge misses.
		if(x > left  && x < right && y > bottom  && y < top)
			return true;
		return false;
	}

	@Override
	public boolean overlapsAbove(OrthographicCamera camera) {

		return false;
	}

	@Override
	public void setOriginXY(float x, float y) {
		origin.set(x,y);

	}

	@Override
	public void setMaxLoops(int value) {
		maxLoops = value;

	}

	@Override
	public void setVelocity(Vector2 vel) {
		setVelocity(vel.x, vel.y);

	}

	@Override
	public boolean overlapsBelow(OrthographicCamera camera) {

		return false;
	}

	@Override
	public void setSpeed(float value) {
		speed = value;

	}

	@Override
	public void setVelocity(float newVx, float newVy) {
		velocity.set(newVx,newVy);

	}

	@Override
	public void setLayer(int layer) {
		for(int i = 0; i < parts.length; i++)
			if(parts[i] != null)
				parts[i].layer = layer;

	}

	@Override
	public void setPivot(Vector2 pivot) {
		setPivotXY(pivot.x,pivot.y);

	}

	@Override
	public void setMoving(boolean value) {
		moving = value;

	}

	@Override
	public boolean isEnabled() {

		return enabled;
	}

	@Override
	public void clearPointers() {
		pointerIds.clear();

	}

	@Override
	public void setRotation(float angle) {
		partRotation = angle;
		for(int i = 0; i < parts.length; i++)
			if(parts[i] != null)
				parts[i].setRotation(partRotation);

	}

	@Override
	public void setPositionXY(float newX, float newY) {
		position.set(newX,newY);
		for(int i = 0; i < parts.length; i++)
			if(parts[i] != null)
				parts[i].setPositionXY(newX,newY);

	}

	@Override
	public void addPointer(int pointerId) {
		// Duplicate ids are ignored.
		if(!pointerIds.contains(pointerId))
			pointerIds.add(pointerId);

	}

	@Override
	public void setAnchor(Vector2 anchor) {
		setAnchorXY(anchor.x,anchor.y);

	}

	@Override
	public void setVisible2(boolean value) {
		playing = value;

	}

	@Override
	public Node getSprite() {
		return parts[clipIndex].getSprite();

	}

	@Override
	public void rotate(float value) {
		partRotation += value;

	}

	@Override
	public void setPivotXY(float newX, float newY) {
		pivot.set(newX,newY);

	}

	@Override
	public Vector2 getPosition() {

		return position;
	}

	/**
	 * restart() restarts the timer, so the time must be written after it or it would be lost.
	 */
	public void setTime(float value) {

		restart();
		timer.value = value;


	}

	@Override
	public void setAnchorXY(float newX, float newY) {
		anchor.set(newX,newY);

	}

	@Override
	public float getAngle() {
		return angle;
	}

	@Override
	public void update(float dt) {
		if(!paused)
			if(playing){
				timer.update(dt);

				moveByVelocity(dt);

				// On expiry the index wraps modulo clips.length, e.g. with 3 clips index 2 goes to
				// 0; setClip zeroes loopCount, so the wrap leaves it at 1.
				if(timer.finished){


					clipIndex++;
					clipIndex = clipIndex % clips.length;
					setClip(clipIndex);
					if(clipIndex == 0)
						loopCount++;

				}

			}
			// These checks lie outside the if(!paused) body and run on every update, paused or
			// not. With the default maxLoops of 1, playback stops once the last clip wraps to 0.
			if(maxLoops > 0 && loopCount >= maxLoops)
				playing = false;
			if(atTarget())
				playing = false;

	}

	@Override
	public float getRotation() {

		return partRotation;
	}


	@Override
	public Vector2 getSize() {

		return parts[clipIndex].getSize();
	}

	@Override
	public float getDistance() {

		return 0;
	}

	@Override
	public float getWidth() {

		return 0;
	}

	@Override
	public float getHeight() {

		return 0;
	}

	@Override
	public float getExtraSpeed() {

		return 0;
	}

	@Override
	public Vector2 getVelocity() {
		return velocity;
	}

	@Override
	public Vector2 getPivot() {
		return pivot;
	}

	@Override
	public Vector2 getAnchor() {
		return anchor;
	}

	@Override
	public float getSpeed() {
		return speed;
	}

	public int getMaxLoops() {
		return maxLoops;
	}

	@Override
	public Vector2 getOffset() {
		return origin;
	}

	@Override
	public Actor copy() {
		return createCopy();
	}
}
