/*
 * Four plain constants naming app store targets, with no stored values.
 */
package com.LorvoLin.common;

public enum StoreType
{
  GOOGLE,
  SLIDEME,
  AMAZON,
  SAMSUNG
}
