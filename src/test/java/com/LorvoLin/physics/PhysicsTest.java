/*
 * Runs JUnit tests against a real Box2D world. setUp loads the native libraries, makes a
 * PhysicsWorld and empties the world that PhysicsWorld.getWorld() returns, and tearDown empties it
 * again, so each test starts with no bodies or joints. Tests build Box actors in one of two ways:
 * through body(), which also registers them with the PhysicsWorld, or directly, which only
 * activates them. They then step the world and check velocities, positions, joints or bounds.
 * Every Box appends itself to the shared drawn list when drawn, and look() reads that list to tell
 * which sprites a VisibleRange draws for a camera position.
 */
package com.LorvoLin.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.common.ScrollEdge;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The physics package on its own: the shared Box2D world stepped by PhysicsWorld, joints, collision
 * masks, the editor's fused bounds and the visible window of the optimized mode.
 */
public class PhysicsTest {

    /** A plain actor: a box (or a polygon) that notes when it is drawn. */
    static class Box extends PhysicsActor {
        /**
         * The test's own list, handed in through the constructor, so every Box of one test appends
         * to the same list.
         */
        final List<Box> drawn;

        Box(int index, float x, float y, float width, float height, BodyDef.BodyType type, List<Box> drawn) {
            super(index);
            config.set(width, height, 0, type, 0, 1, 0, x, y, index);
            syncPosition();
            this.drawn = drawn;
        }

        /** A region 1 pixel wide and high, so sizes round to whole pixels. */
        @Override
        public Node getBodyRegion() {
            // Every float-returning method of the proxy answers 1, and any other method answers
            // null.
            return (Node) Proxy.newProxyInstance(Node.class.getClassLoader(), new Class<?>[] {Node.class},
                    (proxy, method, args) -> method.getReturnType() == float.class ? 1f : null);
        }

        @Override
        public boolean isOffScreenLeft(OrthographicCamera camera) {
            // Never reports the box off screen to the left, whatever the camera.
            return false;
        }

        @Override
        public boolean isPhysical() {
            return true;
        }

        @Override
        public void draw(SpriteBatch spriteBatch) {
            // Ignores the batch, which is why the tests can draw with null.
            drawn.add(this);
        }
    }

    final List<Box> drawn = new ArrayList<>();
    PhysicsWorld physics;

    @Before
    public void setUp() {
        // Both native libraries are loaded before the PhysicsWorld is made, since it needs
        // Box2D's.
        GdxNativesLoader.load();
        Box2D.init();
        physics = new PhysicsWorld(1f, 0.025f, 8, 3);
        // an empty shared world, with no race listening to its contacts
        physics.destroyAll();
        PhysicsWorld.getWorld().setContactListener(null);
    }

    @After
    public void tearDown() {
        // Empties the world after each test as well, so later test classes start without this
        // one's bodies and joints.
        new PhysicsWorld(1f, 0.025f, 8, 3).destroyAll();
    }

    /**
     * Registers the box with physics before activating it, so that removeObjects and
     * getObjectCount see it.
     */
    Box body(int index, float x, float y, float width, float height, BodyDef.BodyType type) {
        Box box = new Box(index, x, y, width, height, type, drawn);
        physics.addObject(box);
        box.activate();
        return box;
    }

    /**
     * Not registered with physics. The config's width and height stay 0, so the body's size comes
     * only from the four vertices: a width by height rectangle around (0, 0).
     */
    Box polygon(float x, float y, float width, float height) {
        Box box = new Box(0, x, y, 0, 0, BodyDef.BodyType.StaticBody, drawn);
        box.getConfig().shape = ShapeType.POLYGON;
        box.getConfig().vertices = new Vector2[] {new Vector2(-width / 2, -height / 2), new Vector2(width / 2, -height / 2),
                new Vector2(width / 2, height / 2), new Vector2(-width / 2, height / 2)};
        box.activate();
        return box;
    }

