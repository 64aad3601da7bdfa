/*
 * Thin wrapper over a named libGDX Preferences store: getters return the given default when a key
 * is missing, and every write or removal is flushed at once.
 */
package com.LorvoLin.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public abstract class PreferencesStore {
	protected Preferences prefs;

	/**
	 * Needs Gdx.app to exist, so it can only be built once the application has started; the name
	 * picks the store.
	 */
	public PreferencesStore(String name) {
		prefs = Gdx.app.getPreferences(name);
	}
	
	public float getFloat(String key, float defaultValue) {
		return prefs.getFloat(key, defaultValue);
	}
	
	/**
	 * Maps to the Preferences integer accessor.
	 */
	public int getInt(String key, int defaultValue) {
		return prefs.getInteger(key, defaultValue);
	}
	
	public long getLong(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}
	
	public String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}
	
	/**
	 * Wipes every key in this store, not just the ones this class wrote, and persists that at
	 * once.
	 */
	public void clearAll() {
		prefs.clear();
		prefs.flush();
	}
	
	public void remove(String key) {
		prefs.remove(key);
		prefs.flush();
	}
	
	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}
	
	/**
	 * Every put and remove calls prefs.flush() right after its change, so writing several keys repeats
	 * that call once per key.
	 */
	public void putFloat(String key, float value) {
		prefs.putFloat(key, value);
		prefs.flush();
	}
	
	public void putInt(String key, int value) {
		prefs.putInteger(key, value);
		prefs.flush();
	}
	
	public void putLong(String key, long value) {
		prefs.putLong(key, value);
		prefs.flush();
	}
	
	public void putString(String key, String value) {
		prefs.putString(key, value);
		prefs.flush();
	}
	
	public void putBoolean(String key, boolean value) {
		prefs.putBoolean(key, value);
		prefs.flush();
	}
}
