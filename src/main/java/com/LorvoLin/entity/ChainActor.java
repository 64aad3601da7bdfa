/*
 * Lays a physics body's rectangle out as a grid of tile sprites cut from one region, then keeps
 * the tiles, drawables and displays on the body each frame. syncBody builds the grid from the
 * config's size and centre. update runs the physics step, then clampVelocity, updateChildren and
 * followTiles, in that order. applyImpulse fills force, setVelocity fills speedLimit and setActive
 * fills pinned; reset turns clamping on and dispose turns it off. activate shows every child and,
 * for a pinned actor, fixes rotation and calls dispose.
 */
package com.LorvoLin.entity;

import com.LorvoLin.common.ColliderShape;
import com.LorvoLin.core.Geometry;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.SpriteActor;
import com.LorvoLin.physics.Controllable;
import com.LorvoLin.physics.PhysicsActor;
import com.LorvoLin.physics.PhysicsConstants;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * Tiled physics actor; its Controllable calls only store values that clampVelocity and activate read
 * later.
 */
public class ChainActor extends PhysicsActor implements Controllable {
	Node region;
	OrthographicCamera camera;
	/**
	 * Tiles are kept in column-major order. isPhysical and getBodyRegion read index 0, so they
	 * need at least one laid-out tile, or get throws.
	 */
	List<SpriteActor> tiles;
	Vector2 force;
	Vector2 offset;
	/**
	 * This is a per-axis speed bound taken from setVelocity; clampVelocity compares its absolute
	 * value with the body's velocity.
	 */
	Vector2 speedLimit;
	boolean pinned;
	boolean clamped;

	public ChainActor(int id, OrthographicCamera camera) {
		super(id);
		this.camera = camera;
		this.tiles = new ArrayList<SpriteActor>();
		this.offset = new Vector2(0.0F, 0.0F);
		this.speedLimit = new Vector2();
		this.force = new Vector2(0.0F, 0.0F);
		this.pinned = false;
		this.clamped = false;
	}

	@Override
	public boolean isActive() {
		return bodyCreated;
	}

	@Override
	public boolean isPhysical() {
		return tiles.get(0).isShown();
	}

	@Override
	public Node getBodyRegion() {
		return tiles.get(0).getSprite();
	}

	@Override
	public float getMass() {
		if (bodyCreated) {
			return body.getMass();
		}
		return 0.0F;
	}

	@Override
	public ColliderShape getContainer() {
		return null;
	}

	void syncBody() {
		// The counts round to nearest: width 100 over a 32-wide region gives 3.125, so 3 columns,
		// while 100 over a 60-wide region gives 1.67, so 2.
		int cols = Geometry.roundHalfAway(getConfig().width / this.region.getWidth());
		int rows = Geometry.roundHalfAway(getConfig().height / this.region.getHeight());

		float leftEdge = getConfig().x - getConfig().width / 2.0F;
		float bottomEdge = getConfig().y - getConfig().height / 2.0F;

		// The tile size is the box split evenly and cut to whole units: 100 over 3 columns gives
		// 33, so the centres sit at left+16.5, +49.5 and +82.5.
		int baseWidth = (int) (getConfig().width / cols);
		int baseHeight = (int) (getConfig().height / rows);

		float tileWidth = baseWidth;
		float tileHeight = baseHeight;

		float x = leftEdge + tileWidth / 2.0F;
		float y = bottomEdge + tileHeight / 2.0F;
		SpriteActor tile;
		// Existing tiles are reused; new ones are created only when the grid grows
		int listIndex = 0;
		for (int col = 0; col < cols; col++) {
			for (int row = 0; row < rows; row++) {
				// When the grid shrinks, tiles past the new count stay in the list with their old
				// offsets.
				if (tiles.size() > listIndex) {
					tile = tiles.get(listIndex);
					tile.setPosition(this.position);
				} else {
					tile = new SpriteActor(this.region,
						new Vector2(this.position));
					tiles.add(tile);
				}
				tile.setSprite(this.region);
				tile.setOffsetXY(x - getConfig().x, y - getConfig().y);

				tile.updateAngle();
				listIndex++;
				y += tileHeight;
			}
			x += tileWidth;
			y = getConfig().y - getConfig().height / 2.0F + baseHeight / 2.0F;
		}
		// count is the list size, which can exceed cols × rows after an earlier, larger layout.
		getConfig().count = tiles.size();
	}

	public void setRegionAndLayout(Node region) {
		this.region = region;

		syncBody();
	}

	/**
	 * Every tile moves to the body position. Only active tiles also turn, with their offset
	 * rebuilt from the tile's distance and from its angle plus the body angle; distance 10, tile
	 * angle 0 and body angle π/2 give offset (0, 10).
	 */
	public void followTiles() {
		for (SpriteActor tile : tiles) {
			tile.setPosition(this.position);
			if (tile.isActive()) {
				tile.setRotation(getAngle() * MathUtils.radiansToDegrees);
				float ang = getAngle() + tile.getAngle();
				tile.setOffsetXY(tile.getDistance()
						* com.badlogic.gdx.math.MathUtils.cos(ang), tile.getDistance()
						* com.badlogic.gdx.math.MathUtils.sin(ang));
			}
		}
	}

