/*
 * Names which end of a range is meant: minimum or maximum.
 */
package com.LorvoLin.common;

public enum Bound {
	Min,
	Max
}
