package com.LorvoLin.interfaces;

import com.LorvoLin.common.Platform;
import com.LorvoLin.core.PreferencesStore;

/**
 * Extends Counter, so every session must also implement increment, add, set, reset, commit,
 * rollback and decrement.
 */
public interface Session extends Counter {

	void load(PreferencesStore prefs);
	void put(String id, String data);
	void start();
	void stop();
	void pause();
	void resume();
	void finish();
	
	boolean isRunning();
	boolean isPaused();
	
	void save();
	void clearData();
	void reload();
	int getScore();
	void restart();
	
	Platform getPlatform();
	boolean isConnected();
	void connect();

	boolean isReady();
	void disconnect();
	
}
