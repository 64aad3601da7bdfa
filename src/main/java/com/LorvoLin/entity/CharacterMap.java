package com.LorvoLin.entity;

import java.util.HashMap;

public class CharacterMap {

    static HashMap<Integer, String> charByKey;

    /*GDX key codes*/
    public static String lookup(int key) {
        // Throws NullPointerException until initChars has run; unmapped keys return null.
        return charByKey.get(key);
    }

    public static void initChars(){
        charByKey = new HashMap<Integer, String>();
        charByKey.put(29, "a");

        // Key codes 7 to 16 map in order to "0" through "9".
        charByKey.put(7, "0");
        charByKey.put(8, "1");
        charByKey.put(9, "2");
        charByKey.put(10, "3");
        charByKey.put(11, "4");
        charByKey.put(12, "5");
        charByKey.put(13, "6");
        charByKey.put(14, "7");
        charByKey.put(15, "8");
        charByKey.put(16, "9");

    }

}
