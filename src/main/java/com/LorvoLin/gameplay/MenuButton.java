/*
 * Maps each menu button's integer id back to its constant, so the id read from a hit button can be
 * used in a switch.
 */
package com.LorvoLin.gameplay;

import java.util.HashMap;
import java.util.Map;

public enum MenuButton {
  EXIT(0),
  SOUND(1),
  RATING(2),
  GAMES(3),
  FBLIKE(4),
  HELP(5);

  private static final Map<Integer, MenuButton> _map = new HashMap<Integer, MenuButton>();
  private final static int size;

  static {
    for (MenuButton value : MenuButton.values()) {
      _map.put(value.getValue(), value);
    }
    size = _map.size();
  }

  public static MenuButton From(int key) {
    return _map.get(key);
  }

  public static int getSize() {
    return size;
  }

  private final int value;

  private MenuButton(int key) {
    value = key;
  }

  public int getValue() {
    return value;
  }
}
