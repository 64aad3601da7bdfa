/*
 * Holds two plain constants, WAITING and CHANGING, with no stored values.
 */
package com.LorvoLin.common;

public enum ChangeState {
  WAITING,
  CHANGING
}
