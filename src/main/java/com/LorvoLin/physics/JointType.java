/*
 * Names the two joint kinds, revolute and distance, that a JointLink can carry.
 */
package com.LorvoLin.physics;

public enum JointType {REVOLUTE, DISTANCE}
