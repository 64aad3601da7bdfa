/*
 * Five plain constants naming where score comes from, with no values.
 */
package com.LorvoLin.common;

public enum ScoreSource
{
  TIME_SPLIT_1,
  TIME_SPLIT_2,
  TIME_SPLIT_END,
  COINS,
  SOURCE
}
