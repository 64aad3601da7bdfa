package com.LorvoLin.interfaces;

import com.LorvoLin.core.Oscillator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

/**
 * Adds steering setters such as target, velocity, force, friction and speed limit to Movable,
 * which already brings in Display.
 */
public interface Controllable extends Display, Movable {

	void setTarget(Vector2 target);
	void setVelocity(float x, float y);
	void setVelocity(Vector2 velocity);
	void setForce(float x, float y);
	void setLocked(boolean lock);
	void setDelay(float delay);
	
	void setOscillator(Oscillator oscillator);
	void setBlocked(boolean b);
	void setFriction(float x);
	void setInverted(boolean yes);
	void setRange(float range);

	void setLatched(boolean b);
	/**
	 * getAngle and setTint repeat Actor's signatures, reached through Movable, so one
	 * implementation covers each.
	 */
	float getAngle();
	void setHighlight(Color color);
	void setTint(Color tint);
	
	void stop();
	void setSpeedLimit(float limit);


}
