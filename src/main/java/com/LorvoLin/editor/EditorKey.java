/*
 * Gives each editor key two integers: a value that from resolves through a static map, and an
 * index from 0 to 25 with no gaps. KeyManager looks keys up by value, while ToolPanel uses the
 * index as a slot in an array sized by getSize.
 */
package com.LorvoLin.editor;

import java.util.HashMap;
import java.util.Map;

public enum EditorKey {
    ACTIVATEKEY(33,0),
    ADDKEY(29,1),
    CLEARKEY(31,2),
    SAVEKEY(47,3),
    DELETEKEY(32,4),
    MOVEKEY(41,5),
    GRIDKEY(35,6),
    OBJECTKEY(43,7),
    CHANGEGRID(44,8),
    ANGLEPLUS(56,9),
    ANGLEMINUS(55,10),
    PAGEDOWN(53,11),
    PAGEUP(49,12),
    FUSEKEY(34,13),
    RESULTKEY(46,14),
    WIDTHALIGNKEY(51,15),
    HEIGHTALIGNKEY(36,16),
    GRIDIFYKEY(61,17),
    PERPENDICULAR_ADD(59,18),
    COLLECT_OBJECTS(129,19),
    COPYPASTE(50,20),
    EDGEKEY(40,21),
    LEFTKEY(21,22),
    RIGHTKEY(22,23),
    UPKEY(19,24),
    DOWNKEY(20,25);

    private static final Map<Integer,EditorKey> _map = new HashMap<Integer,EditorKey>();
    static
    {
        for (EditorKey editkey : EditorKey.values())
             _map.put(editkey.value,editkey);
    }

    private static final int size = _map.size();

    public static int getSize()
    {
        return size;
    }

    /**
     * Returns null for an integer that no constant carries.
     */
    public static EditorKey from(int value)
    {
        return _map.get(value);
    }

    private final int value;
    private final int index;

    private EditorKey(int value,int index) {
        this.value = value;
        this.index = index;
    }
    /**
     * Indexes must stay unique and below getSize, or ToolPanel's button slots would clash or
     * overflow.
     */
    public int GetIndex()
    {
        return index;
    }
    public int getValue() { return value; }
}
