/*
 * Holds resettable lists of time values and versioned name items.
 */
package com.LorvoLin.callbacks;

import com.LorvoLin.core.VersionedName;

import java.util.ArrayList;

public interface Records {
	void reset();
	ArrayList<Long> getTimes();
	ArrayList<VersionedName> getItems();
}
