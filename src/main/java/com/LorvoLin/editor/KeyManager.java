/*
 * Tracks a list of key toggles and a latched subset in which pressing, toggling or releasing any
 * member first releases every latched key, so after pressKey or toggleKey on a latched key no
 * other latched key stays pressed. Locks are kept apart from presses and never change them.
 * Lookups by EditorKey scan the list, and iteration hands out the full list in insertion order.
 */
package com.LorvoLin.editor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KeyManager implements Iterable<KeyToggle> {
  List<KeyToggle> keyStates;
  List<KeyToggle> latchedKeys;

  public KeyManager()
  {
      keyStates = new ArrayList<KeyToggle>();
      latchedKeys = new ArrayList<KeyToggle>();
  }
  public void releaseAll()
  {
    releaseKeys(true);
  }
  public void addKey(KeyToggle key,boolean latch)
  {
    keyStates.add(key);
    if (latch)
      latchedKeys.add(key);
  }
  public void toggleKey(EditorKey key)
  {
    for(KeyToggle k : keyStates)
    {
      if (k.getKey() == key)
      {
        // Read before the group release below, which clears k too when it is latched; read
        // afterwards it would always be false and a second toggle could never turn the key off.
        boolean flip = k.isPressed();
        if (isLatched(key))
        {
          for(KeyToggle j : latchedKeys)
          {
            j.release();
          }
        }
        if (flip)
          k.release();
        else
          k.press();
        break;
      }
    }
  }
  /**
   * With all false only latched keys are released; contains matches the same toggle objects that
   * addKey stored.
   */
  public void releaseKeys(boolean all)
  {
    for(KeyToggle k : keyStates)
    {
      if (all || latchedKeys.contains(k))
        k.release();
    }
  }
  public boolean isPressedValue(int value)
  {
      return isPressed(EditorKey.from(value));
  }
  public void unlockAll()
  {
    for(KeyToggle k : keyStates)
    {
      k.unlock();
    }
  }
  public void pressKey(EditorKey key)
  {
    for(KeyToggle k : keyStates)
    {
      if (k.getKey() == key)
      {
        if (isLatched(key))
        {
          for(KeyToggle j : latchedKeys)
          {
            j.release();
          }
        }
        k.press();
        break;
      }
    }
  }
  /**
   * Every matching toggle is visited and the last one decides; no match gives false.
   */
  public boolean isLockedValue(int value)
  {
    boolean result = false;

    for(KeyToggle k : keyStates)
    {
      if (k.getKey().getValue() == value)
        result = k.isLocked();
    }

    return result;

  }

  public void releaseKey(EditorKey key)
  {
    for(KeyToggle k : keyStates)
    {
      if (k.getKey() == key)
      {
        if (isLatched(key))
        {
          for(KeyToggle j : latchedKeys)
          {
            j.release();
          }
        }
        k.release();
        break;
      }
    }
  }
  boolean isLatched(EditorKey key)
  {
    for(KeyToggle k : latchedKeys)
    {
      if (k.getKey() == key)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Unlike pressKey, lock and unlock change every toggle holding the key, not just the first.
   */
  public void unlockKey(EditorKey key)
  {
    for(KeyToggle k : keyStates)
    {
      if (k.getKey() == key)
      {
        k.unlock();
      }
    }
  }

  public void lockKey(EditorKey key)
  {
    for(KeyToggle k : keyStates)
    {
      if (k.getKey() == key)
      {
        k.lock();
      }
    }
  }

  public boolean isPressed(EditorKey key)
  {
    boolean result = false;

    for(KeyToggle k : keyStates)
    {
      if (k.getKey() == key)
        result = k.isPressed();
    }

    return result;
  }

  public boolean isLocked(EditorKey key)
  {
      return isLockedValue(key.getValue());
  }

  @Override
  public Iterator<KeyToggle> iterator() {
    return keyStates.iterator();
  }
}
