/*
 * Loads the pause screen atlas once and fills shared static fields: two ten-digit sets, screen
 * art, messages, HUD icons, small symbols, stars, and two text colors. load is guarded by the
 * loaded flag. On each first load after a dispose it builds the colors and then every sprite from
 * the fresh atlas. dispose releases the atlas and clears the flag, but the fields keep their old
 * references until the next load replaces them.
 */
package com.LorvoLin.assets;

import com.LorvoLin.motion.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Pause Screen Drawables
 */
public class PauseAssets
{
    /**
     * Created in load and released in dispose; it is null before the first load.
     */
    static TextureAtlas atlas;
    static boolean loaded = false;

    /**
     * Digits, set three
     */
    public static Sprite[] digitSetThree;

    /**
     * Digits, set four
     */
    public static Sprite[] digitSetFour;

    /**
     * Pause screen background
     */
    public static Sprite pauseBackground;
    
    /**
     * Game over image
     */
    public static Sprite gameOverImage;

    /**
     * Pause screen logo
     */
    public static Sprite pauseLogo;

    /**
     * Message indicating the game is paused
     */
    public static Sprite pausedMessage;

    /**
     * Message indicating the level is complete
     */
    public static Sprite levelComplete;

    /**
     * Background to use for hud
     */
    public static Sprite hudBlock;

    /**
     * Icon for timer
     */
    public static Sprite timeIcon;

    /**
     * Coin icon
     */
    public static Sprite coinIcon;

    /** 
     * Medal
     */
    public static Sprite medal;

    /**
     * Player best indicator
     */
    public static Sprite playerBest;

    /**
     * Simple dot
     */
    public static Sprite separatorTexture;

    /**
     * Simple forward slash
     */
    public static Sprite slash;
    
    /**
     * Greater than sign, point >
     */
    public static Sprite greaterThanSign;
    
    /**
     * Wreath
     */
    public static Sprite wreath;

    /**
     * Add
     */
    public static Sprite add;

    /**
     * Minus 
     */
    public static Sprite minus;
    
    /**
     * New level unlocked sign
     */
    public static Sprite newLevelUnlocked;

    /**
     * Full star
     */
    public static Sprite starFull;

    /**
     * Star outline
     */
    public static Sprite starOutline;

    /**
     * Green color
     */
    public static Color greenColor;

    /**
     * Red color
     */
    public static Color redColor;


    public static void load()
    {
        // Without this guard, every call would read a new atlas and drop the old one without
        // disposing it.
        if (!loaded) {
            String pack = "pausepack";
            // The pack description is read from images/pausepack, and its page images are resolved
            // against the images directory.
            atlas = new TextureAtlas(Gdx.files.internal("images/" +pack), 
                                                   Gdx.files.internal("images/"));
            loaded = true;
            // createColors does not use the atlas, so its place in this order does not matter.
            // createImages must follow the atlas creation above.
            createColors();
            createImages();
        }
    }

    public static void dispose() {
        // Checking the flag means dispose is a no-op before load or when called twice in a row.
        if (loaded) {
            loaded = false;
            atlas.dispose();
        }
    }

