/*
 * Declares nothing itself; it joins Scalable values to Display, as Gauge uses.
 */
package com.LorvoLin.interfaces;

public interface Entity extends Scalable, Display {

}
