/*
 * Two plain constants, Day and Night, with no stored values or methods.
 */
package com.LorvoLin.common;

public enum DayPhase {
  Day,
  Night
}