    @Test
    public void aFrameLongerThanTheTimeStepRunsAsManyWorldSteps() {
        Box box = body(1, 0, 0, 20, 20, BodyDef.BodyType.DynamicBody);
        // Worked: 0.05 / 0.025 = 2 steps, and 2 × 0.025 × 8 = 0.4, hence -0.4 on y.
        physics.step(0.05f);
        // two steps of 0.025 s under a gravity of 8 m/s²
        assertEquals(-0.4f, box.getVelocity().y, 0.001f);
    }

    @Test
    public void aRevivedActorStaysInTheWorldOnce() {
        body(1, 0, 0, 20, 20, BodyDef.BodyType.StaticBody);
        // Revives the object at 0, the only one, which the world already holds; the count must
        // stay 1.
        physics.reviveObjectAt(0);
        physics.step(0.025f);
        assertEquals(1, physics.getObjectCount());
    }

    @Test
    public void removingObjectsLeavesNoDestroyedJointInTheOthersLists() {
        Box a = body(1, 0, 0, 20, 20, BodyDef.BodyType.DynamicBody);
        Box b = body(2, 50, 0, 20, 20, BodyDef.BodyType.DynamicBody);
        body(3, 500, 0, 20, 20, BodyDef.BodyType.StaticBody);
        physics.createDistanceJoint(a, b, 50);
        // The list holds 3, the index given to the static box far to the right, which has no
        // joint. Afterwards the world must hold no joint at all, and neither a nor b may keep one
        // in its own list.
        physics.removeObjects(Arrays.asList(3));
        assertEquals(0, PhysicsWorld.getWorld().getJointCount());
        assertTrue(a.getJoints().isEmpty());
        assertTrue(b.getJoints().isEmpty());
    }

    @Test
    public void aMotorTakesItsSpeedInDegreesAndItsTorqueAsGiven() {
        Box a = body(1, 0, 0, 20, 20, BodyDef.BodyType.StaticBody);
        Box b = body(2, 50, 0, 20, 20, BodyDef.BodyType.DynamicBody);
        // The factory is built on the same world the bodies live in.
        RevoluteJoint joint = (RevoluteJoint) new JointFactory(PhysicsWorld.getWorld()).revoluteJoint()
                .setBodyA(a.getBody()).setBodyB(b.getBody()).setMotor(90, 5).build();
        // 90 degrees a second is π/2 ≈ 1.5708 radians a second, while the torque of 5 passes
        // through unconverted.
        assertEquals(1.5708f, joint.getMotorSpeed(), 0.001f);
        assertEquals(5f, joint.getMaxMotorTorque(), 0.001f);
    }

    @Test
    public void theMaskWithoutThePlayerPassesThroughThePlayerAndLandsOnGround() {
        // These boxes are activated but not registered with physics, and the world is stepped
        // directly with no contact listener, so only Box2D's collision filtering decides the
        // outcome.
        Box player = new Box(1, 0, 0, 200, 20, BodyDef.BodyType.StaticBody, drawn);
        player.getConfig().categoryBits = PhysicsConstants.CATEGORY_PLAYER;
        player.activate();
        Box ground = new Box(2, 1000, 0, 200, 20, BodyDef.BodyType.StaticBody, drawn);
        ground.getConfig().categoryBits = PhysicsConstants.CATEGORY_GROUND;
        ground.activate();
        Box overPlayer = new Box(3, 0, 100, 20, 20, BodyDef.BodyType.DynamicBody, drawn);
        Box overGround = new Box(4, 1000, 100, 20, 20, BodyDef.BodyType.DynamicBody, drawn);
        // Both falling boxes are enemies with the same mask; only what lies below them differs.
        for (Box box : Arrays.asList(overPlayer, overGround)) {
            box.getConfig().categoryBits = PhysicsConstants.CATEGORY_ENEMY;
            box.getConfig().maskBits = PhysicsConstants.MASK_NO_PLAYER;
            box.activate();
        }
        // 40 steps of 0.025 s make one second of fall.
        for (int i = 0; i < 40; i++) PhysicsWorld.getWorld().step(0.025f, 8, 3);
        // Below -1 means the box fell through the player, whose centre is at 0; above 0 means the
        // other box rests on the ground.
        assertTrue(overPlayer.getPositionBody().y < -1f);
        assertTrue(overGround.getPositionBody().y > 0f);
    }

