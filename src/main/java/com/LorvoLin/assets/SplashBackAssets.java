package com.LorvoLin.assets;

import com.LorvoLin.motion.Sprite;
import com.LorvoLin.scene.Node;
import com.badlogic.gdx.h;
import com.badlogic.gdx.graphics.g2d.w;

public class SplashBackAssets
{
    static w atlas;
    static boolean loaded = false;

    /**
     * Splash background
     */
    public static Node splashBack;

    public static void load()
    {
        if (!loaded) {
            String pack = "splashbackpack";
            atlas = new w(h.e.b("images/" +pack), 
                                                   h.e.b("images/"));
            loaded = true;
            createSplashBack();
        }
    }

    public static void dispose() {
        if (loaded) {
            loaded = false;
            atlas.h();
        }
    }

    /**
     * Create all sprites
     */
    private static void createSplashBack() {
        // The casts truncate: 960.00006 becomes 960, and 400 * 768 / 500 = 614.4 becomes 614. A
        // Sprite is stored here because it is assignable to the Node field.
        splashBack = new Sprite(atlas.a("splash-back"), (int)960.00006f, (int)(400.0f * (768.0f/500.0f)), false);
    }
}
