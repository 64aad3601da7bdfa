/*
 * Loads two looping music tracks and ten sound effects from internal files when it is built, with
 * the effects keyed by ids 1 to 10. Each load sets its ready flag and leaves it false if anything
 * throws. The enabled flags are read from the Toggleable and written back by the setters. Playback
 * needs both the ready flag and the enabled flag, and exceptions during play or stop are
 * swallowed.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.callbacks.Toggleable;
import com.LorvoLin.interfaces.SoundPlayer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.HashMap;

public class SoundManager implements SoundPlayer
{
  public boolean musicEnabled;
  public boolean sfxEnabled;
  public int currentTrack;
  Toggleable settings;
  public ArrayList<Music> musicTracks;
  public ArrayList<Sound> soundEffects;
  public HashMap<Integer, Sound> soundEffectsById;
  public boolean sfxReady;
  public boolean musicReady;
  /**
   * Holds the id of the last effect played, or -1 for none.
   */
  int activeSoundId;

  public SoundManager(Toggleable configurationSource)
  {
    settings = configurationSource;
    musicTracks = new ArrayList<Music>();
    soundEffects = new ArrayList<Sound>(10);
    soundEffectsById = new HashMap<Integer, Sound>(10);
    sfxReady = false;
    musicReady = false;
    activeSoundId = -1;

    // Assets are loaded before the settings are read, and nothing starts playing during
    // construction.
    loadMusicTracks();
    loadSoundEffects();
    loadSfxSetting();
    loadMusicSetting();
  }

  @Override
  public void stopActiveSound()
  {
    if (activeSoundId > -1)
    {
      stopSound(activeSoundId);
    }

    // The id is cleared even when no sound was stopped.
    activeSoundId = -1;
  }

  @Override
  public void playSound(int soundId)
  {
    if (sfxReady && sfxEnabled && soundEffectsById.containsKey(soundId))
    {
      try
      {
        Sound sound = soundEffectsById.get(soundId);
        // The id is recorded before the play call, even if that call throws.
        activeSoundId = soundId;

        if (sound != null)
        {
          sound.play();
        }
      }
      catch (Exception ex)
      {
      }
    }
  }

  public void setMusicEnabled(boolean value)
  {
    // The choice is saved first, then music stops or restarts at once.
    settings.setMusicOn(value);
    musicEnabled = value;

    if (!musicEnabled)
    {
      stopMusic();
    }
    else
    {
      playMusic();
    }
  }

  @Override
  public void stopAllSounds()
  {
    if (sfxReady)
    {
      // Ids 1 to 10 match the keys set in loadSoundEffects. Sound effects are stopped even while
      // disabled, as long as they loaded.
      for (int index = 1; index <= 10; index++)
      {
        Sound sound = soundEffectsById.get(index);

        if (sound != null)
        {
          sound.stop();
        }
      }
    }
  }

  @Override
  public void stopSound(int soundId)
  {
    // Unlike stopAllSounds, this does nothing while sound effects are disabled.
    if (sfxReady && sfxEnabled && soundEffectsById.containsKey(soundId))
    {
      try
      {
        Sound sound = soundEffectsById.get(soundId);

        if (sound != null)
        {
          sound.stop();
        }
      }
      catch (Exception ex)
      {
      }
    }
  }

  public void setSfxEnabled(boolean value)
  {
    settings.setSoundOn(value);
    sfxEnabled = value;
  }

  @Override
  public void playMusic()
  {
    this.playTrack(currentTrack);
  }

  @Override
  public void playTrack(int index)
  {
    // Does nothing while music is unloaded or off, so currentTrack also keeps its old value.
    if (musicReady && musicEnabled)
    {
      this.stopMusic();

      // The index wraps around the track list, so index 3 with two tracks picks track 1. The list
      // holds two tracks whenever musicReady is true.
      currentTrack = index % musicTracks.size();

      try
      {
        Music track = musicTracks.get(currentTrack);

        if (!track.isPlaying())
        {
          track.play();
        }
      }
      catch (Exception ex)
      {
      }
    }
  }

  @Override
  public void stopMusic()
  {
    if (musicReady)
    {
      try
      {
        Music track = musicTracks.get(currentTrack);

        if (track.isPlaying())
        {
          track.stop();
        }
      }
      catch (Exception ex)
      {
      }
    }
  }

  @Override
  public void toggleMusic()
  {
    // Flips the flag, then setMusicEnabled saves the new value and plays or stops music to match.
    musicEnabled = !musicEnabled;
    this.setMusicEnabled(musicEnabled);
  }

  @Override
  public void toggleSound()
  {
    sfxEnabled = !sfxEnabled;
    this.setSfxEnabled(sfxEnabled);
  }

  @Override
  public boolean isSoundOn()
  {
    return sfxReady && sfxEnabled;
  }

  @Override
  public boolean isMusicOn()
  {
    return musicReady && musicEnabled;
  }

  void loadSoundEffects()
  {
    try
    {
      soundEffects.add(Gdx.audio.newSound(Gdx.files.internal("sounds/gameend.mp3")));
      // Each id maps to the element just added, so the list and the map share the same Sound
      // objects.
      soundEffectsById.put(1, soundEffects.get(soundEffects.size() - 1));
      soundEffects.add(Gdx.audio.newSound(Gdx.files.internal("sounds/gamewon.mp3")));
      soundEffectsById.put(2, soundEffects.get(soundEffects.size() - 1));
      soundEffects.add(Gdx.audio.newSound(Gdx.files.internal("sounds/menuclick.mp3")));
      soundEffectsById.put(3, soundEffects.get(soundEffects.size() - 1));
      soundEffects.add(Gdx.audio.newSound(Gdx.files.internal("sounds/carthud.mp3")));
      soundEffectsById.put(4, soundEffects.get(soundEffects.size() - 1));
      soundEffects.add(Gdx.audio.newSound(Gdx.files.internal("sounds/carwatersplash.mp3")));
      soundEffectsById.put(5, soundEffects.get(soundEffects.size() - 1));
      soundEffects.add(Gdx.audio.newSound(Gdx.files.internal("sounds/carattack.mp3")));
      soundEffectsById.put(6, soundEffects.get(soundEffects.size() - 1));
      soundEffects.add(Gdx.audio.newSound(Gdx.files.internal("sounds/coincollect.mp3")));
      soundEffectsById.put(7, soundEffects.get(soundEffects.size() - 1));
      soundEffects.add(Gdx.audio.newSound(Gdx.files.internal("sounds/owlhoot.mp3")));
      soundEffectsById.put(8, soundEffects.get(soundEffects.size() - 1));
      soundEffects.add(Gdx.audio.newSound(Gdx.files.internal("sounds/batcall.mp3")));
      soundEffectsById.put(9, soundEffects.get(soundEffects.size() - 1));
      soundEffects.add(Gdx.audio.newSound(Gdx.files.internal("sounds/waterrunning.mp3")));
      soundEffectsById.put(10, soundEffects.get(soundEffects.size() - 1));

      sfxReady = true;
    }
    catch (Exception ex)
    {
      // If a load fails partway, the effects loaded before it stay in the list and map, but
      // playSound is blocked.
      sfxReady = false;
    }
  }

  void loadMusicTracks()
  {
    try
    {
      musicTracks.clear();

      Music track = Gdx.audio.newMusic(Gdx.files.internal("sounds/menumusic.mp3"));
      track.setLooping(true);
      musicTracks.add(track);
      Music gameTrack = Gdx.audio.newMusic(Gdx.files.internal("sounds/platformer.mp3"));
      gameTrack.setLooping(true);
      musicTracks.add(gameTrack);
      // The menu track, at index 0, is the one playMusic starts with.
      currentTrack = musicTracks.indexOf(track);
      musicReady = true;
    }
    catch (Exception ex)
    {
      musicReady = false;
    }
  }

  public boolean toggleSfxEnabled()
  {
    sfxEnabled = !sfxEnabled;
    this.setSfxEnabled(sfxEnabled);

    // Unlike toggleSound, turning effects off here also stops any that are playing.
    if (!sfxEnabled)
    {
      stopAllSounds();
    }

    return sfxEnabled;
  }

  public void toggleAll()
  {
    toggleMusic();
    toggleSound();
  }

  void loadSfxSetting()
  {
    sfxEnabled = settings.isSoundOn();
  }

  void loadMusicSetting()
  {
    musicEnabled = settings.isMusicOn();
  }

  public void disposeAll()
  {
    if (this.musicTracks != null)
    {
      for (int index = 0; index < this.musicTracks.size(); index++)
      {
        this.musicTracks.get(index).dispose();
      }
    }

    if (this.soundEffects != null)
    {
      for (int index = 0; index < this.soundEffects.size(); index++)
      {
        this.soundEffects.get(index).dispose();
      }
    }

    if (this.soundEffectsById != null)
    {
      // The map holds the same objects already disposed through soundEffects, so it is only
      // cleared here.
      this.soundEffectsById.clear();
    }
  }
}
