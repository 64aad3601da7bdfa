/*
 * Contract for entity storage: creating, loading, finding and spawning entities by name, id or
 * cache position, plus callback and listener hookup and map and entity pair checks.
 */
package com.LorvoLin.callbacks;

import com.LorvoLin.interfaces.Entity;
import com.LorvoLin.core.PreferencesStore;

public interface DataStore {
	void addCallback(CallbackHandler handler);
	void clear();
	Entity createEntity(String name); 
	Entity createEntityWithId(String prefKey, long id);
	Entity findEntity(int itemId);
	Entity loadEntity(String prefName);
	void setListener(PreferencesStore listener);
	boolean checkPair(String mapName, String entityName);
	Entity spawnEntity(long entityId, int cachePosition);
	boolean isValidPair(String mapName, String entityName);
}