    /**
     * Create all drawn images
     */
    private static void createImages() {

        /**
         * Set three digits
         */
        digitSetThree = new Sprite[10];
        // Index this array with the digit value: slot i comes from region num3+i. Widths are 80
        // percent of the source width, for example 20 × 0.8 = 16 for zero and 21 × 0.8 = 16.8,
        // truncated to 16, for two. Every digit is 24 × 0.8 = 19.2, truncated to 19, high.
        digitSetThree[0] = new Sprite(atlas.findRegion("num3" + 0), (int)(20.0f * 0.80f), (int)(24.0f * 0.80f));
        digitSetThree[1] = new Sprite(atlas.findRegion("num3" + 1), (int)(19.0f * 0.80f), (int)(24.0f * 0.80f));
        digitSetThree[2] = new Sprite(atlas.findRegion("num3" + 2), (int)(21.0f * 0.80f), (int)(24.0f * 0.80f));
        digitSetThree[3] = new Sprite(atlas.findRegion("num3" + 3), (int)(21.0f * 0.80f), (int)(24.0f * 0.80f));
        digitSetThree[4] = new Sprite(atlas.findRegion("num3" + 4), (int)(18.0f * 0.80f), (int)(24.0f * 0.80f));
        digitSetThree[5] = new Sprite(atlas.findRegion("num3" + 5), (int)(21.0f * 0.80f), (int)(24.0f * 0.80f));
        digitSetThree[6] = new Sprite(atlas.findRegion("num3" + 6), (int)(16.0f * 0.80f), (int)(24.0f * 0.80f));
        digitSetThree[7] = new Sprite(atlas.findRegion("num3" + 7), (int)(22.0f * 0.80f), (int)(24.0f * 0.80f));
        digitSetThree[8] = new Sprite(atlas.findRegion("num3" + 8), (int)(19.0f * 0.80f), (int)(24.0f * 0.80f));
        digitSetThree[9] = new Sprite(atlas.findRegion("num3" + 9), (int)(16.0f * 0.80f), (int)(24.0f * 0.80f));

        /** 
         * Set four digits
         */
        digitSetFour = new Sprite[10];
        // Set four uses the same per-digit widths and the same 19 pixel height as set three, taken
        // from regions num4+i. Swapping one set for the other therefore keeps every digit's
        // footprint.
        digitSetFour[0] = new Sprite(atlas.findRegion("num4" + 0), (int)(20.0f  * 0.80f), (int)(24.0f * 0.80f));
        digitSetFour[1] = new Sprite(atlas.findRegion("num4" + 1), (int)(19.0f  * 0.80f), (int)(24.0f * 0.80f));
        digitSetFour[2] = new Sprite(atlas.findRegion("num4" + 2), (int)(21.0f  * 0.80f), (int)(24.0f * 0.80f));
        digitSetFour[3] = new Sprite(atlas.findRegion("num4" + 3), (int)(21.0f  * 0.80f), (int)(24.0f * 0.80f));
        digitSetFour[4] = new Sprite(atlas.findRegion("num4" + 4), (int)(18.0f  * 0.80f), (int)(24.0f * 0.80f));
        digitSetFour[5] = new Sprite(atlas.findRegion("num4" + 5), (int)(21.0f  * 0.80f), (int)(24.0f * 0.80f));
        digitSetFour[6] = new Sprite(atlas.findRegion("num4" + 6), (int)(16.0f  * 0.80f), (int)(24.0f * 0.80f));
        digitSetFour[7] = new Sprite(atlas.findRegion("num4" + 7), (int)(22.0f  * 0.80f), (int)(24.0f * 0.80f));
        digitSetFour[8] = new Sprite(atlas.findRegion("num4" + 8), (int)(19.0f  * 0.80f), (int)(24.0f * 0.80f));
        digitSetFour[9] = new Sprite(atlas.findRegion("num4" + 9), (int)(16.0f  * 0.80f), (int)(24.0f * 0.80f));

        /**
         * Pause background
         */
        pauseBackground = new Sprite(atlas.findRegion("lightsky-pause-screen-back"), 380, 320);

        /** 
         * Game Over Image
         */
        gameOverImage = new Sprite(atlas.findRegion("gameover"), 79, 60);

        /** 
         * Pause screen logo
         */
        pauseLogo = new Sprite(atlas.findRegion("lightsky-pause-screen-log"), 400, 31);

        /**
         * Pause message
         */
        pausedMessage = new Sprite(atlas.findRegion("message-paused"), 122, 35);

        /**
         * Level Complete message
         */
        levelComplete = new Sprite(atlas.findRegion("level-complete"), 134, 60);

        /**
         * New levels unlocked message
         */
        newLevelUnlocked = new Sprite(atlas.findRegion("newlevelsunlocked"), 189, 67);

        /**
         * Hud Block
         */
        hudBlock = new Sprite(atlas.findRegion("lightsky-hud-block"), 100, 26);

        /**
         * Icon for timer
         */
        timeIcon = new Sprite(atlas.findRegion("timeicon"), 24, 24);

        /**
         * Icon for coin
         */
        coinIcon = new Sprite(atlas.findRegion("lightsky-coin"), 24, 24);

        /**
         * Simple sprites
         */
        slash = new Sprite(atlas.findRegion("slash"), 8, 23);
        // These sizes are fixed pixel values, unlike the digits above, which are scaled to 80
        // percent.
        medal = new Sprite(atlas.findRegion("medal"), 21, 32);
        playerBest = new Sprite(atlas.findRegion("playerbest"), 30, 32);

        /**
         * Simple sprites
         */
        separatorTexture = new Sprite(atlas.findRegion("dot"), 6, 6);
        // Unlike the larger art above, these small symbols are sized in whole pixels with no scale
        // factor.
        greaterThanSign = new Sprite(atlas.findRegion("greater-than"), 11, 12);

        /**
         * Plus
         */
        add = new Sprite(atlas.findRegion("add"), 15, 15);

        /**
         * Minus
         */
        minus = new Sprite(atlas.findRegion("minus"), 15, 6);

        /**
         * Wreath
         */
        wreath = new Sprite(atlas.findRegion("wreath"), 60, 47);

        /**
         * Full star
         */
        starFull = new Sprite(atlas.findRegion("star-full"), 45, 44);

        /**
         * Star outline
         */
        starOutline = new Sprite(atlas.findRegion("star-outline"), 45, 44);
    } 

    /**
     * Create the green and red colors
     */
    private static void createColors() {
        // Components are red, green, blue and alpha, each in 0 to 1. This color is pure green with
        // a little blue, fully opaque.
        greenColor = new Color(0.0f, 1.0f, 0.1f, 1.0f);
        // Full red with a little green and blue, fully opaque.
        redColor = new Color(1.0f, 0.1f, 0.1f, 1.0f);
    }
}
