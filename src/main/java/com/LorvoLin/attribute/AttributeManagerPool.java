/*
 * Holds a fixed array of AttributeManagers that share one PreferencesStore, one per index under a
 * common prefix. Each manager is built, given the same default attributes and loaded during
 * construction. saveAll and clearAllPreferences then act on every manager in turn.
 */
package com.LorvoLin.attribute;

import com.LorvoLin.common.ScoreSource;
import com.LorvoLin.common.UserRole;
import com.LorvoLin.common.ValueType;
import com.LorvoLin.core.PreferencesStore;

public class AttributeManagerPool
{
    AttributeManager[] managers;

    /**
     * Manager i is named prefix + "_" + i, for example "save_2". Defaults are registered before
     * loadAll, so stored values replace them and missing keys keep them.
     */
    public AttributeManagerPool(int count, String prefix, PreferencesStore preferenceStore)
    {
        managers = new AttributeManager[count];
        for (int i = 0; i < count; i++) {
            managers[i] = new AttributeManager(preferenceStore, prefix + "_" + String.valueOf(i));
            registerDefaults(managers[i]);
            managers[i].loadAll();
        }
    }

    public AttributeManager getManager(int i)
    {
        // Indexes wrap, so with 3 managers getManager(4) returns manager 1; a negative i still
        // throws.
        return managers[i % managers.length];
    }

    public void reset()
    {

    }

    public void swap(int first, int second)
    {
        // Only the array slots move, not the names, so after swap(0, 1) slot 0 holds the manager
        // named prefix_1, which still saves under its own keys.
        AttributeManager attributeManager = managers[first];
        managers[first] = managers[second];
        managers[second] = attributeManager;
    }

    public void copyInto(int i, AttributeManager attributeManager)
    {
        // Unlike getManager, this does not wrap, so i must be from 0 to size() - 1.
        managers[i].copyFrom(attributeManager);
    }

    void registerDefaults(AttributeManager attributeManager)
    {
        attributeManager.registerAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT);
        attributeManager.registerAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT);
        attributeManager.registerAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT);
        attributeManager.registerAttribute(ScoreSource.COINS, ValueType.INT);
        // Added rather than registered, so SOURCE starts at the player role's value. loadAll then
        // keeps that value when no int is stored, because INT loads fall back to the current
        // value.
        attributeManager.addAttribute(ScoreSource.SOURCE, ValueType.INT, UserRole.PLAYER.getValue());
    }

    public void clearAllPreferences()
    {
        for (int i = 0; i < managers.length; i++) {
            managers[i].clearPreferences();
        }
    }

    public void saveAll()
    {
        for (int i = 0; i < managers.length; i++) {
            managers[i].saveAll();
        }
    }

    public int size()
    {
        return managers.length;
    }
}
