/*
 * Runs the desktop level editor inside a RaceWorld and checks that a platform added through the
 * editor's key and touch input is written to the level files. frame() is one race screen tick:
 * physics step, object update, then the touch. type() presses and releases each key with a frame
 * after it. The files are read back through Level and a second RaceWorld, and tearDown puts the
 * original level folder back.
 */
package com.LorvoLin.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.RapidCarRush.ProfileStore;
import com.LorvoLin.assets.GamePack;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.common.LevelObjectType;
import com.LorvoLin.core.SaveEntry;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.entity.CollisionListener;
import com.LorvoLin.entity.GameObjects;
import com.LorvoLin.level.Level;
import com.LorvoLin.physics.BodyData;
import com.LorvoLin.physics.PhysicsActor;
import com.LorvoLin.testing.DesktopLevelFolder;
import com.LorvoLin.testing.HeadlessGame;
import com.LorvoLin.testing.RaceWorld;
import com.badlogic.gdx.Input.Keys;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The desktop level editor inside the race world, driven as the race screen drives it: key
 * releases reach GameObjects.onKeyUp, and the first pointer reaches GameObjects.onTouch every
 * frame. An object added from its template number and saved with S is in the level files the next
 * race of that level loads.
 */
public class LevelEditorSaveTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    DesktopLevelFolder levels;
    ProfileStore store;
    CollisionListener physics;
    GameObjects objects;

    @Before
    public void setUp() throws Exception {
        // the desktop level folder the setting names, holding a copy of the shipped level 0
        levels = new DesktopLevelFolder("tilemap", "tiles_0", "scenery_0");

        store = new ProfileStore(null);
        RaceWorld world = new RaceWorld(store, new SaveData(store, "Designer", "1", 5, 10), 0);
        physics = world.physics;
        // The world's physics and object manager are kept so frames can drive them directly.
        objects = world.objects;
    }

    @After
    public void tearDown() {
        // Restoring the folder keeps a saved edit from reaching later tests.
        levels.restore();
    }

    /** One frame of the race screen with no key and, unless given, no touch. */
    void frame(int x, int y, TouchPhase phase) {
        // Physics steps before objects update and before the touch, in fixed 0.025 s frames.
        physics.step(0.025f);
        objects.update(0.025f);
        objects.onTouch(x, y, phase);
    }

    void type(int... keys) {
        for (int key : keys) {
            // Each key goes down then up, and a frame follows so the editor handles the release
            // before the next key.
            objects.onKeyDown(key);
            objects.onKeyUp(key);
            frame(0, 0, TouchPhase.NO_TOUCH);
        }
    }

    /** The saved records of one object type within two grid steps of (x, y). */
    static List<BodyData> near(String[] records, int layer, float x, float y) {
        List<BodyData> found = new ArrayList<BodyData>();
        for (String record : records) {
            BodyData body = BodyData.fromString(record);
            // Within 32 units on both axes, and of the given layer only.
            if (body.layer == layer && Math.abs(body.x - x) <= 32f && Math.abs(body.y - y) <= 32f) {
                found.add(body);
            }
        }
        return found;
    }

    @Test
    public void anAddedPlatformIsSavedWithSAndRacedInTheNextRace() {
        // the desktop race opens in the editor, adding physics objects
        assertFalse(objects.isPlaying());
        int platform = LevelObjectType.DEFAULT_PLATFORM.getValue();
        Level before = new Level(0, new GamePack());
        // No platform is near the click point yet, so one found after saving must be the new one.
        assertEquals(0, near(before.getTileData(), platform, 1008f, 320f).size());

        // template 0 typed, A, then a click where the platform goes; C clears the typed number
        type(Keys.NUM_0, Keys.A);
        // A start and an end at the same point make one click.
        frame(1008, 320, TouchPhase.TOUCH_START);
        frame(1008, 320, TouchPhase.TOUCH_END);
        type(Keys.C);
        // S writes the current level to the level folder.
        type(Keys.S);

        // A new Level reads the files again, so it sees only what was saved.
        Level saved = new Level(0, new GamePack());
        String[] tiles = saved.getTileData();
        // Exactly one tile record was added, and nothing else changed count.
        assertEquals(before.getTileData().length + 1, tiles.length);
        List<BodyData> added = near(tiles, platform, 1008f, 320f);
        assertEquals(1, added.size());
        // the start, the stand and the three split flags are saved with the scenery
        String[] scenery = saved.getSceneryData();
        // The scenery keeps the same number of records after the save.
        assertEquals(before.getSceneryData().length, scenery.length);
        boolean finish = false;
        for (String record : scenery) {
            // The flag is true if any scenery record is the end flag.
            finish |= SaveEntry.parse(record).getObjectType() == LevelObjectType.FLAG_END.getValue();
        }
        assertTrue(finish);

        // the next race of level 0 builds the saved platform where it was put
        CollisionListener nextWorld = new RaceWorld(store, new SaveData(store, "Designer", "1", 5, 10), 0).physics;
        PhysicsActor built = nextWorld.getObjectAt(added.get(0).x, added.get(0).y);
        assertNotNull(built);
        // The body built at the saved spot has the platform's layer.
        assertEquals(platform, built.getConfig().layer);
    }
}
