/*
 * Builds one LevelRating per slot from a RankTable's reference entries, then loads each stored
 * best medal. The gold threshold is the reference end time, silver allows 3 more, and the required
 * coins are the reference coin count. Methods that take a level wrap it modulo the slot count.
 */
package com.LorvoLin.attribute;

import com.LorvoLin.common.ScoreSource;
import com.LorvoLin.core.PreferencesStore;

public class RatingTable {

    static final float SILVER_OFFSET = 3;
    PreferencesStore store;
    LevelRating[] ratings;

    public RatingTable(RankTable table, PreferencesStore store) {
        this.store = store;
        ratings = new LevelRating[ProfileBase.SLOT_COUNT];
        initRatings(table);
        loadAll();
    }

    private void initRatings(RankTable table) {
        // Declared outside the loop, so a level with no reference entry reuses the previous
        // level's values, and the levels before the first entry get 0 for both.
        float best = 0;
        int requiredCoins = 0;
        for (int i = 0; i < ratings.length; ++i) {
            AttributeManager entry = table.getEntry(i);
            if (entry != null) {
                best = (float) entry.getValue(ScoreSource.TIME_SPLIT_END);
                requiredCoins = (int) entry.getValue(ScoreSource.COINS);
            }
            ratings[i] = new LevelRating(i, store);
            // A reference time of 42.5 gives silver under 45.5 and gold under 42.5, both compared
            // strictly.
            ratings[i].setThreshold(Medal.SILVER, best + SILVER_OFFSET);
            ratings[i].setThreshold(Medal.GOLD, best);
            ratings[i].setRequiredCoins(requiredCoins);
        }
    }

    private void loadAll() {
        for (int i = 0; i < ratings.length; ++i) {
            loadRating(i);
        }
    }

    public int getRequiredCoins(int level) {
        return ratings[level % ratings.length].getRequiredCoins();
    }

    public Medal rate(float time, int coins, int level) {
        return ratings[level % ratings.length].rate(time, coins);
    }

    public void saveAll() {
        for (int i = 0; i < ratings.length; ++i) {
            saveRating(i);
        }
    }

    public void loadRating(int level) {
        ratings[level % ratings.length].load();
    }

    public void saveRating(int level) {
        ratings[level % ratings.length].save();
    }

    public int getBestRating(int level) {
        return ratings[level % ratings.length].getBestRating();
    }
}
