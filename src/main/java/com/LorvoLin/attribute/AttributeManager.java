/*
 * Keeps a named set of typed values keyed by ScoreSource and mirrors them to a PreferencesStore.
 * Values live in the in-memory map. saveAll writes each one under name + "_" + attribute name,
 * loadAll reads them back, and clearPreferences deletes those keys. An attribute must be put in
 * the map through registerAttribute, addAttribute or setAttribute before getValue, resetAttribute
 * or copyFrom can reach it. Only mapped attributes are saved, loaded or cleared. Changing the name
 * with setName moves later saves and loads to different keys.
 */
package com.LorvoLin.attribute;

import com.LorvoLin.common.ScoreSource;
import com.LorvoLin.common.ValueType;
import com.LorvoLin.core.PreferencesStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class AttributeManager
{
    /**
     * Joins the prefix and the attribute name into one preference key; with the pool's names this
     * gives keys like save_2_COINS.
     */
    static String SEPARATOR = "_";
    boolean debug;
    String name;
    PreferencesStore preferences;
    Map<ScoreSource, TypedValue> attributes;

    public AttributeManager(PreferencesStore preferenceStore, String name)
    {
        preferences = preferenceStore;
        attributes = new HashMap();
        this.name = name;
        debug = false;
        // Runs on every construction, before any registerAttribute here asks DefaultValues for a
        // default.
        DefaultValues.initDefaults();
    }

    public Object getValue(ScoreSource attribute)
    {
        // Throws NullPointerException for an attribute that was never added, since get returns
        // null for it.
        return attributes.get(attribute).getValue();
    }

    public String getName()
    {
        return name;
    }

    public void registerAttribute(ScoreSource attribute, ValueType valueType)
    {
        // Registering twice keeps the first entry and its value; only a new attribute gets the
        // type default.
        if (!attributes.containsKey(attribute)) {
            addAttribute(attribute, valueType, DefaultValues.getDefault(valueType));
        }
    }

    /**
     * Unlike registerAttribute, this replaces any existing entry, both its value and its type.
     */
    public void addAttribute(ScoreSource attrType, ValueType valType, Object value)
    {
        attributes.put(attrType, new TypedValue(valType, value));
    }

    public void copyFrom(AttributeManager attributeManager)
    {
        // Walks this manager's attributes, not the source's, so attributes that only the source
        // has are skipped and one missing from the source makes getValue throw. Each attribute
        // keeps this manager's value type.
        for (Entry entry : attributes.entrySet()) {
            setAttribute((ScoreSource) entry.getKey(), ((TypedValue) entry.getValue()).getValueType(), attributeManager.getValue((ScoreSource) entry.getKey()));
        }
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void removePreference(String prefix, ScoreSource attributeType)
    {
        preferences.remove(prefix + SEPARATOR + attributeType.name());
    }

    /**
     * Picks the store's typed setter by value type. A value whose class doesn't match its type
     * throws ClassCastException, and a type outside these five is not written. For example, prefix
     * save_2 with COINS writes key save_2_COINS.
     */
    void savePreference(String prefix, ScoreSource attributeType, TypedValue typedValue)
    {
        String key = prefix + SEPARATOR + attributeType.name();
        if (typedValue.getValueType() == ValueType.BOOLEAN) {
            preferences.putBoolean(key, ((Boolean) typedValue.getValue()).booleanValue());
        } else if (typedValue.getValueType() == ValueType.FLOAT) {
            preferences.putFloat(key, ((Float) typedValue.getValue()).floatValue());
        } else if (typedValue.getValueType() == ValueType.INT) {
            preferences.putInt(key, ((Integer) typedValue.getValue()).intValue());
        } else if (typedValue.getValueType() == ValueType.LONG) {
            preferences.putLong(key, ((Long) typedValue.getValue()).longValue());
        } else if (typedValue.getValueType() == ValueType.STRING) {
            preferences.putString(key, (String) typedValue.getValue());
        }
        if (debug) {
            com.badlogic.gdx.Gdx.app.log("AttributeManager -> Save", "Prefix=" + prefix + ",AttrType=" + attributeType.name() + " & Val=" + typedValue.getValue());
        }
    }

    /**
     * For a known attribute, valueType is ignored and the stored type is kept; only a new
     * attribute takes the given type. Returns this for chaining.
     */
    public AttributeManager setAttribute(ScoreSource attributeType, ValueType valueType, Object value)
    {
        if (!attributes.containsKey(attributeType)) {
            addAttribute(attributeType, valueType, value);
            return this;
        }
        attributes.get(attributeType).setValue(value);
        return this;
    }

    public void saveAll()
    {
        for (Entry entry : attributes.entrySet()) {
            savePreference(name, (ScoreSource) entry.getKey(), (TypedValue) entry.getValue());
        }
    }

    public void resetAttribute(ScoreSource attrType)
    {
        // Throws NullPointerException if attrType was never added.
        TypedValue typedValue = attributes.get(attrType);
        typedValue.setValue(DefaultValues.getDefault(typedValue.getValueType()));
    }

    void loadPreference(String prefix, ScoreSource attributeType, TypedValue typedValue)
    {
        // Uses the same key scheme as savePreference, so values saved under one name load only
        // under that same name.
        String key = prefix + SEPARATOR + attributeType.name();
        // A missing int key keeps its value; others take the type default. Only mapped ones are
        // loaded.
        if (typedValue.getValueType() == ValueType.BOOLEAN) {
            typedValue.setValue(Boolean.valueOf(preferences.getBoolean(key, ((Boolean) DefaultValues.getDefault(ValueType.BOOLEAN)).booleanValue())));
        }
        if (typedValue.getValueType() == ValueType.FLOAT) {
            typedValue.setValue(Float.valueOf(preferences.getFloat(key, ((Float) DefaultValues.getDefault(ValueType.FLOAT)).floatValue())));
        }
        if (typedValue.getValueType() == ValueType.INT) {
            typedValue.setValue(Integer.valueOf(preferences.getInt(key, ((Integer) typedValue.getValue()).intValue())));
        }
        if (typedValue.getValueType() == ValueType.LONG) {
            typedValue.setValue(Long.valueOf(preferences.getLong(key, ((Long) DefaultValues.getDefault(ValueType.LONG)).longValue())));
        }
        if (typedValue.getValueType() == ValueType.STRING) {
            typedValue.setValue(preferences.getString(key, (String) DefaultValues.getDefault(ValueType.STRING)));
        }
        if (debug) {
            com.badlogic.gdx.Gdx.app.log("AttributeManager -> Load", "Prefix=" + prefix + ",AttrType=" + attributeType.name() + " & Val=" + typedValue.getValue());
        }
    }

    public void loadAll()
    {
        // Overwrites every in-memory value from the store, so it belongs after defaults are
        // registered, as the pool does it.
        for (Entry entry : attributes.entrySet()) {
            loadPreference(name, (ScoreSource) entry.getKey(), (TypedValue) entry.getValue());
        }
    }

    public void clearPreferences()
    {
        // Removes keys only for attributes mapped now; stored keys of attributes that were never
        // added stay in the store.
        for (Entry entry : attributes.entrySet()) {
            removePreference(name, (ScoreSource) entry.getKey());
        }
    }
}
