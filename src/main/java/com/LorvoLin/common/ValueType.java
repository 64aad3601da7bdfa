/*
 * Kinds of stored value: int, float, long, boolean or string.
 */
package com.LorvoLin.common;

public enum ValueType {
	INT,
	FLOAT,
	LONG,
	BOOLEAN,
	STRING
}
