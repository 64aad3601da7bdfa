/*
 * Loads the HUD atlas once and builds static HUD sprites and colors from it: two sets of ten
 * digits, icons, buttons, bar pieces and countdown images. load() opens the atlas, then sets the
 * colors, then builds the sprites. unload() disposes the atlas and clears the flag, so the next
 * load() rebuilds everything. GamePack.load() and GamePack.unload() call these methods, and the
 * flag makes a call on a pack that is already loaded or already unloaded do nothing.
 */
package com.LorvoLin.assets;

import com.LorvoLin.motion.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class HudPack
{
    /**
     * This white is a separate object from GamePack.white, although both are opaque white.
     */
    public static Color red, cyan, whiteTranslucent, white;
    static TextureAtlas atlas;
    /**
     * The flag is set before the colors and sprites are built, and it guards both load and unload.
     */
    static boolean loaded;
    /**
     * Both arrays are indexed by digit value, from 0 to 9.
     */
    public static Sprite[] timerDigits, scoreDigits;
    public static Sprite accelerateIcon, hudBlock, timeIcon, coinIcon, dot, heartIcon, jumpIcon, medal, minus, pause, play, messageAdd, slash, musicNormal, musicPress, speedBarBack, blueBar, redBar,
        countdown3, countdown2, countdown1;

    public static Color green;

    public static void load() {

        if (!loaded) {
            String pack = "hudpack";
            atlas = new TextureAtlas(Gdx.files.internal("images/" + pack), Gdx.files.internal("images/")); //load the pack
            loaded = true;
            loadColors();
            loadSprites();
        }
    }

    public static void unload() {

        if (loaded) {
            loaded = false;
            atlas.dispose();
        }
    }

    private static void loadSprites() {

        timerDigits = new Sprite[10];
        // Uses the same region names as GamePack.digits, but taken from this atlas at 4/3 the
        // size: 12 by 14.4 becomes 16 by 19.2. The int casts truncate, so digit 1 is (int)15.2f =
        // 15 wide and every digit is 19 high.
        timerDigits[0] = new Sprite(atlas.findRegion("num3" + "0"), 16, (int)19.2f);
        timerDigits[1] = new Sprite(atlas.findRegion("num3" + "1"), (int)15.2f, (int)19.2f);
        timerDigits[2] = new Sprite(atlas.findRegion("num3" + "2"), (int)16.8f, (int)19.2f);
        timerDigits[3] = new Sprite(atlas.findRegion("num3" + "3"), (int)16.8f, (int)19.2f);
        timerDigits[4] = new Sprite(atlas.findRegion("num3" + "4"), (int)14.4f, (int)19.2f);
        timerDigits[5] = new Sprite(atlas.findRegion("num3" + "5"), (int)16.8f, (int)19.2f);
        timerDigits[6] = new Sprite(atlas.findRegion("num3" + "6"), (int)12.8f, (int)19.2f);
        timerDigits[7] = new Sprite(atlas.findRegion("num3" + "7"), (int)17.6f, (int)19.2f);
        timerDigits[8] = new Sprite(atlas.findRegion("num3" + "8"), (int)15.2f, (int)19.2f);
        timerDigits[9] = new Sprite(atlas.findRegion("num3" + "9"), (int)12.8f, (int)19.2f);

        scoreDigits = new Sprite[10];
        // The num4 regions get the same widths and heights as the timer digits, so a score and a
        // time line up digit for digit.
        scoreDigits[0] = new Sprite(atlas.findRegion("num4" + "0"), 16, (int)19.2f);
        scoreDigits[1] = new Sprite(atlas.findRegion("num4" + "1"), (int)15.2f, (int)19.2f);
        scoreDigits[2] = new Sprite(atlas.findRegion("num4" + "2"), (int)16.8f, (int)19.2f);
        scoreDigits[3] = new Sprite(atlas.findRegion("num4" + "3"), (int)16.8f, (int)19.2f);
        scoreDigits[4] = new Sprite(atlas.findRegion("num4" + "4"), (int)14.4f, (int)19.2f);
        scoreDigits[5] = new Sprite(atlas.findRegion("num4" + "5"), (int)16.8f, (int)19.2f);
        scoreDigits[6] = new Sprite(atlas.findRegion("num4" + "6"), (int)12.8f, (int)19.2f);
        scoreDigits[7] = new Sprite(atlas.findRegion("num4" + "7"), (int)17.6f, (int)19.2f);
        scoreDigits[8] = new Sprite(atlas.findRegion("num4" + "8"), (int)15.2f, (int)19.2f);
        scoreDigits[9] = new Sprite(atlas.findRegion("num4" + "9"), (int)12.8f, (int)19.2f);

        accelerateIcon = new Sprite(atlas.findRegion("accelerate-icon"), 80, 80);
        timeIcon = new Sprite(atlas.findRegion("timeicon"), 24, 24);
        // This region name also appears in the game atlas; here it is looked up in the HUD atlas.
        coinIcon = new Sprite(atlas.findRegion("lightsky-coin"), 24, 24);
        dot = new Sprite(atlas.findRegion("dot"), 6, 6);
        jumpIcon = new Sprite(atlas.findRegion("jump-icon"), 80, 80);
        heartIcon = new Sprite(atlas.findRegion("hearticon"), 22, 20);
        slash = new Sprite(atlas.findRegion("slash"), 8, 23);
        medal = new Sprite(atlas.findRegion("medal"), 21, 32);
        messageAdd = new Sprite(atlas.findRegion("message-add"), 15, 15);
        minus = new Sprite(atlas.findRegion("minus"), 15, 6);
        pause = new Sprite(atlas.findRegion("pause"), 40, 40);
        play = new Sprite(atlas.findRegion("play"), 40, 40);

        // Uses the same region names and 36 by 36 size as IconPack's music sprites, but taken from
        // this atlas.
        musicNormal = new Sprite(atlas.findRegion("music-normal"), 36, 36);
        musicPress = new Sprite(atlas.findRegion("music-press"), 36, 36);

        hudBlock = new Sprite(atlas.findRegion("lightsky-hud-block"), 100, 26);
        speedBarBack = new Sprite(atlas.findRegion("lightsky-speedbar-back"), 93, 50);
        // blueBar and redBar share one size, 4 by 40, so either can stand in the same slot.
        blueBar = new Sprite(atlas.findRegion("bluebar"), 4, 40);
        redBar = new Sprite(atlas.findRegion("redbar"), 4, 40);

        countdown1 = new Sprite(atlas.findRegion("lightsky-countdown-1"), 31, 80);
        countdown2 = new Sprite(atlas.findRegion("lightsky-countdown-2"), 56, 80);
        countdown3 = new Sprite(atlas.findRegion("lightsky-countdown-3"), 54, 80);
    }

    private static void loadColors() {

        // Components are red, green, blue and alpha in the range 0..1; whiteTranslucent is white
        // at alpha 0.4, and the other colors are opaque.
        green = new Color(0, 1, 0.1f, 1);
        red = new Color(1, 0.1f, 0.1f, 1);
        cyan = new Color(0.2f, 1, 1, 1);
        whiteTranslucent = new Color(1, 1, 1, 0.4f);
        white = new Color(1, 1, 1, 1);
    }
}
