/*
 * Reads levels through Level, on the desktop from a DesktopLevelFolder and on Android from the
 * shipped assets. The RegionList passed to Level gives one empty TextureRegion for each tile
 * record. setUp opens a folder started from the tilemap table. tearDown clears the static region
 * list and puts the folder setting back, so no test leaves its state to the next.
 */
package com.LorvoLin.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.LorvoLin.assets.RegionList;
import com.LorvoLin.common.LevelObjectType;
import com.LorvoLin.common.Platform;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.core.SaveEntry;
import com.LorvoLin.physics.BodyData;
import com.LorvoLin.testing.DesktopLevelFolder;
import com.LorvoLin.testing.HeadlessGame;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The level files as the race reads them: on the desktop from the level folder the setting names
 * (AppConfig.levelDir), on Android from the shipped assets.
 */
public class LevelFilesTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    DesktopLevelFolder levels;

    /** The templates' pictures; the level files only need one region per tilemap record. */
    static class Regions implements RegionList {
        /**
         * Every method works on the static RegionList.regions list that all RegionList objects
         * share.
         */
        @Override
        public int indexOf(TextureRegion region) {
            return regions.indexOf(region);
        }

        @Override
        public TextureRegion getRegion(int index) {
            return regions.get(index);
        }

        @Override
        public void loadRegions(ArrayList<TileData> tileData) {
            // Clearing first means the list holds exactly one blank region per TileData, so
            // getRegion(i) works for every i below tileData.size().
            regions.clear();
            for (int i = 0; i < tileData.size(); i++) {
                regions.add(new TextureRegion());
            }
        }

        @Override
        public int size() {
            return regions.size();
        }
    }

    @Before
    public void setUp() throws Exception {
        // the desktop reads and saves in the folder the setting names; start it with the shipped
        // template table
        levels = new DesktopLevelFolder("tilemap");
    }

    @After
    public void tearDown() {
        // the region list is shared by every RegionList: leave it for the real atlas
        RegionList.regions.clear();
        levels.restore();
    }

    @Test
    public void aLevelWithNoFilesInTheFolderHasNoRecords() {
        // nothing is saved for level 7: the race then builds no tiles and no scenery
        Level level = new Level(7, new Regions());
        // A level with no saved files gives null, not an empty array.
        assertNull(level.getTileData());
        assertNull(level.getSceneryData());
    }

    @Test
    public void aFolderWithNoTilemapGivesALevelWithNoTemplates() throws Exception {
        // a new, empty level folder: setUp's folder puts the setting back after the test
        new DesktopLevelFolder();
        Level level = new Level(0, new Regions());
        // With no tilemap in the folder the level set is empty, and there are still no tile
        // records.
        assertEquals(0, level.getLevelSet().size());
        assertNull(level.getTileData());
    }

    @Test
    public void shippedLevelsAreReadFromTheAssetsOnAndroid() {
        // The static platform switch sends the file reading to the shipped assets.
        AppConfig.platform = Platform.ANDROID;
        Level level = new Level(0, new Regions());
        String[] tiles = level.getTileData();
        // the first record of the shipped level 0 is its first platform
        BodyData first = BodyData.fromString(tiles[0]);
        // The record's layer field holds the object type's value.
        assertEquals(LevelObjectType.PLATFORM32.getValue(), first.layer);
        assertEquals(56f, first.x, 0f);
        // its scenery holds the start stand, the start point and the three flags
        String[] names = level.getSceneryData();
        assertEquals(LevelObjectType.STARTSTAND.getValue(), SaveEntry.parse(names[0]).getObjectType());
    }
}
