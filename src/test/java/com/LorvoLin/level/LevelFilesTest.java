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
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The level files as the editor writes them and the race reads them: a level saved through
 * Level.saveTiles/saveScenery into the desktop level folder (AppConfig.levelDir) is what the next
 * Level of that number loads.
 */
public class LevelFilesTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    DesktopLevelFolder levels;

    /** The templates' pictures; the level files only need one region per tilemap record. */
    static class Regions implements RegionList {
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

    static BodyData body(int id, float x, float y, float degrees, int layer, float w, float h, String texture) {
        BodyData b = new BodyData();
        b.id = id;
        b.x = x;
        b.y = y;
        b.angle = degrees * 0.017453292f;
        b.layer = layer;
        b.width = w;
        b.height = h;
        b.texture = texture;
        return b;
    }

    static SaveEntry entry(LevelObjectType type, float x, float y, float w, float h, int tiles, int layer) {
        SaveEntry e = new SaveEntry();
        e.priority = type.getValue();
        e.regionIndex = type.getValue();
        e.posX = x;
        e.posY = y;
        e.width = w;
        e.height = h;
        e.tileCount = tiles;
        e.layer = layer;
        return e;
    }

    @Test
    public void savedLevelIsTheOneTheNextRaceLoads() {
        Level level = new Level(7, new Regions());
        // nothing saved yet for level 7
        assertNull(level.getTileData());
        assertEquals(40, level.getLevelSet().size());

        List<BodyData> bodies = Arrays.asList(
                body(2, 400, 40, 0, LevelObjectType.PLATFORM32.getValue(), 512, 32, ""),
                body(3, 610, 220, 0, LevelObjectType.COIN.getValue(), 25, 25, ""),
                body(5, 900, 120, 90, LevelObjectType.PORTALIN.getValue(), 32, 32, "Portal12"));
        List<SaveEntry> scenery = Arrays.asList(
                entry(LevelObjectType.STARTPOINT, 100, 252, 0, 0, 1, 0),
                entry(LevelObjectType.FLAG_1, 5900, 240, 0, 0, 1, 0),
                entry(LevelObjectType.PILLAR_TOP_1, 700, 300, 64, 96, 6, 1));
        assertEquals(true, level.saveTiles(bodies));
        assertEquals(true, level.saveScenery(scenery));

        Level next = new Level(7, new Regions());
        String[] tiles = next.getTileData();
        assertEquals(3, tiles.length);
        for (int i = 0; i < tiles.length; i++) {
            BodyData in = bodies.get(i);
            BodyData out = BodyData.fromString(tiles[i]);
            assertEquals(in.id, out.id);
            assertEquals(in.x, out.x, 0f);
            assertEquals(in.y, out.y, 0f);
            assertEquals(in.angle, out.angle, 0.0001f);
            assertEquals(in.layer, out.layer);
            assertEquals(in.width, out.width, 0f);
            assertEquals(in.height, out.height, 0f);
            assertEquals(in.texture, out.texture);
        }
        String[] names = next.getSceneryData();
        assertEquals(3, names.length);
        for (int i = 0; i < names.length; i++) {
            SaveEntry in = scenery.get(i);
            SaveEntry out = SaveEntry.parse(names[i]);
            assertEquals(in.getObjectType(), out.getObjectType());
            assertEquals(in.regionIndex, out.regionIndex);
            assertEquals(in.posX, out.posX, 0f);
            assertEquals(in.posY, out.posY, 0f);
            assertEquals(in.width, out.width, 0f);
            assertEquals(in.height, out.height, 0f);
            assertEquals(in.tileCount, out.tileCount);
            assertEquals(in.layer, out.layer);
        }
    }

    @Test
    public void shippedLevelsAreReadFromTheAssetsOnAndroid() {
        AppConfig.platform = Platform.ANDROID;
        Level level = new Level(0, new Regions());
        String[] tiles = level.getTileData();
        // the first record of the shipped level 0 is its first platform
        BodyData first = BodyData.fromString(tiles[0]);
        assertEquals(LevelObjectType.PLATFORM32.getValue(), first.layer);
        assertEquals(56f, first.x, 0f);
        // its scenery holds the start stand, the start point and the three flags
        String[] names = level.getSceneryData();
        assertEquals(LevelObjectType.STARTSTAND.getValue(), SaveEntry.parse(names[0]).getObjectType());
    }
}
