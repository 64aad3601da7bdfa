/*
 * Stores player data in the "sixth" preferences. Profile fields are saved under SaveData's key
 * prefix, a running total score is kept as a long under SaveData's score key, and sound and music
 * flags are stored for Toggleable. Leaderboard calls run only when HighScoreFlags.highScoreEnabled
 * is set.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.callbacks.DataStore;
import com.LorvoLin.callbacks.Toggleable;
import com.LorvoLin.config.HighScoreFlags;
import com.LorvoLin.core.PreferencesStore;
import com.LorvoLin.interfaces.Counter;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ProfileStore extends PreferencesStore implements Toggleable
{
  DataStore leaderboardService;

  public ProfileStore(DataStore leaderboardService)
  {
    super("sixth");
    this.leaderboardService = leaderboardService;
  }

  public SaveData loadProfile(int attributeCount, int splitCount, boolean clearSaved)
  {
    String prefix = SaveData.getKeyPrefix();
    String playerName = prefix + "USERNAME";

    // A missing username yields null with no profile. A stored but empty one also returns null.
    String name = this.getString(playerName, (String) null);
    SaveData stats = null;

    if (name != null)
    {
      if (name.isEmpty())
      {
        return null;
      }

      // Names are loaded after the SaveData is built, with an empty string as the default for
      // each.
      stats = new SaveData(this, name, attributeCount, splitCount);

      stats.setFirstName(this.getString(prefix + "FIRSTNAME", ""));
      stats.setLastName(this.getString(prefix + "LASTNAME", ""));

      if (clearSaved)
      {
        // With clearSaved set, the loaded profile is cleared after its names are read.
        stats.clearAll();
      }
    }

    return stats;
  }

  public void addScore(long delta)
  {
    String key = SaveData.getScoreKey();
    // A missing score reads as 0, so this is a read, add and write: 120 plus 30 stores 150.
    long existing = this.getLong(key, 0);
    this.putLong(key, existing + delta);
  }

  public void saveProfile(SaveData data)
  {
    // Each attribute is written under its key joined to SaveData's prefix, which is the same
    // prefix loadProfile reads.
    this.putEntries(SaveData.getKeyPrefix(), data.getAttributes());
  }

  public void submitScore(SaveData data, long score)
  {
    if (HighScoreFlags.highScoreEnabled)
    {
      leaderboardService.createEntityWithId(data.getUsername(), score);
    }
  }

  public void saveProfileAt(SaveData data, Counter counter, float begin, float end)
  {
    // Saved before saveWithProgress runs on the same data.
    this.saveProfile(data);
    data.saveWithProgress(counter, begin, end);
  }

  public void renameProfile(SaveData data, String raw)
  {
    if (HighScoreFlags.highScoreEnabled)
    {
      // A rename clears the "HSPlayerEdited" flag before the name is saved.
      this.putBoolean("HSPlayerEdited", false);
    }
    data.setFirstName(raw);
    this.saveProfile(data);
    if (HighScoreFlags.highScoreEnabled)
    {
      // The leaderboard is given the username together with the new first name after the save.
      leaderboardService.isValidPair(data.getUsername(), raw);
    }
  }

  void putEntries(String prefix, Map<String, String> attributes)
  {
    Set<Entry<String, String>> entries = attributes.entrySet();
    for (Entry<String, String> entry : entries)
    {
      this.putString(prefix + entry.getKey(), entry.getValue());
    }
  }

  @Override
  public void setSoundOn(boolean value)
  {
    // Toggleable mapping: setSoundOn and isSoundOn use "_sound", while setMusicOn and isMusicOn
    // use "_music". Both read as true when unset.
    this.putBoolean("_sound", value);
  }

  public void deductScore(long delta)
  {
    String key = SaveData.getScoreKey();
    long existing = this.getLong(key, 0);
    // With no stored score, deducting 30 stores -30.
    this.putLong(key, existing - delta);
  }

  public void submitProfileScore(SaveData data)
  {
    if (HighScoreFlags.highScoreEnabled)
    {
      // Submits the stored total, not a score passed in, unlike submitScore.
      leaderboardService.createEntityWithId(data.getUsername(), getTotalScore());
    }
  }

  @Override
  public void setMusicOn(boolean value)
  {
    this.putBoolean("_music", value);
  }

  @Override
  public boolean isSoundOn()
  {
    return this.getBoolean("_sound", true);
  }

  public long getTotalScore()
  {
    String scoreKey = SaveData.getScoreKey();
    return this.getLong(scoreKey, 0);
  }

  @Override
  public boolean isMusicOn()
  {
    return this.getBoolean("_music", true);
  }
}
