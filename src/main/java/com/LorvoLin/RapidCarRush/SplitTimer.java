/*
 * Holds a SoundSequence built on the given SoundPlayer. PlayerCar calls start, resume, pause and
 * update on this object, and getSplitDisplay reports the sequence's current Stage.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.common.Stage;
import com.LorvoLin.core.SoundSequence;
import com.LorvoLin.interfaces.SoundPlayer;

public class SplitTimer
{
  SoundSequence timerCore;

  public SplitTimer(SoundPlayer sound)
  {
    timerCore = new SoundSequence(sound);
  }

  public void start()
  {
  }

  public void update(float delta)
  {
  }

  public void resume()
  {
  }

  public void pause()
  {
  }

  public Stage getSplitDisplay()
  {
    return timerCore.getState();
  }
}
