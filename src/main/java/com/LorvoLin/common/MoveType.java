/*
 * Three plain constants: translational, rotational, or both kinds of movement, without values.
 */
package com.LorvoLin.common;

public enum MoveType {
    TRANSLATIONAL,
    ROTATIONAL,
    BOTH
}
