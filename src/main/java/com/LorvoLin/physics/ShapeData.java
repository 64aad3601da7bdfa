/*
 * A plain mutable holder for a shape description behind the Shaped interface, starting as a
 * RECTANGLE at (0, 0) with zero sizes. Getters return the stored objects themselves, so the
 * position vector and the vertex array are shared with callers.
 */
package com.LorvoLin.physics;

import com.LorvoLin.interfaces.Shaped;
import com.badlogic.gdx.math.Vector2;

public class ShapeData implements Shaped {
    Vector2 position;
    float radius, width, height;
    ShapeType shapeType;
    Vector2[] vertices;
    int objectType, enabled;

    public ShapeData() {
        this.position = new Vector2();
        this.shapeType = ShapeType.RECTANGLE;
    }

    @Override
    public Vector2 getPosition() {
        return this.position;
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Writes into the existing vector, so a Vector2 obtained earlier from getPosition sees the new
     * coordinates.
     */
    public void setPosition(float x, float y) {
        this.position.set(x, y);
    }

    @Override
    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    @Override
    public void setShape(ShapeType shapeType) {
        this.shapeType = shapeType;
    }

    @Override
    public void setVertices(Vector2[] vertices) {
        // The array is stored as given.
        this.vertices = vertices;
    }

    @Override
    public float getRadius() {
        return this.radius;
    }

    @Override
    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    @Override
    public float getWidth() {
        return this.width;
    }


    @Override
    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public Vector2[] getVertices() {
        return this.vertices;
    }

    @Override
    public int getObjectType() {
        return this.objectType;
    }

    @Override
    public float getHeight() {
        return this.height;
    }

    @Override
    public ShapeType getShape() {
        return this.shapeType;
    }

    /**
     * enabled is an int flag: only exactly 1 counts, so 0, 2 or -1 return false, as does a new
     * instance.
     */
    @Override
    public boolean hasSize() {
        return this.enabled == 1;
    }
}
