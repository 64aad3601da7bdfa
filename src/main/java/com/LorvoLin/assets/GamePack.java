/*
 * Loads the main game texture atlas once, builds the static sprites and colors the game draws
 * with, fills the SpriteTables animation arrays and loads the HUD atlas with it. load() opens the
 * atlas, sets the colors, builds the sprites (whose last step links the animation tables) and then
 * calls HudPack.load(). unload() disposes the atlas, empties the shared tile region list and
 * unloads the HUD. Tile regions follow their own path: after load(), loadRegions turns a list of
 * tile names into atlas regions in the static list from RegionList, and indexOf, getRegion and
 * size read that list by tile index.
 */
package com.LorvoLin.assets;

import com.LorvoLin.config.SpriteTables;
import com.LorvoLin.level.TileData;
import com.LorvoLin.motion.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

/**
 * Everything except the four RegionList methods is static; those four are instance methods over
 * the interface's shared static list, so every instance sees the same tile regions.
 */
public class GamePack implements RegionList
{
    /**
     * Each of these is null until the first load() and gets a new Sprite object on every load that
     * follows an unload.
     */
    public static Sprite reserveSprite, fanFrame1, fanFrame2, airParticle, testBlock, laserFrame1, laserFrame2, laserFrame3, laserFrame4, laserFrame5, laserBeam, owlEyeFrame1, owlEyeFrame2, owlEyeFrame3, emptyFrame, porcupineEyeFrame2, porcupineEyeFrame3, smoke, brokeGearFrame1, brokeGearFrame2,
        portalInFrame1, portalInFrame2, portalOutFrame1, portalOutFrame2, snailBaseFrame1, snailBaseFrame2, snailEyeFrame1, snailEyeFrame2, snailEyeFrame3, spikeBlockSpike, znFrame1, znFrame2, znFrame3, znFrame4, znFrame5, znFrame6, znFrame7, znFrame8, znFrame9, znFrame10, znFrame11, znFrame12;
    public static Color white, whiteAlpha80, whiteAlpha40, whiteAlpha20, transparentWhite;
    /**
     * Opened by load(); every sprite built in loadSprites takes its region from this atlas, and
     * unload() disposes it.
     */
    static TextureAtlas atlas;
    /**
     * Guards load and unload, so a repeated call to either does nothing until the other has run.
     */
    static boolean loaded;

    public static Sprite[] digits;
    public static Sprite heroCarBoy, heroCarBase, heroCarTyre, heart, unusedSprite, porcupineRed, lineBlockRight, lineBlockLeft, spike;
    /**
     * Holds the same lightsky-rope region that ropeSprite is built from, kept as a bare region.
     */
    public static TextureRegion ropeRegion;
    public static Sprite ropeSprite, coin;
    public static Sprite batFrame1, batFrame2, batFrame3, batFrame4, bat2Frame1, bat2Frame2, bat2Frame3, bat2Frame4, unusedSprite2, unusedSprite3, unusedSprite4;

    //---------------------------------------------------------------------------------------------

    @Override public int indexOf(TextureRegion tileRegion) {

        // Returns the position in the shared list, or -1 if the region is absent. Because
        // loadRegions adds regions in tile order, this is the tile's index in the list it was
        // given. For a name that appears twice, such as names a, b, a, the regions sit at 0, 1 and
        // 2, and indexOf gives 0 for a's region.
        return regions.indexOf(tileRegion);
    }

    @Override public TextureRegion getRegion(int index) {

        // Throws IndexOutOfBoundsException for an index outside 0..size()-1, which includes every
        // index while the list is empty.
        return regions.get(index);
    }

    public static void load() {

        if (!loaded) {
            String pack = "gamepack";
            // The first argument is the pack file inside images/, and the second is the folder
            // where the atlas looks up its page images.
            atlas = new TextureAtlas(Gdx.files.internal("images/" + pack), Gdx.files.internal("images/")); //load the pack
            // The flag is set before the loaders run; they use the static atlas directly, not this
            // flag.
            loaded = true;
            loadColors();
            // loadSprites needs the atlas opened above, and it ends by filling the SpriteTables
            // frame arrays.
            loadSprites();
            // HudPack has its own atlas and flag, so this call does nothing if the HUD is already
            // loaded.
            loadHudPack();
        }
    }

    public static void unload(boolean advanced) {

        if (loaded) {
            loaded = false;
            atlas.dispose();
            // Clearing the shared list lets the next loadRegions fill it again, because that
            // method skips a list that is not empty.
            regions.clear();
            unloadHud();
        }
    }

    private static void loadHudPack() {

        HudPack.load();
    }

