/*
 * Abstract base for multi-pointer touch screens: it keeps one TouchTracker and one world-space
 * Vector3 per pointer slot, and render polls libGDX input each frame to feed both. Subclasses
 * supply the lifecycle, selection and finish logic, while suspend and resume only flip a flag they
 * can check.
 */
package com.LorvoLin.core;

import com.LorvoLin.callbacks.Refreshable;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public abstract class MultiTouchArea implements Refreshable {
	protected TouchTracker[] touches;

	protected static int MAX_POINTERS = 5;
	
	protected boolean suspended;
	
	protected int capacity;

	public Vector3[] transforms;
	
	protected SpriteBatch batch;
	
	public boolean active;
	
	protected int currentIndex;
	
	protected int nextScreen;
	

	/**
	 * maxCount fixes how many pointer slots exist, and every tracker gets the same timeout
	 * duration.
	 */
	public MultiTouchArea(int maxCount, float duration) {
		capacity = maxCount;
		transforms = new Vector3[capacity];
		touches = new TouchTracker[capacity];
		
		batch = new SpriteBatch();
		
		for(int i=0; i < capacity; i++) {
			transforms[i] = new Vector3();
			touches[i] = new TouchTracker(duration);
		}
		
		currentIndex = 0;
	}

	void updateTouch(int pointer, float x, float y, boolean down, float delta) {
		touches[pointer].update((int)x, (int)y, down, delta);
	}

	/**
	 * Pointer i's screen position is unprojected into transforms[i], but the tracker gets the raw
	 * screen values, so trackers work in pixels and transforms in world units.
	 */
	public void render(OrthographicCamera camera, float delta) {
		int x = 0, y = 0;
		for(int i=0; i < transforms.length; i++) {
			x = Gdx.input.getX(i);
			y = Gdx.input.getY(i);
			
			transforms[i].set(x,y,0);
			camera.unproject(transforms[i]);
			
			boolean down = Gdx.input.isTouched(i);
			updateTouch(i, x, y, down, delta);
		}
	}

	@Override
	public abstract void update(float delta); 
	@Override
	public abstract void begin();
	@Override
	public abstract void finish();
	@Override
	public abstract void reset();

	@Override
	public abstract void dispose();

	public abstract boolean isFinished();

	public abstract void select(int index);

	public abstract void deselect(int index);
	
	public void resume() {
		this.suspended=false;
	}
	
	public void suspend() {
		this.suspended=true;
	}
	
	public boolean isSuspended() {
		return this.suspended;
	}
	
	public int getNextScreen() {
		return nextScreen;
	}
}
