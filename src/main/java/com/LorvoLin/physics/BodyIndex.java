/*
 * Pairs a PhysicsActor with an int index; the constructor fills both public fields through their
 * setters.
 */
package com.LorvoLin.physics;

public class BodyIndex {
    public BodyIndex(PhysicsActor body, int index) {
        this.setBody(body);
        this.setIndex(index);
    }

    public PhysicsActor body;
    public int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBody(PhysicsActor body) {
        this.body = body;
    }
}
