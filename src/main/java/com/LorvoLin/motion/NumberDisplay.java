/*
 * Draws a whole number as a row of digit sprites, one MovingSprite per digit, each given the frame
 * from digitFrames indexed by that digit's value 0 to 9. Setup order matters: setDigitFrames, then
 * createDigitSprites, then setValue, as copy() does. setValue splits the number into digits and
 * lays them out by giving every sprite the display's position plus its own x offset; later
 * position changes move the sprites without recomputing those offsets. Spacing, alignment, padding
 * and scale changes take effect only at the next setValue, the one caller of layoutDigits.
 */
package com.LorvoLin.motion;

import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

public class NumberDisplay extends Actor {


	/**
	 * Width of the laid-out row, frame widths times direction.x plus inner spacing, without the
	 * trailing space; truncated to int.
	 */
	int displayedWidth;
	/**
	 * During layout the width of the least significant digit's frame; afterwards the scaled width
	 * of digits[0].
	 */
	float lastDigitWidth;
	long value;
	Node[] digitFrames;
	MovingSprite[]digits;
	/**
	 * Digit values, least significant first; only the first digitCount entries are current.
	 */
	int[] digitValues;
	float spacing;
	int digitCount;
	boolean leftAligned;
	/**
	 * x offset from position to the left edge of the most significant digit, set by layoutDigits.
	 */
	int startOffset;
	boolean centered;

	com.badlogic.gdx.math.Vector2 digitSize;
	boolean padded;

	/**
	 * No digit sprites exist yet; createDigitSprites must run before setValue, getHeight or
	 * drawing.
	 */
	public NumberDisplay(float x, float y, int maxDigits, float spacing) {

		digits = new MovingSprite[maxDigits];
		digitValues = new int[maxDigits];
		position = new Vector2(x,y);
		this.spacing = spacing;//kerning
		digitCount = 0;
		direction = new Vector2(1,1);
		leftAligned = true;
		startOffset = 0;
		centered = true;
		digitSize = new Vector2();
		padded = false;
		// digitCount is still 0 here, so only the base visibility flag is set.
		setVisible2(true);



	}



	/**
	 * Worked example: value 42, every frame 10 wide, spacing 2, direction.x 1, left aligned:
	 * digitValues becomes {2,4}, displayedWidth is 24 - 2 = 22, the 4 sits at offset 5 and the 2
	 * at offset 17, and startOffset is 0, so the row spans 0 to 22 from position. Centered
	 * instead, the offsets are -6 and 6 and startOffset is -11.
	 */
	private void layoutDigits() {
		displayedWidth = 0;
		lastDigitWidth = 0;
		int digitIndex = 0;
		long remainingValue = value;
		int digitOffsetX = 0;
		int initialOffset = 0;


		if(value != 0){
			// Digits come out least significant first; a negative value skips this loop and leaves
			// digitCount at 0.
			while(remainingValue > 0){
				digitValues[digitIndex] = (int) (remainingValue%10);


				remainingValue /= 10;

				displayedWidth += digitFrames[digitValues[digitIndex]].getWidth() * direction.x  + spacing ;
				lastDigitWidth = digitFrames[digitValues[0]].getWidth() * direction.x;
				digitIndex++;

				// Digits beyond the array's capacity are dropped, e.g. 12345 with three slots
				// shows 345.
				if(digitIndex >= digitValues.length)
					break;
			}
		}else{
			// Zero still shows one digit.
			digitValues[digitIndex] = 0;
			displayedWidth += digitFrames[digitValues[digitIndex]].getWidth() * direction.x  + spacing;
			// Here lastDigitWidth includes the spacing, unlike in the loop above.
			lastDigitWidth = displayedWidth;

			digitIndex++;
		}


		// Padding fills every remaining slot with a zero frame, so 42 in four slots shows 0042; it
		// is skipped when the value is zero.
		if(value > 0){
			if(padded)
				while(digitIndex < digitValues.length ){
					digitValues[digitIndex] = 0;
					displayedWidth += digitFrames[digitValues[digitIndex]].getWidth() * direction.x  + spacing;


					digitIndex++;
				}
		}




		displayedWidth = (int) ((displayedWidth - spacing) );//remove trailing space
		// Integer division, so an odd width rounds toward zero.
		initialOffset = -displayedWidth/2;

		this.digitCount = digitIndex;
		if(leftAligned){
			digitOffsetX  = (int) (lastDigitWidth /2f);//alignment point x = width
		}else{
			// A single centered digit keeps offset 0, putting its center on position.
			if(digitCount != 1)
				digitOffsetX  = (int) (initialOffset + lastDigitWidth /2f);//alignment point x = width
		}
		int digitOrder = 0;

		startOffset = digitOffsetX;

		// Walks from the most significant digit, so offsets grow toward the least significant;
		// each step adds half the current width, half the next digit's width and one spacing.
		for(digitOrder = digitCount-1;digitOrder >= 0;digitOrder--){
			digits[digitOrder].setSprite(digitFrames[digitValues[digitOrder]]);
			digits[digitOrder].setPositionXY(position.x,position.y);
			digits[digitOrder].setOffsetXY(digitOffsetX,0);
			float delta = digitFrames[digitValues[digitOrder]].getWidth() * 0.5f * direction.x;
			if(digitOrder == digitCount -1){
				// startOffset becomes the left edge of the first digit placed.
				startOffset -= delta;
			}
			if(digitOrder > 0)
				delta  += digitFrames[digitValues[digitOrder-1]].getWidth() * 0.5f * direction.x;

			digitOffsetX = (int) (digitOffsetX + (delta + spacing));
			// Both axes take direction.x, matching setDirectionScale, which sets them equal.
			digits[digitOrder].setDirectionXY(direction.x,direction.x);
			digits[digitOrder].setSize(digitSize);
			digits[digitOrder].setTint(tint);
			digits[digitOrder].setVisible2(isVisible());
			lastDigitWidth = digits[digitOrder].getScaledWidth();
		}
	}
	public int getTotalWidth() {
		return displayedWidth;
	}
	@Override
	public Actor copy() {
		// The copy's capacity is digits.length, so padding and longer values are limited
		// to that.
		NumberDisplay t = new NumberDisplay(position.x,position.y,digits.length,spacing);
		t.setDigitFrames(digitFrames);
		t.createDigitSprites();
		t.setValue(value);
		return t;
	}
	@Override
	public float getWidth() {

		return displayedWidth;
	}
	@Override
	public float getHeight() {

		// Reads digits[0], so createDigitSprites must have run.
		return digits[0].getScaledHeight();
	}
	@Override
	public void reset() {


	}
	public Node getSpriteSource() {

		return null;
	}
	SpriteActor createSprite(com.badlogic.gdx.graphics.g2d.TextureRegion whole,int left, int top, int width, int height){
		SpriteActor s = new SpriteActor(whole, new Vector2(left,top));
		s.setSize(width,height);
		return s;
	}


