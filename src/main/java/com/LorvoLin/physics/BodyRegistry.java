package com.LorvoLin.physics;

/**
 * Adds, removes, or inserts PhysicsActor bodies at a given index.
 */
public interface BodyRegistry {
    void addBody(PhysicsActor val);

    void removeBody(PhysicsActor body);

    void insertBody(PhysicsActor newBody, int index);

}
