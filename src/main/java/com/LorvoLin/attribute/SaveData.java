/*
 * Extends the profile with, for each level, a pool of run records plus a reference RankTable,
 * medal ratings and lock flags, all in the shared store. currentLevel selects the level most
 * methods act on, so setCurrentLevel must come first. addSplit inserts a finished run into the
 * level's list, which runs fastest first, and rankSplit moves the splitIndex cursor up that list
 * during a run; resetSplit puts the cursor back on the slowest entry. finishLevel marks the level
 * finished and lets LevelFlags open the next ones.
 */
package com.LorvoLin.attribute;

import com.LorvoLin.common.ScoreSource;
import com.LorvoLin.common.UserRole;
import com.LorvoLin.common.ValueType;
import com.LorvoLin.core.Geometry;
import com.LorvoLin.core.PreferencesStore;

public class SaveData extends ProfileBase {

    static String BASE_SUFFIX = "_save";
    static String PLAYER_SUFFIX = BASE_SUFFIX + "_player";
    static String SCORE_SUFFIX = BASE_SUFFIX + "_score";
    static String ACHIEVE_SUFFIX = BASE_SUFFIX + "_acheive";
    static String GOLD_SUFFIX = BASE_SUFFIX + "_gold";

    RankTable splitStore;
    RatingTable ratings;
    LevelFlags lockState;
    long lastSplitTime;
    int splitIndex;
    int pendingCount;
    int pendingIndex;
    int currentLevel;
    boolean useSecondaryKey;

    public SaveData(PreferencesStore store, String username, int attributeCount, int splitCount) {
        super(store, username, attributeCount, splitCount);
        initSlots(attributeCount, splitCount);
    }

    public SaveData(PreferencesStore store, String firstName, String lastName, int attributeCount, int splitCount) {
        super(store, firstName, lastName, attributeCount, splitCount);
        initSlots(attributeCount, splitCount);
        useSecondaryKey = true;
    }

    public static String getKeyPrefix() {
        return PLAYER_SUFFIX;
    }

    public static String getGoldSuffix() {
        return GOLD_SUFFIX;
    }

    public static String getScoreKey() {
        return SCORE_SUFFIX;
    }

    public static String getAchieveSuffix() {
        return ACHIEVE_SUFFIX;
    }

    /**
     * Reads the reference entry from splitStore, not the player's own list.
     */
    public float getBestTime() {
        return (float)splitStore.getEntry(currentLevel).getValue(ScoreSource.TIME_SPLIT_END);
    }

    /**
     * Returns the 1-based place the run would take against the cursor's entries, or -1. With times
     * 10, 20, 30 and the cursor on 30, time 25 moves the cursor to 20 and returns 3; then 15
     * returns 2; then 5 leaves no faster entry, so the cursor becomes -1 and it returns 1, and
     * after that every call returns -1. The cursor only moves up, so resetSplit is needed before
     * each run.
     */
    public int rankSplit(float time, ScoreSource source) {
        if (Geometry.nearlyEquals(time, 0) || splitIndex < 0) {
            return -1;
        }

        if (splitIndex >= slots.length) {
            return -1;
        }

        if ((float) slots[currentLevel].getManager(splitIndex).getValue(source) >= time) {
            boolean indexChanged = false;
            if (splitIndex > 0) {
                for (int i = splitIndex - 1; i > -1; i--) {
                    if ((float) (slots[currentLevel].getManager(i).getValue(source)) < time) {
                        splitIndex = i;
                        indexChanged = true;
                        break;
                    }
                }
            }

            if (!indexChanged) {
                splitIndex = -1;
            }

            // A faster entry at i means the run ranks just after it, at 0-based i + 1, which is
            // 1-based i + 2.
            return splitIndex + 2;
        }

        return -1;
    }

    public Medal getRating(float time, int coins) {
        return ratings.rate(time, coins, currentLevel);
    }

    public void setCurrentLevel(int current) {
        this.currentLevel = current;
    }

    /**
     * The order matters: splitStore must exist before RatingTable reads its entries, and
     * currentLevel must be 0 before resetSplit. The flags use groups of 1, threshold 1 and one
     * level opened from the start, so each finished level opens the next.
     */
    void initSlots(int attributeCount, int splitCount) {
        for (int i = 0; i < splitCount; ++i) {
            splits[i] = new AttributeActor(i);
        }
        currentLevel = 0;
        splitStore = new RankTable(SLOT_COUNT, store);
        ratings = new RatingTable(splitStore, store);
        resetSplit();
        lockState = new LevelFlags(store, "levellock", "levelfinished", SLOT_COUNT, 1, 1, 1);
    }

