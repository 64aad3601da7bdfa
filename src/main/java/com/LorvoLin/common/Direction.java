/*
 * Four plain constants for left, right, up and down, carrying no data.
 */
package com.LorvoLin.common;

public enum Direction {
    LEFT,
    RIGHT,
    UP,
    DOWN
}
