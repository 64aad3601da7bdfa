/*
 * Shows one of several pages that share one position and moves to the next page when a touch ends
 * on the current one. Most setters and per-frame calls are passed on to every page, while drawing,
 * hit testing and isFixed use only the current page. Nothing is drawn until setEnabled(true),
 * because enabled starts false.
 */
package com.LorvoLin.motion;

import com.LorvoLin.common.Side;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.interfaces.Checkable;
import com.LorvoLin.interfaces.Hittable;
import com.LorvoLin.interfaces.Movable;
import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * A group of pages sharing one position. Only the current page
 * is drawn; a completed touch on it advances to the next page.
 *
 */
public class PageGroup implements Hittable {

	boolean enabled;	
	boolean touched;
	boolean pressed;
	int id;
	protected Vector2 position;
	List<Movable> pages;
	int currentIndex;
	boolean visible;
	
	public PageGroup(float x, float y)
	{
		position = new Vector2(x, y);
		pages = new ArrayList<Movable>();
		currentIndex = 0;
		visible = true;
	}
	
	@Override
	public int getId()
	{
		return id;
	}
	
	@Override
	public void reset()
	{		
		currentIndex = 0;
	}
	
	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public boolean isShown() {
		return enabled;
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	public void addPage(Node s, int index)
	{
		MovingSprite page = new MovingSprite(s, position);
		page.setIndex(index);
	
		// The index must be between 0 and the current size; pages at or after it shift up by one.
		pages.add(index, page);
	}

	@Override
	public void attach(Checkable checkable, Side side, float width) {
		for(Movable page : pages) {
			page.attach(checkable, side, width);
		}
	}

	@Override
	public void setPressed(boolean pressed) {
		this.pressed = pressed;
		
		for(Movable page : pages)	
		{
			page.setPressed(this.pressed);
		}		
	}
	@Override
	public boolean hitTest(float x, float y) {				
		return false;
	}

	public void setCurrentIndex(int index) {
		// floorMod wraps any index into range, e.g. -1 with three pages gives 2; with no pages it
		// throws ArithmeticException.
		currentIndex = Math.floorMod(index, pages.size());
	}
	
	@Override
	public void drawScaled(SpriteBatch sb)
	{
		if(enabled && pages.size() > 0 && currentIndex < pages.size()) {		
			pages.get(currentIndex).drawScaled(sb);
		}
	}
	

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;

		for(Movable page : pages)	{
			// Visibility reaches the pages as their enabled flag, while this group's own drawing
			// follows its enabled flag.
			page.setEnabled(this.visible);
		}
	}

	@Override
	public boolean hitTestAt(float x, float y, int state) {
		touched = false;
		
		// States at or below the no-touch value clear the hit flag and skip the pages.
		if(state <= TouchPhase.NO_TOUCH.getValue()) return touched;
		
		boolean result = false;
		
		// At least one page must exist, or this get throws IndexOutOfBoundsException.
		result = pages.get(currentIndex).hitTestAt(x, y, state);
		
		if(state == TouchPhase.TOUCH_END.getValue()) {
			if(result) {
				touched = true;
				// Only a completed touch advances the page; with three pages, index 2 wraps to 0.
				currentIndex = (currentIndex + 1) % pages.size();
			}
		}

		return touched;
	}

	
	@Override
	public boolean wasHit()
	{
		return touched;
	}

	@Override
	public void setLayer(int layer) {
		
		for(Movable page : pages) {
			page.setLayer(layer);
		}
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public void clearPointers() {
		
		for(Movable page : pages) {
			page.clearPointers();
		}
	}

	@Override
	public void addPointer(int state) {
		
		for(Movable page : pages) {
			page.addPointer(state);
		}
	}

	@Override
	public void setEnabled(boolean b) {
		this.enabled = b;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	@Override
	public void update(float dt) {
		
		// Pages that are not current are updated and laid out too, so they stay in step for when
		// they are shown.
		for(Movable page : pages) {
			page.update(dt);
			page.layout();
		}
	}

	@Override
	public boolean isFixed() {
		return pages.get(currentIndex).isFixed();
	}

	@Override
	public boolean isPressed() {
		return pressed;
	}

	@Override
	public void layout() {
		
		for(Movable page : pages) {
			page.layout();
		}
	}

}
