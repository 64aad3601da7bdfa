/*
 * Hooks run on start, stop and reset, none taking arguments.
 */
package com.LorvoLin.callbacks;

public interface Stateful {
	void onStart();
	void onStop();
	void onReset();
}
