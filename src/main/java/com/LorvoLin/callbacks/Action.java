/*
 * Callback with a single completion hook that takes no arguments.
 */
package com.LorvoLin.callbacks;

public interface Action {
	void onComplete();
}
