package com.LorvoLin.callbacks;

/**
 * Life cycle hooks of a screen; none takes arguments or returns a result, except update.
 */
public interface Refreshable {
	void stop();
	void update(float delta);
	void begin();
	void finish();
	void reset();
	void dispose();
}
