/*
 * Holds a joint type and the two PhysicsActor bodies it links, all public fields.
 */
package com.LorvoLin.physics;

public class JointLink {
    public JointType type;
    public PhysicsActor bodyA;
    public PhysicsActor bodyB;

    public JointLink(JointType type, PhysicsActor bodyA, PhysicsActor bodyB) {
        this.bodyA = bodyA;
        this.bodyB = bodyB;
        this.type = type;
    }
}
