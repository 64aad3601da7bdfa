/*
 * Holds a horizontal extent centred on a position, and copies that vector so later changes to the
 * caller's vector do not move it.
 */
package com.LorvoLin.physics;

import com.badlogic.gdx.math.Vector2;

public class Span {
	Vector2 position;
	float width;

	public Span(Vector2 _position, float _width) {
		position = new Vector2(_position);
		width = _width;
	}

	public float getLeft() {
		return position.x - width / 2f;
	}

	public float getRight() {
		return position.x + width / 2f;
	}

}
