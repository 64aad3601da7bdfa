/*
 * Loads the level select atlas once and builds shared static sprites from its named regions: ten
 * digits, three level icons, a lock and two stars. load reads the atlas and builds the sprites
 * only while the loaded flag is false. dispose frees the atlas and clears the flag, so a later
 * load rebuilds everything.
 */
package com.LorvoLin.assets;

import com.LorvoLin.motion.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Level Select Screen Drawables
 */
public class LevelSelectAssets
{
    /**
     * Owned by this class: created in load, released in dispose, and null until the first load.
     */
    static TextureAtlas atlas;
    static boolean loaded = false;

    /**
     * Level select icon
     */
    public static Sprite levelIcon;

    /**
     * Level select icon, high variant
     */
    public static Sprite levelIconHigh;

    /**
     * Tutorial Icon
     */
    public static Sprite levelIconTut;

    /**
     * Lock icon
     */
    public static Sprite lock;

    /**
     * Full star
     */
    public static Sprite starFull;

    /**
     * Star outline
     */
    public static Sprite starOutline;

    /**
     * Array of level numbers
     */
    public static Sprite[] levelNumbers;

    public static void load()
    {
        // The guard makes repeated load calls cheap, and the sprites are created only after the
        // atlas exists, because findRegion reads from it.
        if (!loaded) {
            String pack = "levelselectpack";
            // The pack description is read from images/levelselectpack, and its page images are
            // resolved against the images directory.
            atlas = new TextureAtlas(Gdx.files.internal("images/" +pack), 
                                                   Gdx.files.internal("images/"));
            loaded = true;
            createSprites();
            placeholder();
        }
    }

    public static void dispose() {
        // The flag check keeps a dispose before any load from touching a null atlas, and keeps a
        // second dispose from freeing the atlas twice.
        if (loaded) {
            loaded = false;
            atlas.dispose();
        }
    }

    private static void placeholder() {}

     /**
     * Create all sprites
     */
    private static void createSprites() {

        /**
         * Create level select numbers
         */
        levelNumbers = new Sprite[10];

        // Digits are drawn at 80 percent of a 32 pixel source height, and the int cast truncates
        // 25.6 to 25.
        int height = (int)(32.0f * 0.80f);

        String prefix = "num5";
        int index = 0;
        // The array slot is evaluated before the right side, so each line fills slot i from region
        // num5+i and then steps index. Slot 0 gets 20 × 0.8 = 16 wide, and slot 4 gets 18 × 0.8 =
        // 14.4, truncated to 14. Reordering these lines pairs widths with the wrong digits.
        levelNumbers[index] = new Sprite(atlas.findRegion(prefix + index++), (int)(20.0f * 0.80f), height);
        levelNumbers[index] = new Sprite(atlas.findRegion(prefix + index++), (int)(19.0f * 0.80f), height);
        levelNumbers[index] = new Sprite(atlas.findRegion(prefix + index++), (int)(21.0f * 0.80f), height);
        levelNumbers[index] = new Sprite(atlas.findRegion(prefix + index++), (int)(21.0f * 0.80f), height);
        levelNumbers[index] = new Sprite(atlas.findRegion(prefix + index++), (int)(18.0f * 0.80f), height);
        levelNumbers[index] = new Sprite(atlas.findRegion(prefix + index++), (int)(21.0f * 0.80f), height);
        levelNumbers[index] = new Sprite(atlas.findRegion(prefix + index++), (int)(16.0f * 0.80f), height);
        levelNumbers[index] = new Sprite(atlas.findRegion(prefix + index++), (int)(22.0f * 0.80f), height);
        levelNumbers[index] = new Sprite(atlas.findRegion(prefix + index++), (int)(19.0f * 0.80f), height);
        levelNumbers[index] = new Sprite(atlas.findRegion(prefix + index++), (int)(16.0f * 0.80f), height);

        /**
         * Level Icon
         */
        levelIcon = new Sprite(atlas.findRegion("level-icon-select-64"), 48, 48);

        /**
         * Level Icon, high variant
         */
        int size = (int)(97.0f * 0.75f);
        // 97 × 0.75 = 72.75 truncates to 72 pixels per side, so this icon is larger than the 48
        // pixel plain icon.
        levelIconHigh = new Sprite(atlas.findRegion("level-icon-select-high-64" ), size, size);

        /**
         * Lock icon
         */
        lock = new Sprite(atlas.findRegion("lock"), 23, 30);

        /**
         * Star Full
         */
        starFull = new Sprite(atlas.findRegion("star-full"), 14, 14);
        /**
         * Star Outline
         */
        starOutline = new Sprite(atlas.findRegion("star-outline"), 14, 14);

        /**
         * Tutorial icon
         */
        levelIconTut = new Sprite(atlas.findRegion("level-icon-tut"), 48, 48);
    }

}
