package com.LorvoLin.interfaces;

/**
 * Adds only isChecked to Display.
 */
public interface Checkable extends Display {

	boolean isChecked();
}
