/*
 * Holds a player's profile: the names, kept both in fields and in a string attribute map, and 25
 * AttributeManagerPool slots whose keys are "atr_" plus the slot index in the shared store. Save
 * and clear operations loop over the slots in index order. Methods that take a slot number wrap it
 * modulo the slot count, so slot 27 maps to slot 2. The splits array is only allocated here;
 * subclasses fill its entries.
 */
package com.LorvoLin.attribute;

import com.LorvoLin.core.PreferencesStore;
import com.LorvoLin.interfaces.Counter;
import java.util.HashMap;

public abstract class ProfileBase {

    /**
     * Also sizes the per-level tables in RatingTable and SaveData, so one slot stands for one
     * level there.
     */
    protected static final int SLOT_COUNT = 25;
    public static final String ATTR_KEY = "atr";
    public static final String USERNAME_KEY = "USERNAME";
    public static final String FIRSTNAME_KEY = "FIRSTNAME";
    public static final String LASTNAME_KEY = "LASTNAME";

    protected String firstName;
    protected String lastName;
    protected String username;
    protected PreferencesStore store;
    protected AttributeManagerPool[] slots;
    protected AttributeBase[] splits;
    protected HashMap<String, String> attributes;

    public ProfileBase(PreferencesStore store, String username, int attributeCount, int splitCount) {
        this.username = username;
        this.store = store;
        this.slots = new AttributeManagerPool[SLOT_COUNT];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new AttributeManagerPool(attributeCount, ATTR_KEY + "_" + i, store);
        }

        this.splits = new AttributeBase[splitCount];

        this.attributes = new HashMap<String, String>();

        this.attributes.put(USERNAME_KEY, this.username);
    }

    public ProfileBase(PreferencesStore store, String firstName, String lastName, int attributeCount, int splitCount) {
        // The username is the first name followed directly by the last name, with no separator.
        this(store, firstName + lastName, attributeCount, splitCount);
        setFirstName(firstName);
        setLastName(lastName);
    }

    public void saveWithProgress(Counter counter, float begin, float end) {
        // With begin 0, end 100 and 25 slots, delta is 4, and the counter shows 0, 4, … 96 as each
        // slot is saved.
        float delta = (end - begin)/(float)slots.length;
        for (int i = 0; i < slots.length; ++i) {
            saveSlot(i);
            counter.setProgress((int)(i * delta + begin));
        }
    }

    public void saveSplit(AttributeManager split) {
        split.saveAll();
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        this.attributes.put(FIRSTNAME_KEY, firstName);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        this.attributes.put(LASTNAME_KEY, lastName);
    }

    public void clearSlot(int number) {
        slots[number % slots.length].clearAllPreferences();
    }

    public void saveSlot(int number) {
        slots[number % slots.length].saveAll();
    }

    /**
     * Clears the preferences of each slot in turn, leaving any other keys in the store untouched.
     */
    public void clearAll() {
        for (int i = 0; i < slots.length; ++i) {
            clearSlot(i);
        }
    }

    public void saveAll() {
        for (int i = 0; i < slots.length; ++i) {
            saveSlot(i);
        }
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns the live map, so changes made by a caller show up in the profile.
     */
    public HashMap<String, String> getAttributes() {
        return attributes;
    }
}
