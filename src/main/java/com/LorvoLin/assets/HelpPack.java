/*
 * Loads the help-screen atlas once and builds static help-screen images from it: a backdrop, three
 * tip images with offsets, and normal and pressed button images. load() opens the atlas and builds
 * the sprites; unload() only disposes the atlas and clears the flag, leaving the fields set. The
 * fields are typed Node but are assigned Sprite objects.
 */
package com.LorvoLin.assets;

import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class HelpPack
{
    static TextureAtlas atlas;
    /**
     * Guards load and unload, so a repeated call to either does nothing until the other has run.
     */
    static boolean loaded;

    public static Node helpBack, exitNormal, exitPress, tickNormal, tickPress, nextNormal, nextPress, nextNormal2, nextPress2, showTips;
    public static Node[] helpTips;

    public static void load() {

        if (!loaded) {
            String pack = "helppack";
            atlas = new TextureAtlas(Gdx.files.internal("images/" + pack), Gdx.files.internal("images/")); //load the pack
            loaded = true;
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

        helpBack = new Sprite(atlas.findRegion("help-back"), 330, 200);
        // (int)31.5f is 31 and (int)30.1f is 30, so both exit images are 31 by 30.
        exitNormal = new Sprite(atlas.findRegion("exiticon-normal"), (int)31.5f, (int)30.1f);
        exitPress = new Sprite(atlas.findRegion("exiticon-press"), (int)31.5f, (int)30.1f);

        // Indexes 0 to 2 hold help-tip-1 to help-tip-3, with offsets (0, 30), (0, 15) and (0, 25).
        helpTips = new Node[3];

        helpTips[0] = new Sprite(atlas.findRegion("help-tip-1"), 319, 117);
        helpTips[0].setOffset(0, 30);
        helpTips[1] = new Sprite(atlas.findRegion("help-tip-2"), 316, 167);
        helpTips[1].setOffset(0, 15);
        helpTips[2] = new Sprite(atlas.findRegion("help-tip-3"), 294, 131);
        helpTips[2].setOffset(0, 25);

        showTips = new Sprite(atlas.findRegion("help-showtips"), 326, 30);

        nextNormal = new Sprite(atlas.findRegion("help-next-normal"), (int)33.5f, (int)24.5f);
        nextPress = new Sprite(atlas.findRegion("help-next-press"), 49, 39);

        // A second pair of objects over the same two regions that nextNormal and nextPress use.
        nextNormal2 = new Sprite(atlas.findRegion("help-next-normal"), (int)33.5f, (int)24.5f);
        nextPress2 = new Sprite(atlas.findRegion("help-next-press"), 49, 39);

        // This replaces the 49 by 39 nextPress made above, so after loading the field holds a 98
        // by 78 sprite.
        nextPress = new Sprite(atlas.findRegion("help-next-press"), 98, 78);

        tickNormal = new Sprite(atlas.findRegion("tick-normal"), 46, 45);
        tickPress = new Sprite(atlas.findRegion("tick-press"), 46, 45);
    }
}
