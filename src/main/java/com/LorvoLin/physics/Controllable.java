/*
 * Declares the activation, movement, reset and disposal calls an implementing physics object
 * provides.
 */
package com.LorvoLin.physics;

public interface Controllable {
    void setActive(boolean isActive);

    void applyImpulse(float x, float y);

    void setVelocity(float x, float y);

    void reset();

    void setPosition(float x, float y);

    boolean isActive();

    void dispose();
}
