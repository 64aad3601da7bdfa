package com.LorvoLin.base;

/**
 * An element kept in the children and listeners lists of a SpriteAnimator.
 */
public interface Element {
}
