/*
 * Thirteen plain game-flow states with no stored values, so only name and ordinal tell them apart.
 */
package com.LorvoLin.common;

public enum GameState {
  START,
  RUNNING,
  PAUSE,
  GAMEOVER,
  WAITFOREND,
  LEVELFINISHED,
  WAITFORLEVELEND,
  GAMEOVERPAUSESCREEN,
  LEVELFINISHEDPAUSESCREEN,
  DESTROYOBJECTS,
  WAITFORCREATE,
  WAITBEFORESTART,
  WAITFORTAP
}