    private static void loadSprites() {

        //-----------------------------------------------------------------------------------------

        airParticle = new Sprite(atlas.findRegion("airparticle"), 16, 8);
        testBlock = new Sprite(atlas.findRegion("testblock"), 40, 40);
        heroCarBoy = new Sprite(atlas.findRegion("hero-car-boy"), 28, 24);
        heroCarBase = new Sprite(atlas.findRegion("hero-car-base"), 45, 35);
        heroCarTyre = new Sprite(atlas.findRegion("hero-car-tyre"), 14, 14);
        // Both gear frames get the same scale range, 0.3 to 0.6, as smoke gets 0.2 to 0.4 below.
        brokeGearFrame1 = new Sprite(atlas.findRegion("lightsky-car-broke-gear-1"), 30, 30);
        brokeGearFrame1.setScaleRange(0.3f, 0.6f);
        brokeGearFrame2 = new Sprite(atlas.findRegion("lightsky-car-broke-gear-2"), 30, 30);
        brokeGearFrame2.setScaleRange(0.3f, 0.6f);

        digits = new Sprite[10];
        // Casting a float to int truncates it, so 14.4f gives every digit a height of 14 and 11.4f
        // gives 11; digit 1 is therefore 11 by 14, and digits 6 and 9 are (int)9.6f = 9 wide.
        digits[0] = new Sprite(atlas.findRegion("num3" + "0"), 12, (int)14.4f);
        digits[1] = new Sprite(atlas.findRegion("num3" + "1"), (int)11.4f, (int)14.4f);
        digits[2] = new Sprite(atlas.findRegion("num3" + "2"), (int)12.6f, (int)14.4f);
        digits[3] = new Sprite(atlas.findRegion("num3" + "3"), (int)12.6f, (int)14.4f);
        digits[4] = new Sprite(atlas.findRegion("num3" + "4"), (int)10.8f, (int)14.4f);
        digits[5] = new Sprite(atlas.findRegion("num3" + "5"), (int)12.6f, (int)14.4f);
        digits[6] = new Sprite(atlas.findRegion("num3" + "6"), (int)9.6f, (int)14.4f);
        digits[7] = new Sprite(atlas.findRegion("num3" + "7"), (int)13.2f, (int)14.4f);
        digits[8] = new Sprite(atlas.findRegion("num3" + "8"), (int)11.4f, (int)14.4f);
        digits[9] = new Sprite(atlas.findRegion("num3" + "9"), (int)9.6f, (int)14.4f);

        heart = new Sprite(atlas.findRegion("lightsky-heart"), 23, 20);
        lineBlockRight = new Sprite(atlas.findRegion("lightsky-lineblock-right"), 8, 4);
        lineBlockLeft = new Sprite(atlas.findRegion("lightsky-lineblock-left"), 8, 4);
        porcupineRed = new Sprite(atlas.findRegion("lightsky-porcupine-red"), 30, 30);
        smoke = new Sprite(atlas.findRegion("lightsky-smoke-1"), 40, 40);
        smoke.setScaleRange(0.2f, 0.4f);
        spike = new Sprite(atlas.findRegion("lightsky-spike"), 40, 40, true);
        // ropeRegion and ropeSprite share the lightsky-rope region.
        ropeRegion = atlas.findRegion("lightsky-rope");
        ropeSprite = new Sprite(atlas.findRegion("lightsky-rope"), 50, 8, false);
        coin = new Sprite(atlas.findRegion("lightsky-coin"), 25, 25, true);
        spikeBlockSpike = new Sprite(atlas.findRegion("lightsky-spike-block-spike"), 20, 20, true);

        batFrame1 = new Sprite(atlas.findRegion("lightsky-bat-anim-1"), 53, 40, true);
        batFrame2 = new Sprite(atlas.findRegion("lightsky-bat-anim-2"), 53, 40, true);
        batFrame3 = new Sprite(atlas.findRegion("lightsky-bat-anim-3"), 53, 40, true);
        batFrame4 = new Sprite(atlas.findRegion("lightsky-bat-anim-4"), 53, 40, true);

        bat2Frame1 = new Sprite(atlas.findRegion("bat-anim-2-1"), 53, 40, true);
        bat2Frame2 = new Sprite(atlas.findRegion("bat-anim-2-2"), 53, 40, true);
        bat2Frame3 = new Sprite(atlas.findRegion("bat-anim-2-3"), 53, 40, true);
        bat2Frame4 = new Sprite(atlas.findRegion("bat-anim-2-4"), 53, 40, true);

        fanFrame1 = new Sprite(atlas.findRegion("fan1"), 14, 40, true);
        fanFrame2 = new Sprite(atlas.findRegion("fan2"), 14, 40, true);

        laserFrame1 = new Sprite(atlas.findRegion("laser-1"), 50, 20, true);
        laserFrame2 = new Sprite(atlas.findRegion("laser-2"), 50, 20, true);
        laserFrame3 = new Sprite(atlas.findRegion("laser-3"), 50, 20, true);
        laserFrame4 = new Sprite(atlas.findRegion("laser-4"), 50, 20, true);
        laserFrame5 = new Sprite(atlas.findRegion("laser-5"), 50, 20, true);

        laserBeam = new Sprite(atlas.findRegion("laserbeam"), 100, 10, true);

        owlEyeFrame1 = new Sprite(atlas.findRegion("lightsky-owl-eye-a-1"), 24, 16, true);
        owlEyeFrame2 = new Sprite(atlas.findRegion("lightsky-owl-eye-a-2"), 24, 16, true);
        owlEyeFrame3 = new Sprite(atlas.findRegion("lightsky-owl-eye-a-3"), 24, 16, true);

        emptyFrame = new Sprite(atlas.findRegion("empty1-1"), 1, 1, true);

        porcupineEyeFrame2 = new Sprite(atlas.findRegion("lightsky-porcupine-eye-2"), 18, 8, true);
        // Only frame 2 of the porcupine eye gets the offset (0, 2); frame 3 is 4 taller, at 12.
        porcupineEyeFrame2.setOffset(0, 2);
        porcupineEyeFrame3 = new Sprite(atlas.findRegion("lightsky-porcupine-eye-3"), 18, 12, true);

        portalInFrame1 = new Sprite(atlas.findRegion("portal-in-anim1-1"), 48, 48, true);
        portalInFrame2 = new Sprite(atlas.findRegion("portal-in-anim1-2"), 48, 48, true);
        portalOutFrame1 = new Sprite(atlas.findRegion("portal-out-anim1-1"), 48, 48, true);
        portalOutFrame2 = new Sprite(atlas.findRegion("portal-out-anim1-2"), 48, 48, true);

        snailBaseFrame1 = new Sprite(atlas.findRegion("lightsky-snail-base-1"), 47, 28, true);
        snailBaseFrame2 = new Sprite(atlas.findRegion("lightsky-snail-base-2"), 44, 30, true);
        snailEyeFrame1 = new Sprite(atlas.findRegion("lightsky-snail-eye-a1-1"), 13, 15, true);
        snailEyeFrame2 = new Sprite(atlas.findRegion("lightsky-snail-eye-a1-2"), 13, 15, true);
        snailEyeFrame3 = new Sprite(atlas.findRegion("lightsky-snail-eye-a1-3"), 13, 15, true);

        znFrame1 = new Sprite(atlas.findRegion("z-n1-1"), 32, 50, true);
        znFrame2 = new Sprite(atlas.findRegion("z-n1-2"), 32, 50, true);
        znFrame3 = new Sprite(atlas.findRegion("z-n1-3"), 32, 50, true);
        znFrame4 = new Sprite(atlas.findRegion("z-n1-4"), 32, 50, true);
        znFrame5 = new Sprite(atlas.findRegion("z-n1-5"), 32, 50, true);
        znFrame6 = new Sprite(atlas.findRegion("z-n1-6"), 32, 50, true);
        znFrame7 = new Sprite(atlas.findRegion("z-n1-7"), 32, 50, true);
        znFrame8 = new Sprite(atlas.findRegion("z-n1-8"), 32, 50, true);
        znFrame9 = new Sprite(atlas.findRegion("z-n1-9"), 32, 50, true);
        znFrame10 = new Sprite(atlas.findRegion("z-n1-10"), 32, 50, true);
        znFrame11 = new Sprite(atlas.findRegion("z-n1-11"), 32, 50, true);
        znFrame12 = new Sprite(atlas.findRegion("z-n1-12"), 32, 50, true);

        //-----------------------------------------------------------------------------------------
        linkAnimations();
    }

