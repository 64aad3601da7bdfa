/*
 * Twelve enemy kind constants with no numeric values or lookup map.
 */
package com.LorvoLin.common;

public enum EnemyType {
    BAT,
    EVILOSEYES,
    PORCUEYES,
    LASER,
    OWLEYES,
    FAN,
    PORTALIN,
    PORTALOUT,
    SLIDEBAT,
    SNAIL,
    SNAILEYES,
    Z1
}
