/*
 * Holds one level body's settings and converts them to and from a comma-separated line. fromString
 * reads id, x, y, group, angle in degrees, layer, width, height and texture in that order, and
 * fills the remaining physics fields with fixed defaults. serialize writes the same nine fields in
 * the same order, so its output can be read back. set, setPolygon and copyFrom fill an existing
 * instance in place.
 */
package com.LorvoLin.physics;

import com.LorvoLin.common.LevelObjectType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;

public class BodyData {
	static final int NO_ID = -99;
	public static final String SEPARATOR = ",";
	public static final int TYPE_BOX = 0;
	public static final int TYPE_CIRCLE = 1;
	public static final int TYPE_POLYGON = 2;
	public static final int TYPE_CHAIN = 3;
	public static final int TYPE_EDGE = 4;
	public static final int TYPE_PLATFORM = 5;
	public static final int TYPE_BALL = 6;
	public static final int TYPE_SENSOR = 7;
	public static final int TYPE_JOINT = 8;

	/**
	 * Returns the integer at index, or 0 when the array is too short; text that is not an integer
	 * throws NumberFormatException.
	 */
	static int intAt(String[] values, int index) {
		if (values.length > index) return Integer.valueOf(values[index]);
		return 0;
	}

	static int intAtOr(String[] values, int index, int def) {
		if (values.length > index) return Integer.valueOf(values[index]);
		return def;
	}

	/**
	 * The first four fields are required: fewer than four values throws
	 * ArrayIndexOutOfBoundsException, and x and y must be whole numbers because they go through
	 * Integer.valueOf. For example "7,10,20,2,90" gives id 7, position (10, 20), group 2, angle
	 * π/2 radians, layer 1, a 32 by 32 size and an empty texture.
	 */
	public static BodyData fromString(String data) {
		BodyData result = new BodyData();
		String[] values;
		values = data.split(SEPARATOR);
		result.id = Integer.valueOf(values[0]);
		result.x = Integer.valueOf(values[1]);
		result.y = Integer.valueOf(values[2]);
		result.group = Integer.valueOf(values[3]);
		// Angle is stored in degrees
		result.angle = floatAt(values, 4) * MathUtils.degreesToRadians;
		result.layer = intAtOr(values, 5, 1);
		result.width = intAtOr(values, 6, 32);
		result.height = intAtOr(values, 7, 32);
		// A line that ends in an empty texture field still parses, because String.split drops
		// trailing empty strings and stringAt then falls back to its default.
		result.texture = stringAt(values, 8, "");
		// Physics fields are not part of the line, so every parsed body starts with these fixed
		// values; objectType is not set and stays 0.
		result.physicsType = PhysicsConstants.STATIC_TYPE_A;
		result.density = 1;
		result.direction = PhysicsConstants.LEFT_ANCHOR_A;
		result.friction = 0.2f;
		result.radius = 0;
		result.restitution = 0;
		result.sensor = PhysicsConstants.SPIKE_ENABLED;
		return result;
	}

	static String stringAt(String[] values, int index, String def) {
		if (values.length > index) return values[index];
		return def;
	}

	static float floatAt(String[] values, int index) {
		if (values.length > index) return Float.valueOf(values[index]);
		return 0;
	}

	public int id;
	public float x;
	public float y;
	public float width;
	public float height;
	public float radius;
	public BodyDef.BodyType physicsType;
	public float restitution;
	public float density;
	public float angle;
	public boolean visible = false;
	public int objectType;
	public int count;
	public PhysicsActor.Direction direction = PhysicsActor.Direction.None;
	public float friction;
	public int group;
	public int layer = 1;
	public boolean fixedRotation = false;
	public short categoryBits = 1;
	public short maskBits = -1;
	public boolean sensor;
	public Vector2[] vertices;
	public String texture = "";
	public ShapeType shape = ShapeType.RECTANGLE;


	/**
	 * x, y, width and height are truncated to ints. The angle is converted back to degrees and,
	 * except for edges, rounded to a whole number, so 0.7854 radians becomes 45. Edges keep
	 * fractional degrees, and floatAt in fromString reads those back.
	 */
	public String serialize() {
		float degrees = angle * MathUtils.radiansToDegrees;
		String result;
		if (objectType != LevelObjectType.EDGE.getValue()) {
			float rounded = MathUtils.round(degrees);
			result =
					id + SEPARATOR +
							(int) x + SEPARATOR +
							(int) y + SEPARATOR +
							group + SEPARATOR +
							(int) rounded;
		} else {
			result = id + SEPARATOR +
							(int) x + SEPARATOR +
							(int) y + SEPARATOR +
							group + SEPARATOR +
							degrees;
		}
		return result + SEPARATOR +
				layer + SEPARATOR +
				(int) width + SEPARATOR +
				(int) height + SEPARATOR +
				texture;
	}

	public void setPosition(final float _x, final float _y) {
		x = _x;
		y = _y;
	}

	public void set(float _w, float _h, float _r, BodyDef.BodyType _pt, float _e, float _d, float _a, float _x, float _y, int _id) {
		width = _w;
		height = _h;
		radius = _r;
		physicsType = _pt;
		restitution = _e;
		density = _d;
		angle = _a;
		x = _x;
		y = _y;
		id = _id;
		// Both set and setPolygon leave the body not a sensor.
		sensor = false;
	}

	/**
	 * Copies every field and allocates new Vector2 objects for the vertices, so the two instances
	 * never share them; when the source has no vertices, this instance keeps the vertices it
	 * already had.
	 */
	public void copyFrom(BodyData source) {
		x = source.x;
		y = source.y;
		angle = source.angle;
		physicsType = source.physicsType;
		id = source.id;
		density = source.density;
		direction = source.direction;
		friction = source.friction;
		height = source.height;
		visible = source.visible;
		objectType = source.objectType;
		radius = source.radius;
		restitution = source.restitution;
		sensor = source.sensor;
		width = source.width;
		group = source.group;
		layer = source.layer;
		fixedRotation = source.fixedRotation;
		categoryBits = source.categoryBits;
		maskBits = source.maskBits;
		texture = source.texture;
		shape = source.shape;
		if (source.vertices != null) {
			vertices = new Vector2[source.vertices.length];
			for (int x = 0; x < vertices.length; ++x) {
				vertices[x] = new Vector2(source.vertices[x]);
			}
		}
	}

	public void setSensor(boolean enabled) {
		sensor = enabled;
	}

	/**
	 * Copies each vertex into a new Vector2 and zeroes width, height and radius, which leaves the
	 * vertices as the only size data.
	 */
	public void setPolygon(Vector2[] _vertices, BodyDef.BodyType _pt, float _e, float _d, float _a, float _x, float _y, int _id) {
		vertices = new Vector2[_vertices.length];
		for (int x = 0; x < vertices.length; ++x) {
			vertices[x] = new Vector2(_vertices[x].x, _vertices[x].y);
		}
		width = 0;
		height = 0;
		radius = 0;
		physicsType = _pt;
		restitution = _e;
		density = _d;
		angle = _a;
		x = _x;
		y = _y;
		id = _id;
		sensor = false;
	}
}
