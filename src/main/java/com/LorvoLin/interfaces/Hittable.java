package com.LorvoLin.interfaces;

import com.LorvoLin.core.Entity2;

/**
 * Adds no methods and only joins Entity2, Listener and Touch.
 */
public interface Hittable extends Entity2, Listener, Touch {

}
