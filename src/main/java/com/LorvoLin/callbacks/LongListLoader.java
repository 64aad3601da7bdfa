/*
 * Reads the list of Long values stored under a name.
 */
package com.LorvoLin.callbacks;

import java.util.ArrayList;

public interface LongListLoader {
   ArrayList<Long> readLongList(String name);
}
