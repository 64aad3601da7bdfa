/*
 * Builds a yes/no confirmation dialog from nodes placed relative to an origin and turns touches
 * into a ConfirmResult. The setters create sprite widgets offset from the origin, and show and
 * hide flip the active flag that gates handleTouch. Subclasses supply update and draw. Each
 * handleTouch call starts again from None, so a Yes or No is reported only by the call that saw
 * the end touch.
 */
package com.LorvoLin.core;

import com.LorvoLin.interfaces.Node;
import com.LorvoLin.interfaces.SoundPlayer;
import com.LorvoLin.motion.DualSprite;
import com.LorvoLin.motion.SpriteActor;
import com.badlogic.gdx.math.Vector2;

public abstract class ConfirmDialog {
	 /**
	  * Dialog widgets
	  */
    protected SpriteActor caption;
    protected SpriteActor prompt;

	
	/**
	 * Widget offsets passed to the setters are added to this when each widget is created, so
	 * moving it later does not move widgets that already exist.
	 */
	protected Vector2 origin;
	protected DualSprite yesButton;
	protected DualSprite noButton;
	public enum ConfirmResult {
        None, Yes, No
    };
	protected boolean active;	
	protected boolean interactive;
	protected boolean visible;
	
	ConfirmResult result;
	SoundPlayer sounds;

	
	public ConfirmDialog(float x, float y, SoundPlayer sounds){
		this.origin = new Vector2(x, y);
		this.active = false;
		this.interactive = true;
		this.visible = true;
        this.sounds = sounds;
	}
    
	public abstract void update(float elapsed);
	
	public void show(){
		this.active = true;
	}
	
	public void hide(){
		this.active = false;		
	}
	
	public abstract void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch);
	

	public void setPrompt(Node node, float x, float y){
		this.prompt = createWidgetAt(node, x, y);
	}
	
	
	public void setCaption(Node node, float x, float y){
		this.caption = createWidgetAt(node, x, y);
	}	
	
	public void setYesButton(Node up, Node over, float x, float y) {
		// Create click target
        this.yesButton = this.createDualWidget(up, over, x, y);
        this.yesButton.setEnabled(true);

		// The button is registered for the start, drag and end phases, but handleTouch only treats
		// an end-phase hit as a choice.
		this.yesButton.addPointer(TouchPhase.TOUCH_START.getValue());
		this.yesButton.addPointer(TouchPhase.TOUCH_DRAG.getValue());
		this.yesButton.addPointer(TouchPhase.TOUCH_END.getValue());
	}
	
	public void setNoButton(Node up, Node over, float x, float y) {
		// Create click target
		this.noButton = this.createDualWidget(up, over,  x, y);		
		this.noButton.setEnabled(true);
        this.noButton.addPointer(TouchPhase.TOUCH_START.getValue());
		this.noButton.addPointer(TouchPhase.TOUCH_DRAG.getValue());
		this.noButton.addPointer(TouchPhase.TOUCH_END.getValue());
	}
	
	/**
	 * Both buttons are dereferenced while active, so both must be set before show(). If both
	 * report a hit on the same end touch, No wins and playSound(3) runs twice.
	 */
	public ConfirmResult handleTouch(int x, int y, int touchPhase){
		this.result = ConfirmResult.None;
		//Do widget clicks
	        if (this.active) {
	        	//yes button
	        	boolean button = this.yesButton.hitTestAt(x, y, touchPhase);
	        	// A hit in the start or drag phase still goes through hitTestAt but leaves the
	        	// result at None; only an end-phase hit selects Yes.
	        	if (touchPhase == TouchPhase.TOUCH_END.getValue() && button) {
	                   this.result = ConfirmResult.Yes;
                    this.sounds.playSound(3);
               }
                //no button
                button = this.noButton.hitTestAt(x, y, touchPhase);
                if (touchPhase == TouchPhase.TOUCH_END.getValue() && button) {
                    this.result = ConfirmResult.No;
                    this.sounds.playSound(3);
                }
	        }
        return this.result;
	}
	
	public Boolean isActive(){
		return this.active;
	}
	
	//Utilities
	SpriteActor createWidget(Node node, Vector2 vPos){
		SpriteActor widget = new SpriteActor(node, vPos);
		widget.setVisible(true);
		return widget;
	}
	
	/**
	 * Both sprites of the pair share one position, the origin plus the offset; e.g. origin (100,
	 * 50) with offset (10, -5) places them at (110, 45).
	 */
	DualSprite createDualWidget(Node up, Node over, float x, float y) {
		Vector2 vPos = new Vector2(this.origin.x + x,  this.origin.y + y);
        SpriteActor widget = this.createWidget(up, vPos);
        SpriteActor disabled = this.createWidget(over, vPos);
		return new DualSprite (widget, disabled); 
	}
	
	/**
	 * Uses the same placement as createDualWidget but for a single sprite, while createWidget
	 * takes a position that is already absolute.
	 */
	SpriteActor createWidgetAt(Node node, float x, float y){
		Vector2 vPos = new Vector2(x + this.origin.x,  y + this.origin.y); 
		SpriteActor widget = new SpriteActor(node, vPos);
		widget.setVisible(true);
		return widget;
	}
}
