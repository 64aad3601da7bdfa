package com.LorvoLin.physics;

/**
 * Tells which ShapeData fields describe a shape's geometry.
 */
public enum ShapeType {
    CIRCLE,    // Circular shape using radius
    RECTANGLE, // Rectangular shape using width and height
    POLYGON,   // Arbitrary polygon using vertices
    EDGE       // Line segment or boundary edge
}
