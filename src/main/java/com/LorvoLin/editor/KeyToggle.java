/*
 * Wraps one editor key with two flags, pressed and locked, that start false and change only
 * through their own setters, never each other.
 */
package com.LorvoLin.editor;

public class KeyToggle {
  boolean pressed;
  boolean locked;
  EditorKey key;

  public KeyToggle(EditorKey key)
  {
    this.key = key;
  }
  public EditorKey getKey()
  {
    return this.key;
  }
  public void press()
  {
    pressed = true;
  }
  public void release()
  {
    pressed = false;
  }
  public boolean isPressed()
  {
    return pressed;
  }
  public void lock()
  {
    locked = true;
  }
  public boolean isLocked()
  {
    return locked;
  }
  public void unlock()
  {
    locked = false;
  }

}
