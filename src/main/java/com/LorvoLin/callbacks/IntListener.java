/*
 * Receives integer values, keeping a value change apart from a selection.
 */
package com.LorvoLin.callbacks;

public interface IntListener {
	void onChange(int value);
	void onSelect(int value);
}
