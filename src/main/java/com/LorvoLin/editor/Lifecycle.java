/*
 * Declares pause and resume hooks with no arguments or return values.
 */
package com.LorvoLin.editor;

public interface Lifecycle {
  void pause();
  void resume();
}
