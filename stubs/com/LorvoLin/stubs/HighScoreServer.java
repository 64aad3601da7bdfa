// Stand-in for the game's online high-score server, which is not rebuilt here. It keeps in memory,
// for as long as the app runs, each player's best score and the name shown for the player. The
// launcher hands it to the game for ProfileStore's calls.
package com.LorvoLin.stubs;

import com.LorvoLin.callbacks.DataStore;
import com.LorvoLin.callbacks.CallbackHandler;
import com.LorvoLin.core.PreferencesStore;
import com.LorvoLin.interfaces.Entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Players are plain name and score pairs here, so the calls typed to give an Entity give none; the
 * game reads no result of them. Of the server's calls the game makes only those ProfileStore makes.
 */
public class HighScoreServer implements DataStore {
    private final Map<String, Long> bestScores = new HashMap<>();
    private final Map<String, String> shownNames = new HashMap<>();

    /** The game registers no handler, and the server sends no news. */
    @Override
    public void addCallback(CallbackHandler handler) {
    }

    @Override
    public void clear() {
        bestScores.clear();
        shownNames.clear();
    }

    @Override
    public Entity createEntity(String name) {
        return null;
    }

    /**
     * Stores a player's score (ProfileStore passes the user name and the score); the best counts. A
     * new player is shown under the user name.
     */
    @Override
    public Entity createEntityWithId(String name, long score) {
        shownNames.putIfAbsent(name, name);
        bestScores.merge(name, score, Math::max);
        return null;
    }

    @Override
    public Entity findEntity(int itemId) {
        return null;
    }

    @Override
    public Entity loadEntity(String prefName) {
        return null;
    }

    @Override
    public Entity spawnEntity(long entityId, int cachePosition) {
        return null;
    }

    @Override
    public void setListener(PreferencesStore listener) {
    }

    /** Whether the player is known and shown under that name. */
    @Override
    public boolean checkPair(String name, String shownName) {
        return shownName.equals(shownNames.get(name));
    }

    /**
     * Renames a known player (ProfileStore passes the user name and the new name); a player the
     * server doesn't know is refused.
     */
    @Override
    public boolean isValidPair(String name, String shownName) {
        if (!shownNames.containsKey(name)) {
            return false;
        }
        shownNames.put(name, shownName);
        return true;
    }
}
