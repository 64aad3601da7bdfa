/*
 * Corner of the container where AdController anchors the banner.
 */
package com.LorvoLin.ads;

public enum AdPosition {
    RIGHTBOTTOM,
    RIGHTTOP;

}
