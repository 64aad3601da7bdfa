package com.LorvoLin.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.RapidCarRush.EnemyGroups;
import com.LorvoLin.RapidCarRush.ParticleEffects;
import com.LorvoLin.RapidCarRush.PlayerCar;
import com.LorvoLin.RapidCarRush.ProfileStore;
import com.LorvoLin.RapidCarRush.RaceController;
import com.LorvoLin.RapidCarRush.SoundManager;
import com.LorvoLin.assets.GamePack;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.common.GameState;
import com.LorvoLin.common.LevelObjectType;
import com.LorvoLin.common.Platform;
import com.LorvoLin.common.Side2;
import com.LorvoLin.common.StatType;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.core.CameraFactory;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.core.ModelInfo;
import com.LorvoLin.physics.BodyData;
import com.LorvoLin.physics.PhysicsActor;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The race world as the race screen builds it (CollisionListener as the world and contact
 * listener, GameObjects as its registry, RaceController as the player's event listener): contacts
 * made by stepping Box2D apply the rules, and split flags passed by the car reach the race.
 */
public class RaceWorldTest {

    HeadlessApplication app;
    ProfileStore store;
    SaveData data;
    CollisionListener physics;
    CameraScroller stage;
    RaceController race;
    GameObjects objects;
    PlayerCar player;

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
        // the phone's race: no editor
        AppConfig.platform = Platform.ANDROID;

        store = new ProfileStore(null);
        data = new SaveData(store, "Racer", "1", 5, 10);
        GamePack.load();
        stage = new CameraScroller(CameraFactory.createCamera(720, 480), Side2.BOTH, 100, 280, 1.0f);
        physics = new CollisionListener();
        race = new RaceController(data, 0, store);
        objects = new GameObjects(physics, stage, physics, new EnemyGroups(), new ParticleEffects(stage, stage, 20),
                race, new SoundManager(store));
        physics.setHandler(objects);
        physics.resume();
        player = objects.getPlayer();
        race.restartLevel();
        race.tapToStart();
        assertEquals(GameState.RUNNING, race.getState());
        // the countdown is over: the car takes part in the physics
        player.prepareRun();
    }

    @After
    public void tearDown() {
        app.exit();
    }

    static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        return null;
    }

    void step(float seconds) {
        for (float t = 0; t < seconds; t += 0.025f) {
            physics.step(0.025f);
            objects.update(0.025f);
        }
    }

    /** Builds one object of the level the way the race builds the level file's records. */
    PhysicsActor place(LevelObjectType type, float x, float y) {
        BodyData data = BodyData.fromString(type.GetGroup().getValue() + "," + (int) x + "," + (int) y + ",0,0,"
                + type.getValue());
        ModelInfo model = new ModelInfo(data, objects.bodyTemplates[type.getValue()], objects.shapeStyles[type.getValue()]);
        PhysicsActor actor = objects.renderer.buildObject(model);
        objects.addBody(actor);
        return actor;
    }

    float stat(StatType type) {
        return race.getValue(type.getValue());
    }

    @Test
    public void aCoinCountsOnceAndIsRemoved() {
        PhysicsActor coin = place(LevelObjectType.COIN, 2000, 300);
        step(0.1f);
        float stars = stat(StatType.LEVELSTARS);
        player.setPositionXY(2000, 300);
        step(0.1f);
        assertEquals(stars + 1, stat(StatType.LEVELSTARS), 0f);
        // the picked coin leaves the world, so staying on the spot counts nothing more
        step(0.5f);
        assertEquals(stars + 1, stat(StatType.LEVELSTARS), 0f);
        assertTrue(coin.isDestroyed() || !coin.isActive());
    }

    @Test
    public void aHeartGivesHealthAndAnEnemyTakesIt() {
        float health = stat(StatType.HEALTH);
        place(LevelObjectType.HEART, 2000, 300);
        step(0.1f);
        player.setPositionXY(2000, 300);
        step(0.1f);
        assertEquals(health + 1, stat(StatType.HEALTH), 0f);

        place(LevelObjectType.BAT, 3000, 300);
        step(0.1f);
        player.setPositionXY(3000, 300);
        step(0.1f);
        assertEquals(health, stat(StatType.HEALTH), 0f);
        // the hit starts the one-second brake: no second loss while it lasts
        assertTrue(player.isBraking());
    }

    @Test
    public void aFanPushesThePlayerTheWayItFaces() {
        place(LevelObjectType.FAN, 2000, 200);
        step(0.1f);
        // the range sits 67 px in front of a right-facing fan
        player.setPositionXY(2067, 200);
        float before = player.getVelocity().x;
        step(0.1f);
        assertTrue(player.getVelocity().x > before);
    }

    @Test
    public void aPortalSendsThePlayerToItsExit() {
        PhysicsActor in = place(LevelObjectType.PORTALIN, 2000, 300);
        PhysicsActor out = place(LevelObjectType.PORTALOUT, 4000, 300);
        in.setParent(out);
        step(0.1f);
        player.setPositionXY(2000, 300);
        step(0.1f);
        assertEquals(4000f, player.getPosition().x, 40f);
    }

    @Test
    public void aBreakingBlockStartsBreakingUnderThePlayer() {
        BreakingBlock block = (BreakingBlock) place(LevelObjectType.BREAKINGBLOCK, 2000, 200);
        assertNotNull(block);
        step(0.1f);
        player.setPositionXY(2000, 240);
        step(0.2f);
        // broken at the touch; after the 0.1 s break delay the block falls as a dynamic body
        assertTrue(block.broken || block.getBody().getType() == BodyDef.BodyType.DynamicBody);
    }

    @Test
    public void splitFlagsPassedByTheCarReachTheRace() {
        player.setSplitTimes(Arrays.asList(500f, 900f, 1300f));
        step(0.1f);
        // flag 1, flag 2, then the finish flag
        for (float x : new float[] {510f, 910f, 1310f}) {
            assertEquals(GameState.RUNNING, race.getState());
            player.setPositionXY(x, 300);
            step(0.05f);
        }
        assertEquals(GameState.LEVELFINISHED, race.getState());
    }
}
