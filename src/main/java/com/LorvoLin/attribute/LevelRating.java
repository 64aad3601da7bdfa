/*
 * Rates one level's run by time and coins into a Medal and stores the best medal value reached
 * under "LvlRating_" plus the level index. The owner sets the thresholds and required coins after
 * construction; the constructor only loads the stored best.
 */
package com.LorvoLin.attribute;

import com.LorvoLin.core.PreferencesStore;

public class LevelRating {
    static final String KEY_PREFIX = "LvlRating";
    static final String KEY_SEPARATOR = "_";
    static final int SILVER_MARGIN = 4;

    int requiredCoins;
    int bestRating;
    /**
     * Indexed by Medal.getValue and sized by Medal.getSize, so indices 0 to 3.
     */
    float[] thresholds = new float[Medal.getSize()];
    int levelIndex;
    String key;
    PreferencesStore store;

    public LevelRating(int ind, PreferencesStore store) {
        levelIndex = ind;
        key = KEY_PREFIX + KEY_SEPARATOR + ind;
        this.store = store;
        load();
    }

    /**
     * Gold needs a time strictly below the gold threshold and at least requiredCoins; silver needs
     * a time below the silver threshold and at least requiredCoins - 4; any other run gets bronze.
     * With 10 coins required and 7 collected, gold fails but silver passes if the time is under
     * its threshold. The best is saved only when it improves.
     */
    public Medal rate(float time, int coins) {
        if(Medal.NONE.getValue() < bestRating) {
            Medal currentMedal = Medal.From(bestRating);
        }
        Medal medal = Medal.BRONZE;

        if (time < thresholds[Medal.GOLD.getValue()] && coins >= requiredCoins) {
            medal = Medal.GOLD;
        } else if (time < thresholds[Medal.SILVER.getValue()] && coins >= requiredCoins - SILVER_MARGIN) {
            medal = Medal.SILVER;
        }

        if (bestRating < medal.getValue()) {
            bestRating = medal.getValue();
            save();
        }

        return medal;
    }

    public void load() {
        // A level with no stored rating starts at NONE, value 0.
        bestRating = store.getInt(key, Medal.NONE.getValue());
    }

    public void setRequiredCoins(int value) {
        requiredCoins = value;
    }

    public void setThreshold(Medal id, float threshold) {
        thresholds[id.getValue()] = threshold;
    }

    public void save() {
        store.putInt(key, bestRating);
    }

    public int getBestRating() {
        return bestRating;
    }

    public int getRequiredCoins() {
        return requiredCoins;
    }
}