    // Inserts the new times into the current level's list if they beat its slowest entry.
    public boolean addSplit(float one, float two, float end, int coins, UserRole source) {
        boolean result = false;
        // Only a run strictly faster than the slowest entry in the list can enter it.
        float slow = (float) slots[currentLevel].getManager(slots[currentLevel].size() - 1).getValue(ScoreSource.TIME_SPLIT_END);

        if (slow > end) {
            int high = slots[currentLevel].size() - 1;
            int low = -1;
            // Scans upward from the second-to-last entry; low is the slot just below i. Insertion
            // happens after the first entry faster than end, or at 0 if even entry 0 is slower.
            // With 10, 20, 30, 40 and end 25, it stops at 20 with low 2, so entries 2 and below
            // shift one place and the list becomes 10, 20, 25, 30.
            for (int i = high - 1; i > -1; --i) {
                low = i + 1;
                float value = (float) slots[currentLevel].getManager(i).getValue(ScoreSource.TIME_SPLIT_END);
                if (value < end) {
                    result = true;
                }
                if (value > end && i == 0) {
                    result = true;
                    low = i;
                }
                if (result) {
                    AttributeManager progress = slots[currentLevel].getManager(high);
                    // Shifts each entry from low to high - 1 down one place, dropping the slowest.
                    for (int j = high; j > low; --j) {
                        slots[currentLevel].copyInto(j, slots[currentLevel].getManager(j - 1));
                    }

                    slots[currentLevel].copyInto(low, progress);
                    slots[currentLevel].getManager(low)
                            .setAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, one)
                            .setAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, two)
                            .setAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, end)
                            .setAttribute(ScoreSource.COINS, ValueType.INT, coins)
                            .setAttribute(ScoreSource.SOURCE, ValueType.INT, source.getValue());

                    // Saves the whole pool of the current level once the insert is done.
                    slots[currentLevel].saveAll();
                    break;
                }
            }
        }
        return result;
    }

    public AttributeManager getSplit(int number) {
        return slots[currentLevel].getManager(number);
    }

    public void resetSplit() {
        lastSplitTime = -1;
        splitIndex = slots[currentLevel].size() - 1;
    }

    public int getBestRating(int level) {
        return ratings.getBestRating(level);
    }

    public boolean isLevelUnlocked(int level) {
        return !lockState.isLocked(level);
    }

    public int getSplitCount() {
        return slots[currentLevel].size();
    }

    public RatingTable getRatings() {
        return ratings;
    }

    public int getCurrentRating() {
        return ratings.getBestRating(currentLevel);
    }

    public int getSplitNumber() {
        return splitIndex + 2;
    }

    public boolean hasBestTime() {
        // An entry 0 holding Float.MAX_VALUE counts as no recorded time.
        return !Geometry.nearlyEquals((float) slots[currentLevel].getManager(0).getValue(ScoreSource.TIME_SPLIT_END), Float.MAX_VALUE);
    }

    public AttributeManager getFirstSplit() {
        return slots[currentLevel].getManager(0);
    }

    public AttributeManager getCurrentSplit() {
        return splitStore.getEntry(currentLevel);
    }

    public AttributeManager getPreferredSplit() {
        // If the fastest entry is tagged DEVELOPER, the second entry is returned instead, so the
        // player's own time is shown.
        int index = ((int)slots[currentLevel].getManager(0).getValue(ScoreSource.SOURCE)) == UserRole.DEVELOPER.getValue()  ? 1 : 0;
        return slots[currentLevel].getManager(index);
    }

    public int getRequiredCoins() {
        return ratings.getRequiredCoins(currentLevel);
    }

    @Override
    public void clearAll() {
        super.clearAll();
        // After the slots are cleared, the whole store is wiped, including lock, finished and
        // rating keys.
        store.clearAll();
    }

    // Fills empty first entries with the developer's reference times.
    public void migrateDeveloperSplits() {
        // For each level with a reference entry whose first record is still Float.MAX_VALUE,
        // copies the reference times and coins into that record, tags it DEVELOPER and saves it;
        // getPreferredSplit later skips such a record.
        for (int i = 0; i < slots.length; i++) {
            AttributeManager split = slots[i].getManager(0);
            AttributeManager score = splitStore.getEntry(i);
            if (score == null) {
                continue;
            }

            if (!Geometry.nearlyEquals((float) split.getValue(ScoreSource.TIME_SPLIT_END), Float.MAX_VALUE)) {
                continue;
            }

            split.setAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, score.getValue(ScoreSource.TIME_SPLIT_1))
                    .setAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, score.getValue(ScoreSource.TIME_SPLIT_2))
                    .setAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, score.getValue(ScoreSource.TIME_SPLIT_END))
                    .setAttribute(ScoreSource.COINS, ValueType.INT, score.getValue(ScoreSource.COINS))
                    .setAttribute(ScoreSource.SOURCE, ValueType.INT, UserRole.DEVELOPER.getValue());

            saveSplit(split);
        }
    }

    public int getNextUnlockedLevel() {
        return lockState.nextUnlocked(currentLevel);
    }

    public boolean finishLevel() {
        // The unlock pass runs only on a level's first finish; the result says whether any level
        // opened.
        if (lockState.markFinished(currentLevel)) {
            return lockState.unlockFullGroups();
        }
        return false;
    }
}
