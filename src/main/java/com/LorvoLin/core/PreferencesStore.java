package com.LorvoLin.core;

import com.badlogic.gdx.h;
import com.badlogic.gdx.q;

/**
 * Opens one store by name. The typed getters pass the default straight through.
 */
public abstract class PreferencesStore {
	protected q prefs;

	public PreferencesStore(String name) {
		prefs = h.a.d(name);
	}
	
	public float getFloat(String key, float defaultValue) {
		return prefs.b(key, defaultValue);
	}
	
	public int getInt(String key, int defaultValue) {
		return prefs.b(key, defaultValue);
	}
	
	public long getLong(String key, long defaultValue) {
		return prefs.b(key, defaultValue);
	}
	
	public String getString(String key, String defaultValue) {
		return prefs.b(key, defaultValue);
	}
	
	public void clearAll() {
		prefs.b();
		prefs.c();
	}
	
	public void remove(String key) {
		prefs.g(key);
		prefs.c();
	}
	
	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.b(key, defaultValue);
	}
	
	/**
	 * Every put and remove calls prefs.c() right after its change, so writing several keys repeats
	 * that call once per key.
	 */
	public void putFloat(String key, float value) {
		prefs.a(key, value);
		prefs.c();
	}
	
	public void putInt(String key, int value) {
		prefs.a(key, value);
		prefs.c();
	}
	
	public void putLong(String key, long value) {
		prefs.a(key, value);
		prefs.c();
	}
	
	public void putString(String key, String value) {
		prefs.a(key, value);
		prefs.c();
	}
	
	public void putBoolean(String key, boolean value) {
		prefs.a(key, value);
		prefs.c();
	}
}
