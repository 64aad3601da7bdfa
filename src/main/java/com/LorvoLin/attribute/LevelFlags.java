/*
 * Tracks a locked flag and a finished flag for each level in a PreferencesStore, keyed by a prefix
 * plus the level index. A level counts as locked until its lock key is stored as false, and as
 * unfinished until its finished key is stored as true. The constructor opens the first
 * initialLocked levels and then runs unlockFullGroups, so levels already earned through stored
 * finished flags open too. Callers mark a level finished, call unlockFullGroups to open what that
 * allows, and use nextUnlocked to pick the level to offer next.
 */
package com.LorvoLin.attribute;

import com.LorvoLin.core.PreferencesStore;
import com.badlogic.gdx.math.MathUtils;

public class LevelFlags {
    PreferencesStore store;
    String lockKeyPrefix;
    String finishedKeyPrefix;
    int levelCount;
    int groupSize;
    int threshold;
    /**
     * One entry per group, sized levelCount / groupSize with integer division; unlockFullGroups
     * refills both arrays on every call before reading them.
     */
    int[] groupCounts;
    int[] groupFree;
    /**
     * Number of leading levels that lockInitial unlocks at construction.
     */
    int initialLocked;

    public LevelFlags(
            PreferencesStore store,
            String lockKeyPrefix,
            String finishedKeyPrefix,
            int levelCount,
            int groupSize,
            int threshold,
            int initialLocked) {
        this.store = store;
        this.lockKeyPrefix = lockKeyPrefix;
        this.levelCount = levelCount;
        this.groupSize = groupSize;
        this.threshold = threshold;
        this.finishedKeyPrefix = finishedKeyPrefix;
        this.groupCounts = new int[levelCount / groupSize];
        this.groupFree = new int[levelCount / groupSize];
        this.initialLocked = initialLocked;
        lockInitial();
        unlockFullGroups();
    }

    /**
     * After this, isLocked returns true and isFinished false for every level, because both lookups
     * fall back to their defaults; the first initialLocked levels are not reopened here.
     */
    public void clearAll() {
        for (int i = 0; i < levelCount; ++i) {
            String lockKey = lockKeyPrefix + i;
            String finishedKey = finishedKeyPrefix + i;

            store.remove(lockKey);
            store.remove(finishedKey);
        }
    }

    /**
     * Returns true only the first time a level is marked, so callers can skip the unlock pass on
     * repeat finishes.
     */
    public boolean markFinished(int level) {
        if (isFinished(level)) {
            return false;
        }

        String key = finishedKeyPrefix + level;
        store.putBoolean(key, true);
        return true;
    }

    // With single-level groups each finished level unlocks the next one; otherwise a
    // fully locked group opens once enough levels of the previous group are finished.
    public boolean unlockFullGroups() {
        boolean result = false;
        // With single-level groups a finished level opens the next one, e.g. level 2 finished and
        // level 3 locked unlocks level 3; level 0 is never opened here.
        if (groupSize == 1) {
            for (int i = 1; i < levelCount; ++i) {
                if (isFinished(i - 1) && isLocked(i)) {
                    unlock(i);
                    result = true;
                }
            }
        } else {
            // The division is integer before ceil, so for example 25 levels in groups of 4 give 6
            // groups, matching the array length.
            int groupCount = MathUtils.ceil(levelCount / groupSize);
            int index = 0;
            for (int i = 0; i < groupCount; ++i) {
                int finishCount = 0;
                for (int j = 0; j < groupSize; ++j) {
                    if (isFinished(index)) {
                        ++finishCount;
                    }
                    ++index;
                    // Stops the scan at the last level when the final group is short.
                    if (index >= levelCount)
                        break;
                }
                groupCounts[i] = finishCount;
            }

            index = 0;
            for (int i = 0; i < groupCount; ++i) {
                int freeCount = 0;
                for (int j = 0; j < groupSize; ++j) {
                    if (isLocked(index) == false) {
                        ++freeCount;
                    }
                    ++index;
                    if (index >= levelCount)
                        break;
                }
                groupFree[i] = freeCount;
            }

            // Walks groups from last to second, so group 0 is never opened here. A group opens
            // only if none of its levels is unlocked and the previous group has at least threshold
            // finished levels; with groups of 5 and threshold 3, levels 10 to 14 open once 3 of
            // levels 5 to 9 are finished.
            for (int i = groupCounts.length - 1; i > 0; --i) {
                if (groupFree[i] != 0)
                    continue;
                if (groupCounts[i - 1] >= threshold) {
                    int start = i * groupSize;
                    // Keeps start + groupSize whenever that is at most levelCount, e.g. start 10,
                    // groups of 5, 25 levels gives 15 % 26 = 15.
                    int end = (start + groupSize) % (levelCount + 1);
                    for (int j = start; j < end; ++j) {
                        unlock(j);
                    }
                    result = true;
                }
            }
        }
        return result;
    }

    public boolean isFinished(int level) {
        return store.getBoolean(finishedKeyPrefix + level, false);
    }

    void lockInitial() {
        for (int i = 0; i < initialLocked; ++i) {
            unlock(i);
        }
    }

    /**
     * A missing key counts as locked.
     */
    public boolean isLocked(int level) {
        return store.getBoolean(lockKeyPrefix + level, true);
    }

    // Returns the level to offer after the given one, or -1 past the last level.
    public int nextUnlocked(int level) {
        // Searches the given level's own group, including the given level, for its first unlocked
        // level. With groups of 1, level 3 and level 4 locked: begin is 3 and end 4, so it returns
        // 3 if level 3 is unlocked, otherwise 4.
        int next = level + 1;

        if (next < levelCount) {
            if (isLocked(next)) {
                int begin = level / groupSize * groupSize;
                int end = (begin + groupSize) % (levelCount + 1);

                for (int i = begin; i < end; ++i) {
                    if (!isLocked(i)) {
                        return i;
                    }
                }
                return end;
            }
        } else {
            return -1;
        }

        return next;
    }

    /**
     * Writes only when the level is still locked (a missing key counts as locked) and returns
     * whether the state changed.
     */
    public boolean unlock(int level) {
        String key = lockKeyPrefix + level;

        if (store.getBoolean(key, true)) {
            store.putBoolean(key, false);
            return true;
        }

        return false;
    }
}
