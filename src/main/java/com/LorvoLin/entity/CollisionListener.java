/*
 * Runs the physics world and also serves as its own Box2D contact listener. Each callback reads
 * the BodyIndex stored as user data on both bodies, finds which side is the player and passes the
 * player body first to a handler picked by the other side's entity type. Coin, enemy and force
 * contacts are reported to the registry. Platform contacts are tracked on the car: touching a
 * platform can reset a moving platform or start a block break, and leaving it can dispose a moving
 * platform. setHandler must run before any coin, enemy or force contact, since registry is used
 * without a null check.
 */
package com.LorvoLin.entity;

import com.LorvoLin.RapidCarRush.PlayerCar;
import com.LorvoLin.physics.BodyIndex;
import com.LorvoLin.physics.BodyRegistry;
import com.LorvoLin.physics.Controllable;
import com.LorvoLin.physics.PhysicsActor;
import com.LorvoLin.physics.PhysicsConstants;
import com.LorvoLin.physics.PhysicsWorld;
import com.LorvoLin.common.LevelObjectType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.ContactListener;

public class CollisionListener extends PhysicsWorld implements
        ContactListener {

    BodyRegistry registry;

    public CollisionListener() {
        super(0.025f, PhysicsConstants.TIME_STEP, 8, 3);
        PhysicsConstants.initVertexTables();
        // Registers this object with the world, so Box2D calls beginContact, endContact, preSolve
        // and postSolve here.
        world.setContactListener(this);
        destroyAll();
        updatesEnabled = false;
        refresh();
    }

    private void refresh() {
        destroyAll();
    }

    void onNoOp(PhysicsActor actor1, PhysicsActor actor2) {
    }

    void onPlayerCoin(PhysicsActor actor1, PhysicsActor
            actor2) {
        PlayerCar car = (PlayerCar) actor1;
        // Every player handler ignores contacts while isReadyToStart is true on the car.
        if (!car.isReadyToStart()) {
            // The coin body is removed through the registry before the COIN contact is reported.
            registry.removeBody(actor2);
            registry.onContact(actor2, EntityType.COIN.getValue());
        }
    }

    void onPlayerPlatform(PhysicsActor actor1, PhysicsActor
            actor2) {
        PlayerCar car = (PlayerCar) actor1;
        if (!car.isReadyToStart()) {
            // Paired with removeContact in onPlayerLeavesPlatform, so the car's contact set
            // follows the platforms it is touching.
            car.addContact(actor2);
            // Bodies on either moving-platform layer must implement Controllable, or this cast
            // throws.
            if (actor2.getLayer() == LevelObjectType.PLATFORM_UP.getValue()
                    || actor2.getLayer() == LevelObjectType.PLATFORM_DOWN
                    .getValue()) {
                ((Controllable) actor2).reset();
            }
            // A body on the BREAKINGBLOCK layer must be a BreakingBlock. Its startBreak starts a
            // break only when one is not already running.
            if (actor2.getLayer() == LevelObjectType.BREAKINGBLOCK.getValue())
                ((BreakingBlock) actor2).startBreak();
        }
    }

    /**
     * Holds the registry used by the coin, enemy and force handlers.
     */
    public void setHandler(BodyRegistry handler) {
        registry = handler;
    }


    /**
     * Reports the force body with the FORCE type value. Nothing else changes here.
     */
    void onPlayerForce(PhysicsActor actor1, PhysicsActor actor2) {
        if (!((PlayerCar) actor1).isReadyToStart()) {
            registry.onContact(actor2, EntityType.FORCE.getValue());
        }
    }

    /**
     * Reports the enemy body with the ENEMY type value. The collision response itself is switched
     * off in preSolve.
     */
    void onPlayerEnemy(PhysicsActor actor1, PhysicsActor actor2) {
        if (!((PlayerCar) actor1).isReadyToStart()) {
            registry.onContact(actor2, EntityType.ENEMY.getValue());
        }
    }

    /**
     * Mirrors onPlayerPlatform, but has no breaking-block case, so leaving a block does not stop a
     * break that has already started.
     */
    void onPlayerLeavesPlatform(PhysicsActor actor1, PhysicsActor
            actor2) {
        PlayerCar car = (PlayerCar) actor1;
        if (!car.isReadyToStart()) {
            car.removeContact(actor2);
            if (actor2.getLayer() == LevelObjectType.PLATFORM_UP.getValue()
                    || actor2.getLayer() == LevelObjectType.PLATFORM_DOWN
                    .getValue()) {
                ((Controllable) actor2).dispose();
            }
        }
    }

    @Override
    public void beginContact(Contact contact) {
        // Both sides must carry a BodyIndex, since this method has no null check, unlike endContact.
        BodyIndex indexA = (BodyIndex) contact.getFixtureA().getBody()
                .getUserData();
        BodyIndex indexB = (BodyIndex) contact.getFixtureB().getBody()
                .getUserData();
        final int PLAYER = EntityType.PLAYER.getValue();
        final int PLATFORM = EntityType.PLATFORM.getValue();
        final int COIN = EntityType.COIN.getValue();
        final int ENEMY = EntityType.ENEMY.getValue();
        final int FORCE = EntityType.FORCE.getValue();

        // the player may be on either side of the contact
        if (indexA.index == PLAYER) {
            // The checks are not chained with else, but at most one can match because indexB.index
            // holds a single value. For example, with A=COIN and B=PLAYER the second branch runs
            // onPlayerCoin(B.body, A.body).
            if (indexB.index == PLATFORM)
                onPlayerPlatform(indexA.body, indexB.body);
            if (indexB.index == COIN)
                onPlayerCoin(indexA.body, indexB.body);
            if (indexB.index == ENEMY)
                onPlayerEnemy(indexA.body, indexB.body);
            if (indexB.index == FORCE)
                onPlayerForce(indexA.body, indexB.body);
        } else if (indexB.index == PLAYER) {
            if (indexA.index == PLATFORM)
                onPlayerPlatform(indexB.body, indexA.body);
            if (indexA.index == COIN)
                onPlayerCoin(indexB.body, indexA.body);
            if (indexA.index == ENEMY)
                onPlayerEnemy(indexB.body, indexA.body);
            if (indexA.index == FORCE)
                onPlayerForce(indexB.body, indexA.body);
        }
    }

    @Override
    public void endContact(Contact contact) {
        BodyIndex indexA = (BodyIndex) contact.getFixtureA().getBody()
                .getUserData();
        BodyIndex indexB = (BodyIndex) contact.getFixtureB().getBody()
                .getUserData();
        // Contacts where either body has no BodyIndex are ignored. Only the player leaving a
        // platform is handled; coin, enemy and force contacts ending do nothing.
        if (indexA != null && indexB != null) {
            final int PLAYER = EntityType.PLAYER.getValue();
            final int PLATFORM = EntityType.PLATFORM.getValue();

            if (indexA.index == PLAYER) {
                if (indexB.index == PLATFORM)
                    onPlayerLeavesPlatform(indexA.body, indexB.body);
            } else if (indexB.index == PLAYER) {
                if (indexA.index == PLATFORM)
                    onPlayerLeavesPlatform(indexB.body, indexA.body);
            }
        }
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }

    @Override
    public void preSolve(Contact contact,
                                  Manifold oldManifold) {
        // player and enemy pass through each other
        BodyIndex indexA = (BodyIndex) contact.getFixtureA().getBody()
                .getUserData();
        BodyIndex indexB = (BodyIndex) contact.getFixtureB().getBody()
                .getUserData();
        final int PLAYER = EntityType.PLAYER.getValue();
        final int ENEMY = EntityType.ENEMY.getValue();
        // The pair is checked in both orders, as in beginContact.
        if (indexA.index == PLAYER) {
            if (indexB.index == ENEMY) {
                // Box2D disables a contact only for the current step, so preSolve repeats this on
                // every step while the two bodies overlap.
                contact.setEnabled(false);
            }
        } else if (indexB.index == PLAYER) {
            if (indexA.index == ENEMY) {
                contact.setEnabled(false);
            }
        }
    }
}
