package com.LorvoLin.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.RapidCarRush.EnemyGroups;
import com.LorvoLin.RapidCarRush.ParticleEffects;
import com.LorvoLin.RapidCarRush.ProfileStore;
import com.LorvoLin.RapidCarRush.RaceController;
import com.LorvoLin.RapidCarRush.SoundManager;
import com.LorvoLin.assets.GamePack;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.common.LevelObjectType;
import com.LorvoLin.common.Platform;
import com.LorvoLin.common.Side2;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.core.CameraFactory;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.core.SaveEntry;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.entity.CollisionListener;
import com.LorvoLin.entity.GameObjects;
import com.LorvoLin.level.Level;
import com.LorvoLin.physics.BodyData;
import com.LorvoLin.physics.PhysicsActor;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.physics.box2d.Box2D;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The desktop level editor inside the race world, driven as the race screen drives it: key
 * releases reach GameObjects.onKeyUp, and the first pointer reaches GameObjects.onTouch every
 * frame. An object added from its template number and saved with S is in the level files the next
 * race of that level loads.
 */
public class LevelEditorSaveTest {

    HeadlessApplication app;
    Path folder;
    String savedLevelDir;
    Platform savedPlatform;
    ProfileStore store;
    CollisionListener physics;
    GameObjects objects;

    @Before
    public void setUp() throws Exception {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        Path prefs = Files.createTempDirectory("prefs");
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(prefs).toString();
        app = new HeadlessApplication(new ApplicationAdapter() { }, config);
        // textures and shaders are made without a screen: every GL call answers zero, except that
        // shaders are made and report compiled and linked (GameObjects keeps a Box2D debug renderer)
        GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    if ((method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv"))
                            && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    if (method.getName().equals("glCreateShader") || method.getName().equals("glCreateProgram")) {
                        return 1;
                    }
                    return zero(method.getReturnType());
                });
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Box2D.init();

        // the desktop level folder the setting names, holding a copy of the shipped level 0
        savedLevelDir = AppConfig.levelDir;
        savedPlatform = AppConfig.platform;
        folder = Files.createTempDirectory("leveldata");
        for (String name : new String[] {"tilemap", "tiles_0", "scenery_0"}) {
            Files.write(folder.resolve(name), Gdx.files.internal("leveldata/" + name).readBytes());
        }
        AppConfig.levelDir = folder.toAbsolutePath().toString() + "/";
        AppConfig.platform = Platform.DESKTOP;

        store = new ProfileStore(null);
        SaveData data = new SaveData(store, "Designer", "1", 5, 10);
        GamePack.load();
        CameraScroller stage = new CameraScroller(CameraFactory.createCamera(720, 480), Side2.BOTH, 100, 280, 1.0f);
        physics = new CollisionListener();
        RaceController race = new RaceController(data, 0, store);
        objects = new GameObjects(physics, stage, physics, new EnemyGroups(), new ParticleEffects(stage, stage, 20),
                race, new SoundManager(store));
        physics.setHandler(objects);
        physics.resume();
    }

    @After
    public void tearDown() {
        AppConfig.levelDir = savedLevelDir;
        AppConfig.platform = savedPlatform;
        app.exit();
    }

    static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        return null;
    }

    /** One frame of the race screen with no key and, unless given, no touch. */
    void frame(int x, int y, TouchPhase phase) {
        physics.step(0.025f);
        objects.update(0.025f);
        objects.onTouch(x, y, phase);
    }

    void type(int... keys) {
        for (int key : keys) {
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
        assertEquals(0, near(before.getTileData(), platform, 1008f, 320f).size());

        // template 0 typed, A, then a click where the platform goes; C clears the typed number
        type(Keys.NUM_0, Keys.A);
        frame(1008, 320, TouchPhase.TOUCH_START);
        frame(1008, 320, TouchPhase.TOUCH_END);
        type(Keys.C);
        type(Keys.S);

        Level saved = new Level(0, new GamePack());
        String[] tiles = saved.getTileData();
        assertEquals(before.getTileData().length + 1, tiles.length);
        List<BodyData> added = near(tiles, platform, 1008f, 320f);
        assertEquals(1, added.size());
        // the start, the stand and the three split flags are saved with the scenery
        String[] scenery = saved.getSceneryData();
        assertEquals(before.getSceneryData().length, scenery.length);
        boolean finish = false;
        for (String record : scenery) {
            finish |= SaveEntry.parse(record).getObjectType() == LevelObjectType.FLAG_END.getValue();
        }
        assertTrue(finish);

        // the next race of level 0 builds the saved platform where it was put
        CollisionListener nextWorld = new CollisionListener();
        CameraScroller nextStage = new CameraScroller(CameraFactory.createCamera(720, 480), Side2.BOTH, 100, 280, 1.0f);
        new GameObjects(nextWorld, nextStage, nextWorld, new EnemyGroups(), new ParticleEffects(nextStage, nextStage, 20),
                new RaceController(new SaveData(store, "Designer", "1", 5, 10), 0, store), new SoundManager(store));
        PhysicsActor built = nextWorld.getObjectAt(added.get(0).x, added.get(0).y);
        assertNotNull(built);
        assertEquals(platform, built.getConfig().layer);
    }
}
