/*
 * Pairs two SpriteActors into a two-state button: both receive every position, direction, offset,
 * layer, pointer and press update, but only one is drawn at a time, chosen by the flipped flag. A
 * touch is tested against the first actor alone, and a hit sets flipped so the second actor is
 * drawn while pressed; the touch-end phase clears it again. Visibility and the last hit result are
 * kept here rather than in the actors, and reset() returns touch id, flags and both actors to
 * their starting state.
 */
package com.LorvoLin.motion;

import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.interfaces.Checkable;
import com.LorvoLin.interfaces.Hittable;
import com.LorvoLin.interfaces.Button;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.common.Side;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class DualSprite  implements Hittable, Button {
	boolean visible;
	boolean hit;
	int touchId;
	boolean flipped;
	protected Vector2 center;
	public SpriteActor first;
	public SpriteActor second;
	/**
	 * Both actors are given the same center vector.
	 */
	public DualSprite(Node f, Node s, float x, float y){
		center = new Vector2(x,y);
		first = new SpriteActor(f,center);
		second = new SpriteActor(s,center);
		reset();
	}
	/**
	 * center stays null with this constructor; nothing in this class reads it after construction.
	 */
	public DualSprite(SpriteActor f, SpriteActor s){

		first = f;
		second = s;
		reset();
	}
	@Override
	public int getId() {
		return touchId;
	}
	public void clearFlipped() {
		flipped = false;
	}
	@Override
	public boolean isVisible() {

		return visible;
	}

	@Override
	public boolean isShown() {

		return visible;
	}

	public void setId(int value) {
		touchId = value;
	}

	public void setFirstSize(int w, int h){
		first.setSize(w,h);
	}
	@Override
	public void attach(Checkable c,Side side, float padding) {
		// Both actors are attached with the same side and padding, so they stay aligned to the
		// same Checkable.
		first.attach(c,side,padding);
		second.attach(c,side,padding);

	}

	public void setFrames(Sprite t){
		setFirstFrame(t);
		setSecondFrame(t);
	}
	public void setTints(Color f, Color s){
		first.setTint(f);
		second.setTint(s);
	}
	public void setPosition(Vector2 p){
		setPositionXY(p.x,p.y);
	}
	public void setFlipped(Boolean value) {
		flipped = value;

	}
	@Override
	public void setPressed(boolean value) {
		first.setPressed(value);
		second.setPressed(value);

	}
	@Override
	public boolean hitTest(float x, float y) {
		return false;
	}
	public void setSecondSize(int w, int h){
		second.setSize(w,h);
	}
	public void setFirstFrame(Sprite f){
		first.setSprite(f);
	}
	public void setSecondFrame(Sprite s){
		second.setSprite(s);
	}
	public void setVisible2(boolean value){
		visible = value;
	}
	@Override
	public void setVisible(boolean value){
		// A true value is what makes isVisible/isShown return true and draw render, and
		// reset() sets it to true.
		visible = value;
	}

	@Override
	public void drawScaled(SpriteBatch batch) {
		if(visible){
			// false draws the first actor, true draws the second; the other actor is not drawn at
			// all.
			SpriteActor s = !flipped? first:second;
			s.drawScaled(batch);
		}



	}

	@Override
	public void setEnabled(boolean value) {
		first.setEnabled(true);
		second.setEnabled(true);

	}

	@Override
	public boolean hitTestAt(float x, float y, int pointer) {
		// An invisible button returns before hit is cleared, so wasHit() keeps its previous
		// answer.
		if(!isVisible())
			return false;
		hit = false;
		// pointer is compared with TouchPhase values here; at or below NO_TOUCH the result stays
		// false and flipped is left as it was.
		if(pointer > TouchPhase.NO_TOUCH.getValue()){
			hit = first.hitTestAt(x,y,pointer);
			// A hit on the first actor switches drawing to the second; a miss switches back to the
			// first.
			flipped = hit;
			// At TOUCH_END flipped is cleared even after a hit, so the first actor is shown again
			// while hit still reports true.
			if(pointer == TouchPhase.TOUCH_END.getValue())
				flipped = false;

		}
		return hit;
	}
	public void setPositionXY(float x, float y){
		first.setPositionXY(x,y);
		second.setPositionXY(x,y);
	}

	@Override
	public void update(float dt) {


	}

	@Override
	public boolean wasHit() {
		return hit;
	}
	public void setDirectionXY(float x, float y) {
		first.setDirectionXY(x,y);
		second.setDirectionXY(x,y);

	}
	public void setOffsetXY(float x, float y) {
		first.setOffsetXY(x,y);
		second.setOffsetXY(x,y);

	}
	@Override
	public void setLayer(int layer) {
		first.setLayer(layer);
		second.setLayer(layer);

	}
	@Override
	public boolean isFixed() {

		return false;
	}
	@Override
	public boolean isEnabled() {

		return true;
	}

	@Override
	public void clearPointers() {
		first.clearPointers();
		second.clearPointers();

	}



	@Override
	public void addPointer(int pointerId) {
		first.addPointer(pointerId);
		second.addPointer(pointerId);
	}
	public void reset(){
		// -1 is the id until setId is called.
		touchId = -1;
		flipped = false;
		hit = false;
		visible = true;
		first.setVisible(true);
		second.setVisible(true);
		setEnabled(true);
	}

	@Override
	public boolean isPressed() {

		// Only the first actor's pressed state is read; setPressed keeps both in step.
		return first.isPressed();
	}
	public Boolean getFlipped() {

		return flipped;
	}
	@Override
	public void layout() {
		first.layout();
		second.layout();


	}
}
