// Stand-in for the game's online high-score server, which is not rebuilt here. It keeps in memory,
// for as long as the app runs, each player's best score and the name shown for the player, and lists
// them as records, best first. The launcher hands it to the game for ProfileStore's calls.
package com.LorvoLin.stubs;

import com.LorvoLin.callbacks.DataStore;
import com.LorvoLin.callbacks.Handler2;
import com.LorvoLin.callbacks.Records;
import com.LorvoLin.core.PreferencesStore;
import com.LorvoLin.core.VersionedName;
import com.LorvoLin.interfaces.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Players are plain name and score pairs here, so the calls typed to give an Entity give none; the
 * game reads no result of them.
 */
public class HighScoreServer implements DataStore, Records {
    /** The callback id handlers get, with the player's name as data, when a score is stored. */
    public static final int SCORE_STORED = 1;

    private final Map<String, Long> bestScores = new HashMap<>();
    private final Map<String, String> shownNames = new HashMap<>();
    private final List<Handler2> handlers = new ArrayList<>();

    @Override
    public void addCallback(Handler2 handler) {
        handlers.add(handler);
    }

    @Override
    public void clear() {
        reset();
    }

    @Override
    public void reset() {
        bestScores.clear();
        shownNames.clear();
    }

    /** Registers a player, shown under the same name, with no score yet. */
    @Override
    public Entity createEntity(String name) {
        shownNames.putIfAbsent(name, name);
        return null;
    }

    /** Stores a player's score (ProfileStore passes the user name and the score); the best counts. */
    @Override
    public Entity createEntityWithId(String name, long score) {
        createEntity(name);
        bestScores.merge(name, score, Math::max);
        for (Handler2 handler : handlers) {
            handler.handle(SCORE_STORED, name);
        }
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

    /** The best scores, best first. */
    @Override
    public ArrayList<Long> getTimes() {
        ArrayList<Long> scores = new ArrayList<>();
        for (String name : ranking()) {
            scores.add(bestScores.get(name));
        }
        return scores;
    }

    /** The players with a score, in the order of getTimes, as user name and shown name. */
    @Override
    public ArrayList<VersionedName> getItems() {
        ArrayList<VersionedName> players = new ArrayList<>();
        for (String name : ranking()) {
            players.add(new VersionedName(name, shownNames.get(name)));
        }
        return players;
    }

    private List<String> ranking() {
        List<String> names = new ArrayList<>(bestScores.keySet());
        names.sort((a, b) -> Long.compare(bestScores.get(b), bestScores.get(a)));
        return names;
    }
}
