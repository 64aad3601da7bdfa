package com.LorvoLin.collision;

/**
 * The contact a Positioner reports.
 */
public interface Contact {
}
