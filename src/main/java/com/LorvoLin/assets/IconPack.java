package com.LorvoLin.assets;

import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class IconPack
{
    /**
     * Typed as Node, but every field here is built as a Sprite.
     */
    public static Node exitNormal, exitPress, fbLikeNormal, fbLikePress, gameIconNormal, gameIconPress, helpNormal, helpPress, nextNormal, nextPress, playNormal, playPress, playerNormal, playerPress,
        ratingNormal, ratingPress, highscoreNormal, highscorePress, musicNormal, musicPress;
    static TextureAtlas atlas;
    static boolean loaded;

    public static void load() {

        if (!loaded) {
            String pack = "iconpack";
            atlas = new TextureAtlas(Gdx.files.b("images/" + pack), Gdx.files.b("images/")); //load the pack
            placeholderTwo();

            placeholderOne();

            loadSprites();
            // Unlike the other packs, the flag is set only after loadSprites finishes. An
            // exception before this line leaves it false, so the next load call retries with a new
            // atlas.
            loaded = true;
        }
    }

    public static void unload() {

        if (loaded) {
            loaded = false;
            atlas.h();
        }
    }

    private static void loadSprites() {

        exitNormal = new Sprite(atlas.a("exiticon-normal"), 45, 43);
        exitNormal.setScale(0.8f);

        exitPress = new Sprite(atlas.a("exiticon-press"), 45, 43);
        exitPress.setScale(0.8f);

        fbLikeNormal = new Sprite(atlas.a("fblike-normal"), 81, 45);
        fbLikePress = new Sprite(atlas.a("fblike-press"), 81, 45);

        gameIconNormal = new Sprite(atlas.a("gameicon-normal"), 48, 37);
        gameIconPress = new Sprite(atlas.a("gameicon-press"), 48, 35);

        helpNormal = new Sprite(atlas.a("help-normal"), 24, 32);
        helpPress = new Sprite(atlas.a("help-press"), 38, 48);

        nextNormal = new Sprite(atlas.a("next-normal"), 66, 50);
        nextNormal.setScale(0.8f);
        nextPress = new Sprite(atlas.a("next-press"), 66, 50);
        nextPress.setScale(0.8f);

        playNormal = new Sprite(atlas.a("play-normal"), 41, 45);
        playNormal.setScale(0.8f);
        playPress = new Sprite(atlas.a("play-press"), 42, 45);
        playPress.setScale(0.8f);

        // These six buttons use the single-argument constructor, with no size passed.
        playerNormal = new Sprite(atlas.a("player-normal"));
        playerPress = new Sprite(atlas.a("player-press"));

        ratingNormal = new Sprite(atlas.a("ratingicon-normal"));
        ratingPress = new Sprite(atlas.a("ratingicon-press"));

        highscoreNormal = new Sprite(atlas.a("highscore-normal"));
        highscorePress = new Sprite(atlas.a("highscore-press"));

        // Same names and size as the HudPack music buttons, but taken from the iconpack atlas.
        musicNormal = new Sprite(atlas.a("music-normal"), 36, 36);
        musicPress = new Sprite(atlas.a("music-press"), 36, 36);
    }

    private static void placeholderOne() {
    }

    private static void placeholderTwo() {
    }
}
