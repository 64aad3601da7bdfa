/*
 * Four plain constants, Left, Right, Top and Bottom, with no data.
 */
package com.LorvoLin.common;

public enum Side
{
  Left,
  Right,
  Top,
  Bottom
}
