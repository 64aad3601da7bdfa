/*
 * Collects the tuning values shared by the physics code: sizes, frictions, impulses, collision
 * filter bits, Box2D body types and sensor flags per level object, editor steps and two triangle
 * vertex tables. Every member is static. Final primitives with literal initializers are
 * compile-time constants, while the plain static ints, floats and booleans are mutable global
 * state read at the moment of use, as BodyGroup.computeBounds does with TILE_PIXELS and
 * PIXELS_PER_UNIT. The √(1/3) family is computed at class initialization in declaration order, and
 * the vertex tables stay empty until initVertexTables runs.
 */
package com.LorvoLin.physics;

import com.LorvoLin.physics.PhysicsActor.Direction;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

public class PhysicsConstants {
    /**
     * Non-final, unlike most tuning values here, so it can be changed at run time and readers see
     * the new value on their next access.
     */
    public static int SUBSTEP_COUNT = 4;
    /**
     * All five are non-final. The angles are radians: ANGLE_STEP is 10° (π/18), HALF_PI is 90°,
     * SMALL_ANGLE_STEP is 0.2° (π/900), so fifty small steps make one ANGLE_STEP.
     * VisibleRange.unfreeze passes SPAWN_DISTANCE to advance.
     */
    public static float
            ANGLE_STEP = 0.17453292f,
            HALF_PI = 1.5707964f,
            SMALL_ANGLE_STEP = 0.0034906585f,
            SPAWN_DISTANCE = 600f,
            SCROLL_SPEED = 50f;
    /**
     * Final floats with constant initializers like this are inlined into the classes that read
     * them when those are compiled, so changing one means recompiling the readers too.
     */
    public static final float PLAYER_RADIUS = 14;
    public static final float BODY_DENSITY = 1.31f;
    public static final float BODY_FRICTION = 0.2f;
    /**
     * One of several non-final booleans (also SOUND_ENABLED_A, PLAY_MODE and most *_ENABLED and
     * *_ACTIVE flags, but not GROUND_ENABLED, BALL_ACTIVE or BALL_ACTIVE_B); they start as written
     * and any class can flip them.
     */
    public static boolean DEBUG_DRAW_ENABLED = true;
    public static final float ORIGIN_OFFSET = 0f;
    public static final float LARGE_BOX_SIZE = 100;
    public static final float LEVEL_WIDTH = 280;
    /**
     * The depth range runs from -40 to 700, a span of 740.
     */
    public static final float
            MIN_DEPTH = -40,
            MAX_DEPTH = 700;
    public static final float
            UNIT_SCALE = 1f,
            HALF_QUARTER_SCALE = 0.25f;
    /**
     * JUMP, DASH and BOUNCE are positive; FALL_IMPULSE is the only negative one and has
     * DASH_IMPULSE's magnitude of 30.
     */
    public static final float
            JUMP_IMPULSE = 10,
            DASH_IMPULSE = 30,
            BOUNCE_IMPULSE = 10,
            FALL_IMPULSE = -30;
    /**
     * 1/TIME_STEP is 40, against FRAME_RATE of 60. SLOP further down holds the same 0.025 but is a
     * separate field.
     */
    public static final float BODY_RESTITUTION = 0.6f,
            TIME_STEP = 0.025f;
    public static boolean SOUND_ENABLED_A = true;
    public static final float
            ROTATION_OFFSET_A = 0f,
            ROTATION_OFFSET_B = 0f;
    /**
     * WHEEL_RADIUS 15 equals COIN_RADIUS, GROUND_SIZE and CRATE_SIZE, yet none is derived from
     * another, so each changes alone.
     */
    public static final float
            WHEEL_RADIUS = 15,
            WHEEL_DENSITY = 1,
            WHEEL_OFFSET = 0,
            WHEEL_FRICTION = 0.2f;
    public static boolean WHEEL_ENABLED = true;
    public static final float
            WHEEL_ANGLE_OFFSET = 0,
            WHEEL_SPEED_OFFSET = 0;
    public static final int MAX_PLAYERS = 1;
    public static final float
            TRACK_LENGTH = 20,
            TRACK_SCALE = 1f,
            TRACK_OFFSET = 0f,
            TRACK_FRICTION = 0.2f;
    public static boolean TRACK_ENABLED = true;
    public static final float TRACK_ANGLE = 0f;
    public static final float ROPE_LENGTH = 50;
    public static final float ROPE_ANGLE = -90f;
    /**
     * ROPE_SEGMENT is a plain float literal, not computed from ROPE_LENGTH or ROPE_WIDTH, so
     * changing those leaves it as it is.
     */
    public static final float ROPE_SEGMENT = 26.666668f;
    public static final float ROPE_WIDTH = 25f;
    public static final float ROPE_SCALE = 1f;
    public static final float SPIKE_OFFSET = 0;
    /**
     * TILE_WIDTH and TILE_HEIGHT match the initial GRID_STEP_X/Y and PLATFORM_WIDTH/DEPTH of 32,
     * but each is its own field.
     */
    public static final float
            TILE_WIDTH = 32f,
            TILE_HEIGHT = 32f,
            TILE_SCALE = 1f,
            SPIKE_ANGLE = 0f,
            SPIKE_FRICTION = 0.2f;
    public static boolean SPIKE_ENABLED = false;
    public static final float SPIKE_SPEED = 0f;
    public static final float
            PORTAL_OFFSET = 0f,
            PORTAL_SCALE = 1f,
            PORTAL_ANGLE = 0f,
            PORTAL_FRICTION = 0.2f;
    public static boolean PORTAL_ENABLED = false;
    public static final float PORTAL_SPEED = 0f;
    public static final float COIN_RADIUS = 15,
            COIN_SCALE = 1f,
            COIN_OFFSET = 0f,
            COIN_FRICTION = 0.2f,
            SLOP = 0.025f;
    public static final float BLOCK_FRICTION = 0.2f;
    public static boolean BLOCK_ENABLED = false;
    public static final float BLOCK_ANGLE = 0f,
            BLOCK_SCALE = 1f,
            BLOCK_HALF = 0.5f,
            BLOCK_HEIGHT_LARGE = 80f,
            BLOCK_SPACING = 4f,
            BLOCK_MASS = 1f, BLOCK_OFFSET = 0f, BLOCK_BOUNCE = 0.2f;
    public static boolean BLOCK_TRIGGER_ENABLED = false;
    public static final float BLOCK_DRAG = 0f, PLATFORM_HEIGHT = 80f, PLATFORM_OFFSET = 0f,
            PLATFORM_WIDTH = 32f, PLATFORM_DEPTH = 32f, PLATFORM_SCALE = 1f, PLATFORM_DRAG = 0f,
            PLATFORM_BOUNCE = 0.2f;
    public static boolean PLATFORM_ENABLED = false;
    public static final float PLATFORM_ANGLE = 0f;
    public static final float CRATE_OFFSET = 0f, CRATE_BOUNCE = 0.2f;
    public static boolean CRATE_ENABLED = false;
    public static final float CRATE_ANGLE = 0f, CRATE_HEIGHT_MAX = 800f, CRATE_SIZE = 15f, CRATE_SCALE = 1f, CRATE_DRAG = 0f,
            CRATE_FRICTION = 0.2f;
    public static boolean CRATE_ACTIVE = false;
    /**
     * Camera zoom runs from CAMERA_ZOOM_MIN 2.8 up to CAMERA_ZOOM_MAX 3.5.
     */
    public static final float CRATE_SPEED = 0f,
            CAMERA_ZOOM_MAX = 3.5f,
            CAMERA_ZOOM_MIN = 2.8f,
            CAMERA_MARGIN = 50f,
            CAMERA_PADDING = 20f,
            CAMERA_SCALE = 1f,
            CAMERA_OFFSET = 0f;
    public static final int MAX_BODY_COUNT = 8;
    public static final float CART_BOUNCE = 0.2f;
    public static boolean CART_ENABLED = false;
    public static final float CART_ANGLE = 0f,
            CART_RADIUS = 7f,
            CART_SCALE = 1f,
            CART_DRAG = 0f,
            CART_FRICTION = 0.2f;
    public static boolean CART_ACTIVE = false;
    /**
     * CART_SPEED_MIN 40 and CART_SPEED_MAX 120 bound a threefold range; CART_SIZE and CART_RADIUS
     * both hold 7.
     */
    public static final float CART_OFFSET = 0f, CART_SIZE = 7f, CART_SPEED_MAX = 120f, CART_SPEED_MIN = 40f, CART_MASS_SCALE = 1f, CART_SPIN = 0f, CART_SPIN_DAMP = 0.2f;
    public static boolean CART_ALWAYS_ON = true;
    public static final float
            CART_ZERO = 0f;
    public static final int
            SLOT_COUNT = 7, HAND_COUNT = 2;
    public static final int FRAME_RATE = 60;
    public static final float SCREEN_HEIGHT = 185f;
    public static final boolean GROUND_ENABLED = true;
    public static final float GROUND_SCALE = 1f,
            GROUND_SIZE = 15f,
            GROUND_MASS = 1f,
            GROUND_OFFSET = 0f,
            GROUND_FRICTION = 0.2f;
    public static boolean GROUND_ACTIVE = false;
    public static final float
            GROUND_ZERO = 0f,
            ARM_LENGTH = 20f,
            ARM_WIDTH = 20f,
            ARM_SCALE = 1f,
            ARM_DRAG = 0f,
            ARM_BOUNCE = 0.2f;
    public static boolean ARM_ENABLED = false;
    public static final float ARM_OFFSET = 0f;
    public static final float HEAD_RADIUS = 10f,
            HEAD_SIZE = 10f,
            HEAD_SCALE = 1f,
            HEAD_OFFSET = 0f;
    public static final int LAYER_COUNT = 3;
    public static final float
            BALL_RADIUS = 40f,
            BALL_HEIGHT = 800f,
            BALL_SIZE = 14f,
            BALL_SCALE = 1f,
            BALL_OFFSET = 0f,
            BALL_FRICTION = 0.2f;
    public static boolean BALL_ENABLED = false;
    public static final float
            BALL_ANGLE = 0f,
            BALL_ZERO = 0f;
    public static final boolean BALL_ACTIVE = true;
    public static final float
            BALL_DAMP = 0.1f,
            BALL_MAX = 25f,
            BALL_MULT = 1f,
            BALL_DRAG = 0f,
            BALL_BOUNCE = 0.2f;
    public static boolean BALL_ON = false;
    public static final float
            BALL_ZERO_B = 0f,
            BALL_ZERO_C = 0f;
    public static final boolean BALL_ACTIVE_B = true;
    public static final float
            WHEEL_HEIGHT = 24f,
            WHEEL_SCALE = 1f,
            BOUNCE_OFFSET = 0f,
            BOUNCE_FRICTION = 0.2f;
    public static boolean BOUNCE_ENABLED = true;
    public static final float
            BOUNCE_ANGLE = 0f,
            BOUNCE_SPEED = 0f;
    /**
     * Package-private, unlike its neighbours, so only classes in com.LorvoLin.physics see it; the
     * literal is 1/3 rounded to float.
     */
    static final float SMALL_STEP = 0.33333334f;
    /**
     * DEBUG_MODE and DEBUG_FLAG have no initializer and so start false, the Java default for
     * static booleans.
     */
    public static boolean DEBUG_MODE;
    public static boolean DEBUG_FLAG;
    // Collision filter bits
    public static final short CATEGORY_GROUND = 0x0001;
    /**
     * Each category is one bit, so categories combine with bitwise OR: player plus enemy is
     * 0x0006. Box2D lets two fixtures touch only when each one's category ANDed with the other's
     * mask is non-zero.
     */
    public static final short CATEGORY_PLAYER = 0x0002;
    public static final short CATEGORY_ENEMY = 0x0004;
    public static final short CATEGORY_PROJECTILE = 0x0008;
    /**
     * 0x000F is the OR of the four categories: 0x1 | 0x2 | 0x4 | 0x8.
     */
    public static final short MASK_ALL = 0x000F;
    /**
     * 0x000D sets every bit but the player bit (0x0002): ground, enemy and projectile.
     */
    public static final short MASK_NO_PLAYER = 0x000D;
    /**
     * 0x0005 is ground plus enemy; the player bit 0x0002 ANDed with it gives 0, so a fixture with
     * this mask never collides with a player-category fixture.
     */
    public static final short MASK_ENEMY = 0x0005;
    /**
     * 0x0003 is ground plus player, leaving out enemies and projectiles.
     */
    public static final short MASK_GROUND = 0x0003;
    /**
     * CATEGORY_SENSOR, CATEGORY_TRIGGER and CATEGORY_PICKUP all hold 0x0001, the same bit as
     * CATEGORY_GROUND, so the filter bits treat fixtures of these four categories alike.
     */
    public static final short CATEGORY_SENSOR = 0x0001;
    public static final short CATEGORY_TRIGGER = 0x0001;
    /**
     * Same bits as MASK_GROUND: ground and player.
     */
    public static final short MASK_SENSOR = 0x0003;
    public static final short CATEGORY_PICKUP = 0x0001;
    /**
     * Only the 0x0001 bit: a fixture with this mask meets categories carrying that bit, not the
     * player's 0x0002.
     */
    public static final short MASK_PICKUP = 0x0001;
    /**
     * Four fields hold 16: TEXTURE_SIZE and TEXTURE_TILE are final, TILE_PIXELS and
     * PIXELS_PER_UNIT below are not.
     */
    public static final int TEXTURE_SIZE = 16;
    public static final int TEXTURE_TILE = 16;
    /**
     * BodyGroup.computeBounds passes TILE_PIXELS as the step for x and PIXELS_PER_UNIT as the step
     * for y to Geometry.roundToMultiple, reading both on each call, so changing either shifts
     * later results.
     */
    public static int TILE_PIXELS = 16;
    public static int PIXELS_PER_UNIT = 16;
    /**
     * Math.sqrt makes this a value computed at class initialization, not a compile-time constant;
     * every SQRT_THIRD product below is computed from it in declaration order, and Java rejects a
     * simple-name use before this line.
     */
    static final float SQRT_THIRD = (float) Math.sqrt(1f / 3f);   // ≈ 0.577
    /**
     * final fixes only the reference: Vector2 is mutable, so a set call on it anywhere changes the
     * value every reader sees. It holds -8 on y and nothing on x.
     */
    public static final Vector2 WORLD_GRAVITY =
            new Vector2(0f, -8f);
    public static final BodyDef.BodyType MOVING_BODY_TYPE =
            BodyDef.BodyType.DynamicBody;
    /**
     * Worked values: HALF ≈ 0.289, TWO ≈ 1.155, SEVEN ≈ 4.041; MAX_SPEED further down adds 1 to
     * the last, ≈ 5.041.
     */
    public static final float HALF_SQRT_THIRD = SQRT_THIRD * 0.5f;
    public static final float TWO_SQRT_THIRD = SQRT_THIRD * 2f;
    public static final float SEVEN_SQRT_THIRD = SQRT_THIRD * 7f;
    /**
     * Direction constants and body types alternate in pairs; every LEFT_ANCHOR_* is Direction.Left
     * and every STATIC_TYPE_* is StaticBody, and enum constants are singletons, so == between
     * fields of one group holds.
     */
    public static final Direction LEFT_ANCHOR_A =
            Direction.Left;
    public static final BodyDef.BodyType STATIC_TYPE_A =
            BodyDef.BodyType.StaticBody;
    /**
     * Three-slot arrays that hold null until initVertexTables fills them; final stops reassigning
     * the array, not writing into its slots.
     */
    public static final Vector2[] VERTEX_TABLE_A =
            new Vector2[3];
    public static final Vector2[] VERTEX_TABLE_B =
            new Vector2[3];
    public static final Direction LEFT_ANCHOR_B =
            Direction.Left;
    public static final BodyDef.BodyType STATIC_TYPE_B =
            BodyDef.BodyType.StaticBody;
    public static final Direction LEFT_ANCHOR_C =
            Direction.Left;
    public static final BodyDef.BodyType STATIC_TYPE_C =
            BodyDef.BodyType.StaticBody;
    public static final Direction LEFT_ANCHOR_D =
            Direction.Left;
    public static final BodyDef.BodyType STATIC_TYPE_D =
            BodyDef.BodyType.StaticBody;
    public static final Direction LEFT_ANCHOR_E =
            Direction.Left;
    public static final BodyDef.BodyType DYNAMIC_TYPE_A =
            BodyDef.BodyType.DynamicBody;
    public static final Direction LEFT_ANCHOR_F =
            Direction.Left;
    public static final BodyDef.BodyType KINEMATIC_TYPE =
            BodyDef.BodyType.KinematicBody;
    /**
     * Both fields multiply the same two floats in swapped order, which gives an identical result,
     * ≈ -2.309; SQRT_THIRD_UNIT equals SQRT_THIRD.
     */
    public static final float NEG_FOUR_SQRT_THIRD = SQRT_THIRD * -4f;
    public static final float NEG_FOUR_SQRT_THIRD_B = -4f * SQRT_THIRD;
    public static final float SQRT_THIRD_UNIT = 1f * SQRT_THIRD;
    public static final Direction LEFT_ANCHOR_G =
            Direction.Left;
    public static final BodyDef.BodyType STATIC_TYPE_E =
            BodyDef.BodyType.StaticBody;
    /**
     * 0.6 × 0.577 ≈ 0.346.
     */
    public static final float SIX_TENTH_SQRT = 0.6f * SQRT_THIRD;
    /**
     * RIGHT_ANCHOR_A and RIGHT_ANCHOR_B are the only Direction.Right fields here.
     */
    public static final Direction RIGHT_ANCHOR_A =
            Direction.Right;
    public static final BodyDef.BodyType STATIC_TYPE_F =
            BodyDef.BodyType.StaticBody;
    public static final Direction RIGHT_ANCHOR_B =
            Direction.Right;
    public static final BodyDef.BodyType STATIC_TYPE_G =
            BodyDef.BodyType.StaticBody;
    public static final Direction LEFT_ANCHOR_H =
            Direction.Left;
    public static final BodyDef.BodyType DYNAMIC_TYPE_B =
            BodyDef.BodyType.DynamicBody;
    /**
     * ±16 × 0.577 ≈ ±9.238.
     */
    public static final float SIXTEEN_SQRT_THIRD_B = 16f * SQRT_THIRD;
    public static final float NEG_SIXTEEN_SQRT_THIRD_B = -16f * SQRT_THIRD;
    public static final Direction LEFT_ANCHOR_I =
            Direction.Left;
    public static final BodyDef.BodyType STATIC_TYPE_H =
            BodyDef.BodyType.StaticBody;
    public static final Direction LEFT_ANCHOR_J =
            Direction.Left;
    public static final BodyDef.BodyType STATIC_TYPE_I =
            BodyDef.BodyType.StaticBody;
    public static final Direction LEFT_ANCHOR_K =
            Direction.Left;
    public static final BodyDef.BodyType STATIC_TYPE_J =
            BodyDef.BodyType.StaticBody;
    public static final Direction LEFT_ANCHOR_L =
            Direction.Left;
    public static final BodyDef.BodyType STATIC_TYPE_K =
            BodyDef.BodyType.StaticBody;
    public static final Direction LEFT_ANCHOR_M =
            Direction.Left;
    public static final BodyDef.BodyType STATIC_TYPE_L =
            BodyDef.BodyType.StaticBody;
    /**
     * Repeats HALF_SQRT_THIRD with the factors swapped, ≈ 0.289.
     */
    public static final float HALF_SQRT_THIRD_C = 0.5f * SQRT_THIRD;
    public static final Direction LEFT_ANCHOR_N =
            Direction.Left;
    public static final BodyDef.BodyType STATIC_TYPE_M =
            BodyDef.BodyType.StaticBody;
    /**
     * -1.2 × 0.577 ≈ -0.693.
     */
    public static final float NEG_ONE_TWO_SQRT = -1.2f * SQRT_THIRD;
    public static final Direction LEFT_ANCHOR_O =
            Direction.Left;
    public static final BodyDef.BodyType STATIC_TYPE_N =
            BodyDef.BodyType.StaticBody;
    /**
     * SQRT_THIRD negated, ≈ -0.577.
     */
    public static final float NEG_SQRT_THIRD = -1f * SQRT_THIRD;
    public static final Direction LEFT_ANCHOR_P =
            Direction.Left;
    public static final BodyDef.BodyType STATIC_TYPE_O =
            BodyDef.BodyType.StaticBody;


