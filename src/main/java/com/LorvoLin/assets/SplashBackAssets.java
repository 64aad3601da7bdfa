/*
 * Loads the splash background atlas once, builds the one shared background sprite, and frees the
 * atlas on dispose so a later load rebuilds it.
 */
package com.LorvoLin.assets;

import com.LorvoLin.motion.Sprite;
import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SplashBackAssets
{
    static TextureAtlas atlas;
    static boolean loaded = false;

    /**
     * Splash background
     */
    public static Node splashBack;

    public static void load()
    {
        if (!loaded) {
            String pack = "splashbackpack";
            atlas = new TextureAtlas(Gdx.files.internal("images/" +pack), 
                                                   Gdx.files.internal("images/"));
            loaded = true;
            createSplashBack();
        }
    }

    public static void dispose() {
        if (loaded) {
            loaded = false;
            atlas.dispose();
        }
    }

    /**
     * Create all sprites
     */
    private static void createSplashBack() {
        // The width cast truncates 960.00006 to 960. The height is 400 × 768/500 = 614.4,
        // truncated to 614.
        splashBack = new Sprite(atlas.findRegion("splash-back"), (int)960.00006f, (int)(400.0f * (768.0f/500.0f)), false);
    }
}
