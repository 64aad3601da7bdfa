package com.LorvoLin.physics;

/**
 * Adds or removes PhysicsActor bodies, and handles the player's contact with one, given its
 * EntityType value.
 */
public interface BodyRegistry {
    void addBody(PhysicsActor val);

    void removeBody(PhysicsActor body);

    void onContact(PhysicsActor body, int entityType);

}
