package com.LorvoLin.interfaces;

import com.badlogic.gdx.math.ad;

/**
 * A single getter that returns the position as an ad.
 */
public interface Positioned {

	ad getPosition();
}