    // Fills both triangle vertex tables
    public static void initVertexTables() {
        // Triangle A, listed counter-clockwise, has its right angle at (64, -40): 128 wide, 80
        // tall, rising to the right. Each call creates new Vector2 objects, so vectors read out
        // earlier keep their old values.
        VERTEX_TABLE_A[0] = new Vector2(-64f, -40f);
        VERTEX_TABLE_A[1] = new Vector2(64f, -40f);
        VERTEX_TABLE_A[2] = new Vector2(64f, 40f);

        // Triangle B is A mirrored across the y axis, with its right angle at (-64, -40); it is
        // also listed counter-clockwise.
        VERTEX_TABLE_B[0] = new Vector2(-64f, -40f);
        VERTEX_TABLE_B[1] = new Vector2(64f, -40f);
        VERTEX_TABLE_B[2] = new Vector2(-64f, 40f);
    }

    /**
     * Body type and sensor flag per kind of level object. The sensor flag is what PhysicsActor.setSensor
     * hands on to the fixtures (Fixture.setSensor): pickups, portals, fan ranges and beams are passed
     * through, everything that stands or is stood on is solid. Platforms, pickups and fixed hazards are
     * static; moving platforms and flying enemies are kinematic (moved by velocity); walking,
     * jumping and swinging enemies are dynamic.
     */
    public static final BodyDef.BodyType
            PLATFORM_BODY_TYPE = BodyDef.BodyType.StaticBody,
            ANGLED_PLATFORM_BODY_TYPE = BodyDef.BodyType.StaticBody,
            MOVING_PLATFORM_BODY_TYPE = BodyDef.BodyType.KinematicBody,
            TOOTH_BLOCK_BODY_TYPE = BodyDef.BodyType.StaticBody,
            TOOTH_BODY_TYPE = BodyDef.BodyType.StaticBody,
            INDIV_TOOTH_BODY_TYPE = BodyDef.BodyType.StaticBody,
            COIN_BODY_TYPE = BodyDef.BodyType.StaticBody,
            PICKUP_BODY_TYPE = BodyDef.BodyType.StaticBody,
            PORTAL_BODY_TYPE = BodyDef.BodyType.StaticBody,
            FAN_BODY_TYPE = BodyDef.BodyType.StaticBody,
            FAN_RANGE_BODY_TYPE = BodyDef.BodyType.StaticBody,
            FANRANGE_BODY_TYPE = BodyDef.BodyType.StaticBody,
            LASERBASE_BODY_TYPE = BodyDef.BodyType.StaticBody,
            LASER_BODY_TYPE = BodyDef.BodyType.StaticBody,
            SPIKE_HOLDER_BODY_TYPE = BodyDef.BodyType.StaticBody,
            SPIKE_BODY_TYPE = BodyDef.BodyType.DynamicBody,
            BAT_BODY_TYPE = BodyDef.BodyType.KinematicBody,
            SNAIL_BODY_TYPE = BodyDef.BodyType.DynamicBody,
            ZOMBIE_BODY_TYPE = BodyDef.BodyType.DynamicBody,
            PORCUPINE_BODY_TYPE = BodyDef.BodyType.DynamicBody;
    /**
     * Sensor is true for COIN, PICKUP, PORTAL, FAN_RANGE, FANRANGE, LASER and BAT; all other
     * listed kinds are solid, and BAT is the only sensor among the kinematic bodies.
     */
    public static final boolean
            PLATFORM_SENSOR = false,
            ANGLED_PLATFORM_SENSOR = false,
            MOVING_PLATFORM_SENSOR = false,
            TOOTH_BLOCK_SENSOR = false,
            TOOTH_SENSOR = false,
            INDIV_TOOTH_SENSOR = false,
            COIN_SENSOR = true,
            PICKUP_SENSOR = true,
            PORTAL_SENSOR = true,
            FAN_SENSOR = false,
            FAN_RANGE_SENSOR = true,
            FANRANGE_SENSOR = true,
            LASERBASE_SENSOR = false,
            LASER_SENSOR = true,
            SPIKE_HOLDER_SENSOR = false,
            SPIKE_SENSOR = false,
            BAT_SENSOR = true,
            SNAIL_SENSOR = false,
            ZOMBIE_SENSOR = false,
            PORCUPINE_SENSOR = false;
    /** The player: a dynamic body, solid (not a sensor). */
    public static final BodyDef.BodyType PLAYER_BODY_TYPE = BodyDef.BodyType.DynamicBody;
    public static final boolean PLAYER_SENSOR = false;
    /**
     * Speeds in meters per second (100 px per meter): the car's cap is the top SpeedLimits tier,
     * enemies approach from the right, moving platforms travel half a meter a second. Forces in
     * newtons: the car's drive, the fan's push, and the push a snail or zombie gives itself on each
     * step of its walk.
     */
    public static final float
            MAX_SPEED = SEVEN_SQRT_THIRD + 1f,
            DRIVE_FORCE = 3f,
            FAN_FORCE = 12f,
            PLATFORM_UP_SPEED = 0.5f,
            PLATFORM_DOWN_SPEED = -0.5f,
            BAT_SPEED = -1.5f,
            SLIDEBAT_SPEED_X = -1.5f,
            SLIDEBAT_SPEED_Y = 0.5f,
            SNAIL_SPEED = -0.3f,
            ZOMBIE_SPEED = -0.6f,
            PORCUPINE_JUMP = 4f;
    /** Editor steps: rotation in radians (teeth turn by quarters, edges by one degree), grid in pixels. */
    public static final float
            TOOTH_ANGLE_STEP = 1.5707964f,
            EDGE_ANGLE_STEP = 0.017453292f;
    /**
     * Non-final and starting at 32, the TILE_WIDTH value; changing them leaves TILE_WIDTH and
     * TILE_HEIGHT at 32.
     */
    public static int GRID_STEP_X = 32, GRID_STEP_Y = 32;
    /** Set when the level runs without the editor (Android). */
    public static boolean PLAY_MODE = false;
}
