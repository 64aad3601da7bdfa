/*
 * One callback entry point: an id picks the callback and data carries its payload.
 */
package com.LorvoLin.callbacks;

/**
 * data is typed Object, so implementations must check its type before casting.
 */
public interface CallbackHandler {
	public boolean handle(int callbackId, Object data);
}
