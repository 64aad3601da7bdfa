/*
 * Position within a sequence: none, start, middle or end.
 */
package com.LorvoLin.common;

public enum Stage {
	NONE,
	START, 
	MIDDLE,
	END
}
