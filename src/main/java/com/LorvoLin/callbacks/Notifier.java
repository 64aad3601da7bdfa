/*
 * Signals readiness, or failure along with an error message.
 */
package com.LorvoLin.callbacks;

public interface Notifier {
	void onReady();
	void onFailure(String error);
}
