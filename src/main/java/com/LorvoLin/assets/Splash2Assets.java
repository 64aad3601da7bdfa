/*
 * Loads the second splash screen atlas once and builds fourteen shared static sprites, held in
 * fields typed Node. load is guarded by the loaded flag. dispose frees the atlas and clears the
 * flag, so a later load reads it again and replaces every field.
 */
package com.LorvoLin.assets;

import com.LorvoLin.motion.Sprite;
import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Splash2Assets
{
    static TextureAtlas atlas;
    static boolean loaded = false;

    /**
     * Each of these fields receives a Sprite in createImages, so Sprite must be assignable to
     * Node.
     */
    public static Node squareBlock;
    public static Node carSparkle;
    public static Node incline;
    public static Node playNormal;
    public static Node playPressed;
    public static Node exitNormal;
    public static Node exitPressed;
    public static Node rcIcon;
    public static Node redBubble;
    public static Node gameTitle;
    public static Node loading;
    public static Node yellowBubble;
    public static Node noAd;
    public static Node gdprNotice;

    public static void load()
    {
        if (!loaded) {
            String pack = "splash2pack";
            atlas = new TextureAtlas(Gdx.files.internal("images/" +pack), 
                                                Gdx.files.internal("images/"));
            loaded = true;
            createImages();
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
    private static void createImages() {
        // Only this sprite passes an extra false argument to the Sprite constructor.
        squareBlock = new Sprite(atlas.findRegion("square-block-128"), 128, 32, false);
        // Scaling by 1/0.7 enlarges the source: 88 × 1.4286 ≈ 125.7, truncated to 125.
        carSparkle = new Sprite(atlas.findRegion("splash-car-sparkle"), (int)(88.0f * (1.0f / 0.7f)), (int)(84.0f * (1.0f / 0.7f)));
        // The buttons scale by 50/60, so 77 becomes 64.2, truncated to 64. The pressed exit image
        // starts larger than the normal one, while both play images share one size.
        exitNormal = new Sprite(atlas.findRegion("splash-exit-normal"), (int)(77.0f * (50.0f / 60.0f)), (int)(72.0f * (50.0f / 60.0f)));
        exitPressed = new Sprite(atlas.findRegion("splash-exit-pressed"), (int)(90.0f * (50.0f / 60.0f)), (int)(86.0f * (50.0f / 60.0f)));
        noAd = new Sprite(atlas.findRegion("no-ad"), 60, 60);
        // Scaling by 60/29 stretches the source height 29 to about 60, and the width 18 becomes
        // about 37.2, truncated to 37.
        gdprNotice = new Sprite(atlas.findRegion("gdpr"), (int)(18.0f * (60.0f / 29.0f)), (int)(29.0f * (60.0f / 29.0f)));
        // 530 × 0.42 = 222.6 truncates to 222, and 266 × 0.42 = 111.72 truncates to 111.
        incline = new Sprite(atlas.findRegion("splash-incline"), (int)(530.0f * 0.42f), (int)(266.0f * 0.42f));
        playNormal = new Sprite(atlas.findRegion("splash-play-normal"), (int)(95.0f * (50.0f / 60.0f)), (int)(101.0f * (50.0f / 60.0f)));
        playPressed = new Sprite(atlas.findRegion("splash-play-pressed"), (int)(95.0f * (50.0f / 60.0f)), (int)(101.0f * (50.0f / 60.0f)));
        // Only the width is scaled, 293 × 0.21 = 61.53 truncated to 61, while the height is fixed
        // at 60.
        rcIcon = new Sprite(atlas.findRegion("splash-rc-icon"), (int)(293.0f * 0.21f), 60);
        redBubble = new Sprite(atlas.findRegion("splash-red-bubble"), 100, 100);
        gameTitle = new Sprite(atlas.findRegion("game-title"), (int)(284.0f * 0.707f), 160);
        loading = new Sprite(atlas.findRegion("splash-loading"), 177, 54);
        yellowBubble = new Sprite(atlas.findRegion("splash-yellow-bubble"), 128, 128);
    }
}
