package com.LorvoLin.physics;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

/**
 * Builds Box2D joints in a single World. There is one reused builder per joint type, so only one
 * build of each type can be in progress at a time.
 */
public class JointFactory {
    private DistanceJointBuilder distanceBuilder;
    private RevoluteJointBuilder revoluteBuilder;

    final World world;

    public JointFactory(World world) {
        this.world = world;
        this.distanceBuilder = new DistanceJointBuilder();
        this.revoluteBuilder = new RevoluteJointBuilder();
    }

    public DistanceJointBuilder distanceJoint() {
        // Each call replaces the definition, so settings from the previous joint never carry over
        // to the next one.
        distanceBuilder.reset();
        return distanceBuilder;
    }

    public RevoluteJointBuilder revoluteJoint() {
        revoluteBuilder.reset();
        return revoluteBuilder;
    }

    // ----------------------------------------------------------------------
    // Shared joint settings (body references and collision flag)
    // ----------------------------------------------------------------------
    private class JointDefBuilder {
        JointDef def;

        // Assign the first body connected by the joint.
        public JointDefBuilder setBodyA(Body bodyA) {
            def.bodyA = bodyA;
            return this;
        }

        // Assign the second body connected by the joint.
        public JointDefBuilder setBodyB(Body bodyB) {
            def.bodyB = bodyB;
            return this;
        }

        // If true, collisions between the two jointed bodies are allowed.
        public JointDefBuilder setCollideConnected(boolean collide) {
            def.collideConnected = collide;
            return this;
        }

        public void setDef(JointDef def) {
            this.def = def;
        }
    }

    // ==========================================================================
    // DistanceJointBuilder
    // ==========================================================================

    public class DistanceJointBuilder {
        private com.badlogic.gdx.physics.box2d.joints.DistanceJointDef definition;
        private JointDefBuilder defBuilder = new JointDefBuilder(); // generic joint properties (bodies, collision flag)

        private void reset() {
            this.definition = new com.badlogic.gdx.physics.box2d.joints.DistanceJointDef();
            // This must follow the new definition. Otherwise the shared settings would land on an
            // older object than the one build() hands to the world.
            defBuilder.setDef(definition);
        }

        public DistanceJointBuilder setLength(float length) {
            definition.length = length;
            return this;
        }

        public DistanceJointBuilder setDampingRatio(float dampingRatio) {
            definition.dampingRatio = dampingRatio;
            return this;
        }

        public DistanceJointBuilder setFrequency(float frequency) {
            definition.frequencyHz = frequency;
            return this;
        }

        public DistanceJointBuilder setBodyA(Body bodyA) {
            defBuilder.setBodyA(bodyA);
            return this;
        }

        public DistanceJointBuilder setBodyB(Body bodyB) {
            defBuilder.setBodyB(bodyB);
            return this;
        }

        public DistanceJointBuilder setCollideConnected(boolean collide) {
            defBuilder.setCollideConnected(collide);
            return this;
        }

        // Finalise and create the joint in the world.
        public Joint build() {
            // build does not reset. Calling it again without a new distanceJoint() call creates a
            // second joint with the same settings.
            return world.createJoint(definition);
        }
    }

    // ==========================================================================
    // RevoluteJointBuilder – builds a pin (revolute) joint
    // ==========================================================================
    public class RevoluteJointBuilder {
        private RevoluteJointDef definition;                        // actual joint definition
        private JointDefBuilder defBuilder = new JointDefBuilder(); // base joint data

        private void reset() {
            this.definition = new RevoluteJointDef();
            defBuilder.setDef(definition);
        }

        // Anchor point applied to bodyA in local coordinates.
        public RevoluteJointBuilder setAnchorA(float x, float y) {
            definition.localAnchorA.set(x, y);
            return this;
        }

        // Anchor point applied to bodyB in local coordinates.
        public RevoluteJointBuilder setAnchorB(float x, float y) {
            definition.localAnchorB.set(x, y);
            return this;
        }

        // Enable angle limits; both angles are given in degrees and stored in radians.
        public RevoluteJointBuilder setLimits(float lowerAngle, float upperAngle) {
            definition.enableLimit = true;
            definition.lowerAngle = lowerAngle * MathUtils.degreesToRadians;
            definition.upperAngle = upperAngle * MathUtils.degreesToRadians;
            return this;
        }

        // Enable the motor; the speed is given in degrees per second and stored in radians.
        public RevoluteJointBuilder setMotor(float motorSpeed, float maxMotorTorque) {
            definition.enableMotor = true;
            definition.maxMotorTorque = maxMotorTorque;
            // Only the speed is scaled by π/180, and the torque is stored unchanged; for
            // example, 90 becomes about 1.571.
            definition.motorSpeed = motorSpeed * MathUtils.degreesToRadians;
            return this;
        }

        public RevoluteJointBuilder setBodyA(Body bodyA) {
            defBuilder.setBodyA(bodyA);
            return this;
        }

        public RevoluteJointBuilder setBodyB(Body bodyB) {
            defBuilder.setBodyB(bodyB);
            return this;
        }

        public RevoluteJointBuilder setCollideConnected(boolean collide) {
            defBuilder.setCollideConnected(collide);
            return this;
        }

        public Joint build() {
            // As with the distance builder, calling build again without a new revoluteJoint() call
            // creates a second joint with the same settings.
            return world.createJoint(definition);
        }
    }
}
