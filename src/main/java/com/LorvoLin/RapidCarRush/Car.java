package com.LorvoLin.RapidCarRush;

import com.LorvoLin.assets.GamePack;
import com.LorvoLin.core.AngleLimiter;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.motion.MovingSprite;
import com.LorvoLin.motion.Tweener;
import com.LorvoLin.common.LevelObjectType;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * The car is not a single entity; its sprites are kept apart here.
 * Center position, offsets, and rotations are what we use to configure the rest
 */
public class Car 
{
	/**
	 * Limit in radians. clampSteer caps the target to ±this, which is tighter than the ±PI/2 range
	 * of the steering limiter.
	 */
	static float maxSteerAngle = 1.0472f;     // 60 Degrees
	static float steerEpsilon = 0.001f;
	
	Vector2 position;               // Center position
	Vector2 offset;                 // Offset From Center
	
	//
	// Graphics
	//
	MovingSprite chassis;           // The actual visual car
	MovingSprite frontLeftWheel, frontRightWheel, driver;
	
	float steerAngle;
	
	// -90, 90 degrees = PI / 2
	AngleLimiter steering;
	
	// Additional Graphical Effects
	Tweener chassisEffect;
	Tweener frontLeftEffect;
	Tweener frontRightEffect;
	Tweener driverEffect;
	
	// Places the actor around its center, turned by the steering angle
	private void moveForward(Actor actor)
	{
		float distance = actor.getDistance();
		float cAngle = steering.getAngle() + actor.getAngle();
		float x = MathUtils.cos(cAngle);
		float y = MathUtils.sin(cAngle);
		
		// The offset keeps the length of actor.getDistance(). Only its direction follows the
		// steering plus the part's base angle, so the part swings around the chassis center.
		actor.setOffsetXY(x * distance, y * distance);
	}
	
	public Car(Vector2 startPosition)
	{
		initialize(startPosition);
	}
	
	private void initialize(Vector2 startPosition)
	{
		position = new Vector2(startPosition);
		// The chassis sits 7 units above the center position. syncBodies applies this offset again
		// every frame.
		offset = new Vector2(0.0f, 7.0f);
		
		chassis = new MovingSprite(GamePack.heroCarBase, new Vector2(position.x + offset.x, position.y + offset.y));
		chassis.setVisible(true);
		chassis.setOffsetXY(0.0f, 0.0f);
		chassis.setMoving(false);
		
		frontLeftWheel = new MovingSprite(GamePack.heroCarTyre, new Vector2(chassis.getPosition()));
		frontLeftWheel.setVisible(true);
		frontLeftWheel.setMoving(false);
		// resetWheels repeats these offsets, rotation speed and base angles for every wheel, so
		// both places must change together.
		frontLeftWheel.setOffsetXY(-9.0f, -17.0f);
		frontLeftWheel.setSpin(8 * 360);
		frontLeftWheel.setAngle(MathUtils.atan2(-17, -9));
		
		frontRightWheel = new MovingSprite(GamePack.heroCarTyre, new Vector2(chassis.getPosition()));
		frontRightWheel.setVisible(true);
		frontRightWheel.setMoving(false);
		frontRightWheel.setOffsetXY( 9.0f, -17.0f);
		frontRightWheel.setSpin(8 * 360);
		frontRightWheel.setAngle(MathUtils.atan2(-17, 9));
		
		driver = new MovingSprite(GamePack.heroCarBoy, new Vector2(chassis.getPosition()));
		driver.setVisible(true);
		driver.setOffsetXY(-7.0f, 8.0f);
		driver.setMoving(false);
		driver.setAngle(MathUtils.atan2(8, -7));
		
		// The limiter allows ±PI/2 radians (±90 degrees). The target passed to it has already been
		// narrowed to ±maxSteerAngle.
		steering = new AngleLimiter(-MathUtils.HALF_PI, MathUtils.HALF_PI);
		steering.set(0.0f, 0.0f);
		
		// Graphical Effects Logic
		
		chassisEffect = new Tweener(chassis);
		chassisEffect.setLoopLimit(1);
		chassisEffect.setUpdateEnabled(false);
		chassisEffect.setRunning(false);
		
		frontLeftEffect = new Tweener(frontLeftWheel);
		frontLeftEffect.setLoopLimit(1);
		frontLeftEffect.setUpdateEnabled(false);
		frontLeftEffect.setRunning(false);
		
		frontRightEffect = new Tweener(frontRightWheel);
		frontRightEffect.setLoopLimit(1);
		frontRightEffect.setUpdateEnabled(false);
		frontRightEffect.setRunning(false);
		
		driverEffect = new Tweener(driver);
		driverEffect.setLoopLimit(1);
		driverEffect.setUpdateEnabled(false);
		driverEffect.setRunning(false);
	}
	
