/*
 * Two plain constants, BOX and SCENERY, with no stored data.
 */
package com.LorvoLin.editor;

public enum ObjectKind {
    BOX,
    SCENERY
}
