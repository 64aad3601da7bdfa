/*
 * Builds a race world from a profile store and save data, places level objects in it, and steps
 * Box2D and the object registry together so that contacts change the race's stats and state. setUp
 * restarts the level and taps to start, so every test begins in RUNNING, and prepareRun puts the
 * car into the physics. place builds an object from a level-file record string, and placeInEditor
 * builds one through the registry's editor path. A test moves the player onto an object with
 * setPositionXY, steps, and reads the result through race.getValue.
 */
package com.LorvoLin.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.RapidCarRush.PlayerCar;
import com.LorvoLin.RapidCarRush.ProfileStore;
import com.LorvoLin.RapidCarRush.RaceController;
import com.LorvoLin.assets.GamePack;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.common.GameState;
import com.LorvoLin.common.LevelObjectType;
import com.LorvoLin.common.Platform;
import com.LorvoLin.common.StatType;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.core.ModelInfo;
import com.LorvoLin.physics.BodyData;
import com.LorvoLin.physics.Controllable;
import com.LorvoLin.physics.PhysicsActor;
import com.LorvoLin.testing.HeadlessGame;
import com.LorvoLin.testing.RaceWorld;
import com.badlogic.gdx.physics.box2d.BodyDef;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The race world as the race screen builds it (CollisionListener as the world and contact
 * listener, GameObjects as its registry, RaceController as the player's event listener): contacts
 * made by stepping Box2D apply the rules, and split flags passed by the car reach the race.
 */
public class RaceWorldTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    ProfileStore store;
    SaveData data;
    CollisionListener physics;
    RaceController race;
    GameObjects objects;
    PlayerCar player;

    @Before
    public void setUp() throws Exception {
        // the phone's race: no editor
        AppConfig.platform = Platform.ANDROID;

        store = new ProfileStore(null);
        data = new SaveData(store, "Racer", "1", 5, 10);
        RaceWorld world = new RaceWorld(store, data, 0);
        physics = world.physics;
        race = world.race;
        objects = world.objects;
        player = objects.getPlayer();
        // restartLevel must come before tapToStart, and the assertion below checks that the pair
        // really left the race in RUNNING before any test steps it.
        race.restartLevel();
        race.tapToStart();
        assertEquals(GameState.RUNNING, race.getState());
        // the countdown is over: the car takes part in the physics
        player.prepareRun();
    }

    /**
     * Advances physics and registry in fixed 0.025 s ticks while the running sum is below seconds,
     * so step(0.1f) gives about four ticks; float rounding of the sum can add one more.
     */
    void step(float seconds) {
        for (float t = 0; t < seconds; t += 0.025f) {
            physics.step(0.025f);
            objects.update(0.025f);
        }
    }

    /** Builds one object of the level the way the race builds the level file's records. */
    PhysicsActor place(LevelObjectType type, float x, float y) {
        // The record is group,x,y,0,0,type value; a COIN at 2000, 300 gives its group value, then
        // 2000,300,0,0, then the coin's value, and the int casts drop any fraction of x and y.
        BodyData data = BodyData.fromString(type.GetGroup().getValue() + "," + (int) x + "," + (int) y + ",0,0,"
                + type.getValue());
        // Template and shape style are both indexed by the type's value, so that value must be a
        // valid index into both arrays.
        ModelInfo model = new ModelInfo(data, objects.bodyTemplates[type.getValue()], objects.shapeStyles[type.getValue()]);
        PhysicsActor actor = objects.renderer.buildObject(model);
        objects.addBody(actor);
        return actor;
    }

    /** Builds one object the way the level editor places it at the world point x, y. */
    PhysicsActor placeInEditor(LevelObjectType type, float x, float y) {
        int group = type.GetGroup().getValue();
        // The editor path takes the float point as given, and applyDefinition then writes the
        // style and position into the actor's own config before addBody registers it.
        PhysicsActor actor = objects.createObject(group, type, type.getValue(), x, y);
        objects.applyDefinition(group, objects.shapeStyles[type.getValue()], actor.getConfig(), x, y);
        objects.addBody(actor);
        return actor;
    }

    float stat(StatType type) {
        return race.getValue(type.getValue());
    }

    @Test
    public void aCoinCountsOnceAndIsRemoved() {
        // Each test steps once after placing and before moving the player, so the new body is in
        // the world before the car reaches it.
        PhysicsActor coin = place(LevelObjectType.COIN, 2000, 300);
        step(0.1f);
        float stars = stat(StatType.LEVELSTARS);
        // The car is moved onto the coin, and the contact comes from the next step rather than
        // from the move itself.
        player.setPositionXY(2000, 300);
        step(0.1f);
        // The delta is 0 because star counts are whole numbers.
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
        // The first heart must raise health by exactly one from the value read before it.
        assertEquals(health + 1, stat(StatType.HEALTH), 0f);
        // 3 at the most: a heart more gives nothing
        place(LevelObjectType.HEART, 2500, 300);
        step(0.1f);
        player.setPositionXY(2500, 300);
        step(0.1f);
        // The second heart must leave health at 3 rather than raising it further.
        assertEquals(3f, stat(StatType.HEALTH), 0f);

        place(LevelObjectType.BAT, 3000, 300);
        step(0.1f);
        player.setPositionXY(3000, 300);
        step(0.1f);
        // The bat takes one point, from 3 down to 2.
        assertEquals(2f, stat(StatType.HEALTH), 0f);
        // the hit starts the one-second brake: no second loss while it lasts
        assertTrue(player.isBraking());
    }

    @Test
    public void aFanPushesThePlayerTheWayItFaces() {
        place(LevelObjectType.FAN, 2000, 200);
        step(0.1f);
        // the range sits 67 px in front of a right-facing fan
        player.setPositionXY(2067, 200);
        // Velocity is read after the move but before the step, so the comparison measures only
        // what the fan adds during that step.
        float before = player.getVelocity().x;
        step(0.1f);
        assertTrue(player.getVelocity().x > before);
    }

    @Test
    public void aPortalSendsThePlayerToItsExit() {
        PhysicsActor in = place(LevelObjectType.PORTALIN, 2000, 300);
        PhysicsActor out = place(LevelObjectType.PORTALOUT, 4000, 300);
        // The entry is given the exit as its parent before the world steps, and the assertion
        // expects the car within 40 px of the exit's x of 4000.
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
        // The car is set 40 px above the block at y 200, so the step brings the two into contact.
        player.setPositionXY(2000, 240);
        step(0.2f);
        // broken at the touch; after the 0.1 s break delay the block falls as a dynamic body
        assertTrue(block.broken || block.getBody().getType() == BodyDef.BodyType.DynamicBody);
    }

    @Test
    public void aBrokenBlockFallsAway() {
        BreakingBlock block = (BreakingBlock) place(LevelObjectType.BREAKINGBLOCK, 2000, 200);
        step(0.1f);
        player.setPositionXY(2000, 240);
        step(1f);
        assertEquals(BodyDef.BodyType.DynamicBody, block.getBody().getType());
        // After a second as a dynamic body the block must have dropped below y 100, more than 100
        // px under where it was placed.
        assertTrue(block.getPosition().y < 100);
    }

    @Test
    public void editorPlacedPartsWorkAsLoadedOnes() {
        // the spike hangs 50 px from its holder
        PhysicsActor holder = placeInEditor(LevelObjectType.SPIKE_HOLDER, 2000, 300);
        // The delta of 50.5 leaves room for the 50 px the spike hangs from its holder at x 2000.
        LinkedActor spike = (LinkedActor) holder.getAttached();
        assertEquals(2000f, spike.getConfig().x, 50.5f);
        // its link takes both new pictures
        spike.setRegionPair(GamePack.coin, GamePack.heart);
        // assertSame requires the very heart region object on the rope's sprite, not an equal
        // copy.
        assertSame(GamePack.heart, spike.rope.getSprite());

        // a fan's range pushes and does not hurt
        placeInEditor(LevelObjectType.FAN, 3000, 200);
        step(0.1f);
        float health = stat(StatType.HEALTH);
        // 3067 is 67 px ahead of the fan at 3000, inside its range as in the loaded-fan test.
        player.setPositionXY(3067, 200);
        float before = player.getVelocity().x;
        step(0.1f);
        assertEquals(health, stat(StatType.HEALTH), 0f);
        assertTrue(player.getVelocity().x > before);
    }

    @Test
    public void anEditorPlacedDownPlatformGoesDown() {
        PhysicsActor platform = placeInEditor(LevelObjectType.PLATFORM_DOWN, 2000, 200);
        step(0.1f);
        // what the player's touch does
        ((Controllable) platform).reset();
        step(0.5f);
        assertTrue(platform.getPosition().y < 200);
    }

    @Test
    public void anAngledPlatformLoads() {
        // The minus-30 angled platform must come out of the renderer as a SpriteBodyActor.
        assertTrue(place(LevelObjectType.ANGLED_PLATFORM_MINUS30, 2000, 200) instanceof SpriteBodyActor);
    }

    @Test
    public void splitFlagsPassedByTheCarReachTheRace() {
        // The last of the three x positions is the finish flag.
        player.setSplitTimes(Arrays.asList(500f, 900f, 1300f));
        step(0.1f);
        // flag 1, flag 2, then the finish flag
        for (float x : new float[] {510f, 910f, 1310f}) {
            // RUNNING is checked before each flag, so passing the first two must not end the race
            // early.
            assertEquals(GameState.RUNNING, race.getState());
            player.setPositionXY(x, 300);
            step(0.05f);
        }
        assertEquals(GameState.LEVELFINISHED, race.getState());
    }
}
