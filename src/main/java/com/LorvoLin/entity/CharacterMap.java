/*
 * Maps libGDX key codes to the one-character strings they type, covering the A key and the digit
 * keys 0 to 9. initChars must run once before lookup, because charByKey stays null until then.
 */
package com.LorvoLin.entity;

import com.badlogic.gdx.Input;

import java.util.HashMap;

public class CharacterMap {

    static HashMap<Integer, String> charByKey;

    /*GDX key codes*/
    public static String lookup(int key) {
        // Returns null for any key code that initChars did not put in the map.
        return charByKey.get(key);
    }

    public static void initChars(){
        charByKey = new HashMap<Integer, String>();
        charByKey.put(Input.Keys.A, "a");

        charByKey.put(Input.Keys.NUM_0, "0");
        charByKey.put(Input.Keys.NUM_1, "1");
        charByKey.put(Input.Keys.NUM_2, "2");
        charByKey.put(Input.Keys.NUM_3, "3");
        charByKey.put(Input.Keys.NUM_4, "4");
        charByKey.put(Input.Keys.NUM_5, "5");
        charByKey.put(Input.Keys.NUM_6, "6");
        charByKey.put(Input.Keys.NUM_7, "7");
        charByKey.put(Input.Keys.NUM_8, "8");
        charByKey.put(Input.Keys.NUM_9, "9");

    }

}
