/*
 * Four states: increasing, decreasing, waiting, or none at all.
 */
package com.LorvoLin.common;

public enum Phase
{
	INCREASING,
	DECREASING,
    WAITING, 
	NONE
}