	public void setValue(long value){
		this.value = value;
		layoutDigits();
	}
	@Override
	public void setSprite(Node frame) {


	}
	@Override
	public void setTint(Color value) {

		super.setTint(value);
		// Only digits currently laid out are tinted; layoutDigits applies tint again to each digit
		// it places.
		for(int i = 0; i < digitCount; i++)
			digits[i].setTint(value);


	}
	public void setDigitFrames(Node[] frames) {

		digitFrames = frames;
	}
	@Override
	public boolean hitTest(float x, float y) {

		return false;
	}
	@Override
	public boolean isOffScreenLeft(OrthographicCamera camera) {

		return false;
	}
	public void setDirectionScale(float s) {

		direction.set(s,s);
	}
	public void setDigitSizeXY(float newX, float newY) {

		digitSize.set(newX,newY);
	}
	public void setDirectionFlip(boolean flipX, boolean flipY) {


	}
	@Override
	public void drawScaled(SpriteBatch batch) {

		for(int i = 0; i < digitCount; i++)
			digits[i].drawScaled(batch);
	}
	@Override
	public void setPosition(Vector2 position) {

		setPositionXY(position.x,position.y);
	}
	@Override
	public boolean hitTestAt(float x, float y, int pointer) {
		return false;
	}

	public void setSpacing(float value) {
		spacing = value;
	}

	public void setExtraSpeed(float value) {

	}

	public void setDigitSize(Vector2 newSize) {


		setDigitSizeXY(newSize.x,newSize.y);
	}
	public void setRotation(float angle) {


	}
	@Override
	public void setPositionXY(float x, float y) {

		position.set(x,y);

		// Moves every laid-out digit to the new position and reapplies digitSize; their x offsets
		// stay those of the last layout.
		updateOffsets();
	}
	@Override
	public void setVisible2(boolean value) {
		super.setVisible2(value);

		// Sprites past digitCount keep their own visibility, and drawScaled skips them.
		for(int i = 0; i < digitCount; i++)
			digits[i].setVisible2(value);


	}
	@Override
	public Node getSprite() {

		return null;
	}
	public void addRotation(float changeBy) {


	}
	public void setPadded(boolean value) {
		padded = value;

	}
	public void setLeftAligned(boolean value) {
		leftAligned = value;

	}
	@Override
	public void update(float dt) {
		super.update(dt);
		for(int i = 0; i < digitCount; i++)
			digits[i].update(dt);
	}
	@Override
	public float getRotation() {

		return 0;
	}
	@Override
	public boolean isFixed() {

		return leftAligned;
	}
	public float getExtraSpeed() {

		return 0;
	}
	public void createDigitSprites() {
		for(int i = 0; i < digits.length;i++){
			// Every slot starts on frame 0 with its own copy of the current position.
			digits[i] = new MovingSprite(digitFrames[0],new Vector2(position));
			digits[i].setVisible(true);
		}

	}
	public Vector2 getPosition2() {

		return position;
	}



	public void updateOffsets() {
		for(int i = digitCount-1; i >= 0 ; i--){
			digits[i].setPositionXY(position.x,position.y);
			digits[i].setSize(digitSize);
		}
	}
	public int getStartOffset() {
		return startOffset;
	}
	public float getLastDigitWidth() {
		return lastDigitWidth;
	}
}
