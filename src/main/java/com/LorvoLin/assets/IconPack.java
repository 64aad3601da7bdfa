/*
 * Loads the menu icon atlas once and builds static normal and pressed image pairs for the menu
 * buttons. load() opens the atlas and builds the sprites, and only then sets the loaded flag.
 * unload() disposes the atlas and clears the flag, leaving the fields holding their last sprites.
 * The fields are typed Node but are assigned Sprite objects.
 */
package com.LorvoLin.assets;

import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class IconPack
{
    public static Node exitNormal, exitPress, fbLikeNormal, fbLikePress, gameIconNormal, gameIconPress, helpNormal, helpPress, nextNormal, nextPress, playNormal, playPress, playerNormal, playerPress,
        ratingNormal, ratingPress, highscoreNormal, highscorePress, musicNormal, musicPress;
    static TextureAtlas atlas;
    static boolean loaded;

    public static void load() {

        if (!loaded) {
            String pack = "iconpack";
            atlas = new TextureAtlas(Gdx.files.internal("images/" + pack), Gdx.files.internal("images/")); //load the pack
            placeholderTwo();

            placeholderOne();

            loadSprites();
            // Unlike the other packs, this flag is set after the sprites are built, so if building
            // throws, the next load() runs the whole sequence again.
            loaded = true;
        }
    }

    public static void unload() {

        if (loaded) {
            loaded = false;
            atlas.dispose();
        }
    }

    private static void loadSprites() {

        exitNormal = new Sprite(atlas.findRegion("exiticon-normal"), 45, 43);
        // Both ends of the scale range are 0.8f, so the range holds a single value; nextNormal,
        // nextPress, playNormal and playPress below do the same.
        exitNormal.setScaleRange(0.8f, 0.8f);

        exitPress = new Sprite(atlas.findRegion("exiticon-press"), 45, 43);
        exitPress.setScaleRange(0.8f, 0.8f);

        fbLikeNormal = new Sprite(atlas.findRegion("fblike-normal"), 81, 45);
        fbLikePress = new Sprite(atlas.findRegion("fblike-press"), 81, 45);

        gameIconNormal = new Sprite(atlas.findRegion("gameicon-normal"), 48, 37);
        // The pressed game icon is 2 shorter than the normal one, 35 against 37.
        gameIconPress = new Sprite(atlas.findRegion("gameicon-press"), 48, 35);

        helpNormal = new Sprite(atlas.findRegion("help-normal"), 24, 32);
        // helpPress is larger than helpNormal, 38 by 48 against 24 by 32.
        helpPress = new Sprite(atlas.findRegion("help-press"), 38, 48);

        nextNormal = new Sprite(atlas.findRegion("next-normal"), 66, 50);
        nextNormal.setScaleRange(0.8f, 0.8f);
        nextPress = new Sprite(atlas.findRegion("next-press"), 66, 50);
        nextPress.setScaleRange(0.8f, 0.8f);

        playNormal = new Sprite(atlas.findRegion("play-normal"), 41, 45);
        playNormal.setScaleRange(0.8f, 0.8f);
        playPress = new Sprite(atlas.findRegion("play-press"), 42, 45);
        playPress.setScaleRange(0.8f, 0.8f);

        // These three pairs use the Sprite constructor that takes only a region, with no width or
        // height.
        playerNormal = new Sprite(atlas.findRegion("player-normal"));
        playerPress = new Sprite(atlas.findRegion("player-press"));

        ratingNormal = new Sprite(atlas.findRegion("ratingicon-normal"));
        ratingPress = new Sprite(atlas.findRegion("ratingicon-press"));

        highscoreNormal = new Sprite(atlas.findRegion("highscore-normal"));
        highscorePress = new Sprite(atlas.findRegion("highscore-press"));

        // Uses the same region names and 36 by 36 size as HudPack's music sprites, but taken from
        // this atlas.
        musicNormal = new Sprite(atlas.findRegion("music-normal"), 36, 36);
        musicPress = new Sprite(atlas.findRegion("music-press"), 36, 36);
    }

    private static void placeholderOne() {
    }

    private static void placeholderTwo() {
    }
}