	private void syncBodies()
	{
		chassis.setPositionXY(position.x + offset.x, position.y + offset.y);
		driver.setPosition(chassis.getPosition());
		frontRightWheel.setPosition(chassis.getPosition());
		frontLeftWheel.setPosition(chassis.getPosition());
		
		// The steering angle is in radians, and radiansToDegrees turns it into degrees, e.g. 1.0472 rad
		// becomes 60 degrees. Only the chassis and driver turn with steering here. The front
		// wheels only have their offset direction changed.
		chassis.setRotation(steering.getAngle() * MathUtils.radiansToDegrees);
		driver.setRotation(steering.getAngle() * MathUtils.radiansToDegrees);
		
		// Runs after every part is recentred on the chassis, so each offset is measured from this
		// frame's chassis position.
		moveForward(driver);
		moveForward(frontLeftWheel);
		moveForward(frontRightWheel);
	}

	/**
	 * Zeroes the steering and every rotation but leaves the position and the effects alone.
	 */
	public void reset()
	{
		resetWheels();
		steering.set(0.0f, 0.0f);
		chassis.setRotation(0.0f);
		frontLeftWheel.setRotation(0.0f);
		frontRightWheel.setRotation(0.0f);
		driver.setRotation(0.0f);
	}
	
	public void update(float delta, Vector2 center, Vector2 direction, boolean headingUp, int type)
	{
		position.set(center); // Update center position
		
		// If computing the angle throws ArrayIndexOutOfBoundsException, the car steers straight
		// for this frame.
		try
		{
			
			steerAngle = MathUtils.atan2(direction.y, direction.x);
			
			// Clamping happens before the platform and heading checks, and those can still force
			// the angle to 0.
			clampSteer(direction);
		}
		catch(ArrayIndexOutOfBoundsException exception)
		{
			steerAngle = 0.0f;
		}
		
		// Handle Physical States. Example: Automatically handle when the car is on a platform and Force its steering to be 0
		if (type == LevelObjectType.PLATFORM_DOWN.getValue() || type == LevelObjectType.PLATFORM_UP.getValue())
		{
			steerAngle = 0.0f; // Clamp at 0 if on a platform, we do not steer while on a platform
		}
		
		if (headingUp) // Steer only while heading up, otherwise reset
			steering.setTarget(steerAngle);
		else
			steering.set(0.0f, 0.0f);
		
		// Steering advances before syncBodies so the sprites are placed with this frame's angle.
		// The sprites then update from those new positions.
		steering.update(delta);
		syncBodies();
		
		chassis.update(delta);
		frontRightWheel.update(delta);
		frontLeftWheel.update(delta);
		driver.update(delta);
		
		// Update Effects
		
		chassisEffect.update(delta);
		frontRightEffect.update(delta);
		frontLeftEffect.update(delta);
		driverEffect.update(delta);
	}

	/**
	 * Draw order sets the layering: the driver goes behind the chassis and the front wheels go
	 * over it.
	 */
	public void draw(SpriteBatch batch)
	{
		driver.drawScaled(batch);
		chassis.drawScaled(batch);
		frontRightWheel.drawScaled(batch);
		frontLeftWheel.drawScaled(batch);
	}
	
	/**
	 * The zeroing check runs after the clamp, so it overrides any clamped value.
	 */
	public void clampSteer(Vector2 direction)
	{
		if(steerAngle > maxSteerAngle)
			steerAngle = maxSteerAngle;
		else if(steerAngle < -maxSteerAngle)
			steerAngle = -maxSteerAngle;
	
		if(MathUtils.isZero(direction.x, Car.steerEpsilon))
			steerAngle = 0.0f;
	}
	
	public void resetWheels()
	{
		frontLeftWheel.setPosition(chassis.getPosition());
		frontLeftWheel.setOffsetXY(-9.0f, -17.0f);
		frontLeftWheel.setSpin(8 * 360);
		frontLeftWheel.setAngle(MathUtils.atan2(-17, -9));
		
		frontRightWheel.setPosition(chassis.getPosition());
		frontRightWheel.setOffsetXY( 9.0f, -17.0f);
		frontRightWheel.setSpin(8 * 360);
		frontRightWheel.setAngle(MathUtils.atan2(-17, 9));
		
		driver.setPosition(chassis.getPosition());
		driver.setOffsetXY(-7.0f, 8.0f);
		driver.setMoving(false);
		driver.setAngle(MathUtils.atan2(8, -7));
	}

	/**
	 * All four tweeners run the same 0.1 s tween from white to whiteAlpha40. They were built
	 * non-looping and inactive.
	 */
	public void startEffects()
	{
		chassisEffect.setStartColor(GamePack.white).setEndColor(GamePack.whiteAlpha40).setDuration(0.1f).start();
		frontLeftEffect.setStartColor(GamePack.white).setEndColor(GamePack.whiteAlpha40).setDuration(0.1f).start();
		frontRightEffect.setStartColor(GamePack.white).setEndColor(GamePack.whiteAlpha40).setDuration(0.1f).start();
		driverEffect.setStartColor(GamePack.white).setEndColor(GamePack.whiteAlpha40).setDuration(0.1f).start();
	}

	public void stopEffects()
	{

		chassisEffect.rewind().stop();
		frontLeftEffect.rewind().stop();
		frontRightEffect.rewind().stop();
		driverEffect.rewind().stop();
	}
}
