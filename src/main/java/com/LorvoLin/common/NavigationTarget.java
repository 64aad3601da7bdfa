/*
 * Four plain constants: next, previous, exit, and NONE for no target.
 */
package com.LorvoLin.common;

public enum NavigationTarget {
    NEXT,
    PREVIOUS,
    EXIT,
    NONE
}