    private static void linkAnimations() {

        // The six slots play frames 1,2,3,4,3,2, so looping back to slot 0 never shows frame 4 or
        // frame 1 twice in a row. SpriteTables.batFrames needs at least six slots, or these writes
        // throw ArrayIndexOutOfBoundsException; the same applies to every table below.
        SpriteTables.batFrames[0] = batFrame1;
        SpriteTables.batFrames[1] = batFrame2;
        SpriteTables.batFrames[2] = batFrame3;
        SpriteTables.batFrames[3] = batFrame4;
        SpriteTables.batFrames[4] = batFrame3;
        SpriteTables.batFrames[5] = batFrame2;

        SpriteTables.fanFrames[0] = fanFrame1;
        SpriteTables.fanFrames[1] = fanFrame2;

        SpriteTables.laserFrames[0] = laserFrame1;
        SpriteTables.laserFrames[1] = laserFrame2;
        SpriteTables.laserFrames[2] = laserFrame3;
        SpriteTables.laserFrames[3] = laserFrame4;
        SpriteTables.laserFrames[4] = laserFrame5;

        // The four slots give frames 1,2,3,2, so the eye passes back through frame 2 before frame
        // 1 repeats.
        SpriteTables.owlEyeFrames[0] = owlEyeFrame1;
        SpriteTables.owlEyeFrames[1] = owlEyeFrame2;
        SpriteTables.owlEyeFrames[2] = owlEyeFrame3;
        SpriteTables.owlEyeFrames[3] = owlEyeFrame2;

        // Slot 0 is the 1 by 1 empty frame, so the porcupine eye is blank for one step of each
        // four-step cycle.
        SpriteTables.porcupineEyeFrames[0] = emptyFrame;
        SpriteTables.porcupineEyeFrames[1] = porcupineEyeFrame2;
        SpriteTables.porcupineEyeFrames[2] = porcupineEyeFrame3;
        SpriteTables.porcupineEyeFrames[3] = porcupineEyeFrame2;

        SpriteTables.portalInFrames[0] = portalInFrame1;
        SpriteTables.portalInFrames[1] = portalInFrame2;
        SpriteTables.portalOutFrames[0] = portalOutFrame1;
        SpriteTables.portalOutFrames[1] = portalOutFrame2;

        // Uses the same 1,2,3,4,3,2 pattern as batFrames, with the second set of bat frames.
        SpriteTables.slideBatFrames[0] = bat2Frame1;
        SpriteTables.slideBatFrames[1] = bat2Frame2;
        SpriteTables.slideBatFrames[2] = bat2Frame3;
        SpriteTables.slideBatFrames[3] = bat2Frame4;
        SpriteTables.slideBatFrames[4] = bat2Frame3;
        SpriteTables.slideBatFrames[5] = bat2Frame2;

        // The snail base table starts on frame 2 and then shows frame 1.
        SpriteTables.snailBaseFrames[0] = snailBaseFrame2;
        SpriteTables.snailBaseFrames[1] = snailBaseFrame1;
        SpriteTables.snailEyeFrames[0] = snailEyeFrame1;
        SpriteTables.snailEyeFrames[1] = snailEyeFrame2;
        SpriteTables.snailEyeFrames[2] = snailEyeFrame3;
        SpriteTables.snailEyeFrames[3] = snailEyeFrame2;

        // The zombie cycle starts at frame 4 and wraps around: slots 0 to 8 hold frames 4 to 12,
        // and slots 9 to 11 hold frames 1 to 3.
        SpriteTables.zombieFrames[0] = znFrame4;
        SpriteTables.zombieFrames[1] = znFrame5;
        SpriteTables.zombieFrames[2] = znFrame6;
        SpriteTables.zombieFrames[3] = znFrame7;
        SpriteTables.zombieFrames[4] = znFrame8;
        SpriteTables.zombieFrames[5] = znFrame9;
        SpriteTables.zombieFrames[6] = znFrame10;
        SpriteTables.zombieFrames[7] = znFrame11;
        SpriteTables.zombieFrames[8] = znFrame12;
        SpriteTables.zombieFrames[9] = znFrame1;
        SpriteTables.zombieFrames[10] = znFrame2;
        SpriteTables.zombieFrames[11] = znFrame3;
    }

    private static void loadColors() {

        // Components are red, green, blue and alpha in the range 0..1; these whites differ only in
        // alpha, from 1 down to 0.
        white = new Color(1, 1, 1, 1);
        whiteAlpha80 = new Color(1, 1, 1, 0.8f);
        whiteAlpha40 = new Color(1, 1, 1, 0.4f);
        whiteAlpha20 = new Color(1, 1, 1, 0.2f);
        transparentWhite = new Color(1, 1, 1, 0.0f);
    }

    private static void unloadHud() {

        HudPack.unload();
    }

    @Override public void loadRegions(ArrayList<TileData> tileData)
    {
        // Fills the list only when it is empty, so a second call, even with different tile data,
        // is ignored until unload() clears it. load() must have run first, or findRegion is called
        // on a null atlas.
        if (regions.size() < 1)
            for (int i = 0; i < tileData.size(); i++)
            {
                // findRegion returns null for a name the atlas does not have; that null still
                // takes its slot, which keeps slot i matched to tile i.
                regions.add(atlas.findRegion(tileData.get(i).getName()));
            }
    }

    @Override public int size()
    {
        return regions.size();
    }
}
