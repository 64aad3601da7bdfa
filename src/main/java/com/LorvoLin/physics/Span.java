package com.LorvoLin.physics;

import com.badlogic.gdx.math.ad;

public class Span {
	ad position;
	float width;

	public Span(ad _position, float _width) {
		// The position is copied, so changes to the caller's vector do not move the span.
		position = new ad(_position);
		width = _width;
	}

	public float getLeft() {
		// Spans extend half the width each side of the centre: width 40 centred at 100 covers 80
		// to 120.
		return position.d - width / 2f;
	}

	public float getRight() {
		return position.d + width / 2f;
	}

}