	@Override
	public void reset() {
		// Only sets clamped; clampVelocity then acts on every update until dispose clears it.
		clamped = true;
	}

	/**
	 * The test reads the body's velocity, not its position: an x velocity of 12 against a limit of
	 * 10 drops the x part of the push, while 5 keeps it.
	 */
	void clampVelocity() {
		if (this.clamped) {
			float x = force.x;
			float y = force.y;
			// Per axis: 0 when |position| exceeds |speedLimit|, else the force value. Position x 50
			// with speedLimit x 10 gives 0; position x 5 gives force x.
			applyForce(Math.abs(getVelocity().x) > Math.abs(speedLimit.x) ? 0.0F : x,
				Math.abs(getVelocity().y) > Math.abs(speedLimit.y) ? 0.0F : y);
		}
	}

	@Override
	public void setActive(boolean active) {
		this.pinned = active;
	}

	@Override
	public void setPosition(float x, float y) {
		this.offset.set(x, y);
	}

	@Override
	public boolean isOffScreenLeft(OrthographicCamera frustum) {
		// x is the body's distance from the camera's left edge: a camera at 400 with viewport 800
		// and the body at -50 gives -50.
		float x = position.x - frustum.position.x + frustum.viewportWidth / 2.0F;
		float halfH = getHeight() / 2.0F;
		if (halfH < 1.0F) {
			halfH = getHalfWidth() / 2.0F;
		}
		// The actor counts as off to the left only once x plus the margin is at or below
		// Display.MIN_X.
		if (x + halfH > Display.MIN_X) {
			return false;
		}
		return true;
	}

	@Override
	public void addDisplay(Actor actor) {
		this.displays.add(actor);
	}

	@Override
	public void drawDisplays(SpriteBatch batch) {
		for (Actor prop : displays) {
			prop.drawScaled(batch);
		}
	}

	public List<SpriteActor> getTiles() {
		return tiles;
	}

	@Override
	public void setVelocity(float x, float y) {
		this.speedLimit.set(x, y);
	}

	public void setRegionOnly(Node region) {
		this.region = region;
		syncBody();
	}

	@Override
	public void addActor(Actor drawable) {
		this.actors.add(drawable);
	}

	@Override
	public void drawActors(SpriteBatch batch) {
		for (Actor actor : actors) {
			actor.drawScaled(batch);
		}
	}

	@Override
	public boolean isOverlapping(OrthographicCamera frustum) {
		return false;
	}

	@Override
	public void applyImpulse(float x, float y) {
		// Stores the force for clampVelocity; no force is applied here.
		this.force.set(x, y);
	}

	@Override
	public void draw(SpriteBatch batch) {
		drawActors(batch);
		for (SpriteActor tile : tiles) {
			tile.drawScaled(batch);
		}	
		drawDisplays(batch);
	}

	@Override
	public void dispose() {
		// Clamping ends, and moveTo(0, 0) is called only while the vertical velocity is not near
		// zero.
		this.clamped = false;
		if (!Geometry.nearlyEquals(getVelocity().y, 0.0F))
			moveTo(0.0F, 0.0F);
	}

	public boolean isPinned() {
		return pinned;
	}

	@Override
	public void reset(float x, float y) {
		super.resetState();
		super.setPositionXY(x, y);
	}

	@Override
	public void activate() {
		super.activate();
		setEnabledRecursive(true);
		updateChildren(0.0F);
		// For a pinned actor, rotation is fixed and dispose ends any clamping that reset switched
		// on.
		if (pinned) {
			getBody().setFixedRotation(true);
			moveBy(0.0f, 0.0f);
			this.dispose();
		}
	}

	void setEnabledRecursive(boolean active) {
		for (SpriteActor tile : tiles)
			tile.setVisible2(active);
		for (Actor actor : actors) {
			actor.setVisible2(active);
		}	
		for (Display display : displays) {
			display.setVisible2(active);
		}
	}

	@Override
	public void destroyBody() {
		super.destroyBody();
		setEnabledRecursive(false);
	}

	/**
	 * The physics step runs first, so the clamp test, the children and the tiles all use this
	 * step's velocity, position and angle.
	 */
	@Override
	public void update(float timeStep) {
		super.update(timeStep);
		clampVelocity();
		updateChildren(timeStep);
		followTiles();

		// Only in DEBUG_MODE is an active, unmarked actor past the camera's left edge marked for
		// removal.
		if ((PhysicsConstants.DEBUG_MODE) && (isActive()) && (!isMarkedForRemoval())
			&& (isOffScreenLeft(this.camera)))
			markForRemoval();
	}

	public void updateChildren(float timeStep) {
		for (Actor actor : actors) {
			actor.setPosition(this.position);
			actor.setRotation(getAngle() * MathUtils.radiansToDegrees);
		}

		for (Actor display : displays) {
			display.setPositionXY(this.position.x, this.position.y);
			display.setRotation(getAngle() * MathUtils.radiansToDegrees);
		}
	}
}
