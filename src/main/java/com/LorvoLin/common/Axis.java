/*
 * Names the two dimensions, width and height, as plain enum constants.
 */
package com.LorvoLin.common;

public enum Axis {
    WIDTH,
    HEIGHT
}