    @Test
    public void fusedBoundsSpanEveryBodysEdges() {
        BodyGroup group = new BodyGroup();
        group.addBody(polygon(0, 0, 200, 100));
        // its centre lies inside the first body, its right and top edges beyond it
        group.addBody(polygon(90, 25, 40, 60));
        // Worked: the first body spans x -100 to 100 and y -50 to 50, the second x 70 to 110 and y
        // -5 to 55. Their union is x -100 to 110 (width 210) and y -50 to 55 (height 105).
        BodyData bounds = group.computeBounds();
        assertEquals(210f, bounds.width, 0.001f);
        assertEquals(105f, bounds.height, 0.001f);
    }

    VisibleRange range(CameraScroller camera, float... xs) {
        // Every sprite is a 10 by 10 static box at height 0, and advance(0) runs once, after all
        // of them are added.
        VisibleRange range = new VisibleRange(camera, 100);
        for (float x : xs) range.add(new Box(0, x, 0, 10, 10, BodyDef.BodyType.StaticBody, drawn));
        range.advance(0);
        return range;
    }

    /** The camera moves to x and stops there for a frame; returns the x of each sprite drawn. */
    List<Float> look(VisibleRange range, CameraScroller camera, float x) {
        // Only the camera's x moves; its y stays where it was.
        camera.getCamera().position.x = x;
        // The position is unchanged between the two refreshes, so the second refresh sees a camera
        // standing still.
        range.refresh();
        range.refresh();
        // Cleared just before drawing, so the list holds only this draw's sprites, in drawing
        // order.
        drawn.clear();
        range.draw(null);
        List<Float> xs = new ArrayList<>();
        for (Box box : drawn) xs.add(box.getPosition().x);
        return xs;
    }

    @Test
    public void spritesComingIntoViewAreDrawnOnceTheCameraStops() {
        // An OrthographicCamera's position is the centre of its view, so a 720 wide view at x
        // spans x − 360 to x + 360.
        CameraScroller camera = new CameraScroller(new OrthographicCamera(720, 480), ScrollEdge.BOTH, 100, 280, 1f);
        VisibleRange range = range(camera, -150, 0, 150);
        // At 100 the view spans -260 to 460, which holds the sprite at 150.
        assertTrue(look(range, camera, 100).contains(150f));
        look(range, camera, 300);
        // At 400 the view starts at 40, past the sprite at 0; back at 100 it spans -260 to 460
        // again and holds it.
        assertFalse(look(range, camera, 400).contains(0f));
        assertTrue(look(range, camera, 100).contains(0f));
    }

    @Test
    public void removingASpriteKeepsTheOthersInViewAsTheyWere() {
        CameraScroller camera = new CameraScroller(new OrthographicCamera(720, 480), ScrollEdge.BOTH, 100, 280, 1f);
        VisibleRange range = range(camera, -400, -300, -50, 0, 50, 300);
        List<Float> shown = look(range, camera, 10);
        // Removes whichever sprite the range iterates first. The list comparison then requires the
        // same sprites drawn at 10, in the same order.
        range.removeSprite(range.iterator().next());
        assertEquals(shown, look(range, camera, 10));

        // A one-sprite range emptied by removal: updateVisible and draw must then run without
        // throwing, which is all this part checks.
        VisibleRange single = range(camera, 0);
        single.removeSprite(single.iterator().next());
        single.updateVisible(0);
        single.draw(null);
    }
}
