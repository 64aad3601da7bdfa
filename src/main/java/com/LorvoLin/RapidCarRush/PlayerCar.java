/*
 * Drives the player's car body through a run. The constructor builds it with gravity off at
 * startPosition, prepareRun turns physics and gravity on, and the first accelerate starts the run.
 * Collision callbacks feed addContact and removeContact, and that contact list decides grounding,
 * drag, the dust trail and whether time counts toward the speed cap. Each update advances the jump
 * and landing timers, feeds the speed meter, then runs the base update, the motion controller,
 * split checks, drag, contact state, particles, the brake timer and the split timer in that order.
 * flashDamage starts a timed brake, and resetRun brings the car back to the ready state.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.common.ColliderShape;
import com.LorvoLin.common.Effect;
import com.LorvoLin.common.LevelObjectType;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.core.Timer;
import com.LorvoLin.particles.ParticleSpawner;
import com.LorvoLin.motion.MovingSprite;
import com.LorvoLin.motion.SpriteActor;
import com.LorvoLin.motion.SpriteAnimator;
import com.LorvoLin.physics.PhysicsActor;
import com.LorvoLin.physics.PhysicsConstants;
import com.LorvoLin.physics.ShapeType;
import com.LorvoLin.motion.Actor;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.particles.ParticleSystem;
import com.LorvoLin.interfaces.Resolver;
import com.LorvoLin.interfaces.Scalable;
import com.LorvoLin.interfaces.SoundPlayer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's circular physics body. The run state is kept in flags: readyToStart, running,
 * stopped, finished and braking. setEffects and setSpeedMeter must be called before the first
 * running update or draw, because those paths use the fields they set.
 */
public class PlayerCar extends PhysicsActor
{
  boolean running;
  boolean touchedObstacle;
  private boolean stopped;
  SpriteAnimator frontWheel;
  SpriteAnimator rearWheel;
  SpriteActor carBody;
  MovingSprite dustSprite;
  SpriteActor shadowSprite;
  ParticleSystem smokeEmitter;
  ParticleSpawner dustTrail;
  CameraScroller scroller;
  ParticleSystem gearEffect;
  List<Float> splitTimes;
  int splitIndex;
  Scalable speedMeter;
  float elapsedTime;
  List<PhysicsActor> contacts;
  int lastContactId;
  boolean readyToStart;
  boolean onGround;
  boolean wasEmpty;
  boolean noContacts;
  Timer jumpTimer;
  Timer landingTimer;
  Car motionController;
  boolean braking;
  Timer brakeTimer;
  Vector2 dragForce;
  float dragFactor;
  boolean finished;
  Vector2 startPosition;
  SoundPlayer sound;
  List<Integer> collectibleTypes;
  SplitTimer splitTimer;
  boolean debugJumpLog;
  Vector2 spawnPoint;

  public PlayerCar(int id, CameraScroller scroller, SoundPlayer sound)
  {
    super(id);
    this.scroller = scroller;

    this.configure(0.0F, (0.0F), PhysicsConstants.PLAYER_RADIUS, PhysicsConstants.PLAYER_BODY_TYPE, 0.0F, PhysicsConstants.BODY_DENSITY, (0.0F), 100.0F, 280.0F, PhysicsConstants.PLAYER_SENSOR, PhysicsConstants.BODY_FRICTION, -1, LevelObjectType.PLAYER.getValue());

    // Category 1 collides with mask 15 (0b1111), which covers categories 1, 2, 4 and 8. flashDamage
    // narrows the mask to 10 (0b1010), and updateBrake and resetRun restore 15.
    this.setCategoryBits((short) 1);
    this.setMaskBits((short) 15);

    this.setShapeType(ShapeType.CIRCLE);

    this.activate();

    SpeedLimits.init();
    elapsedTime = (0.0F);
    contacts = new ArrayList<>();
    lastContactId = 0;
    // Gravity stays off until prepareRun, so the car hovers at its start point before a run.
    this.body.setGravityScale((0.0F));
    readyToStart = true;
    onGround = false;
    wasEmpty = true;
    noContacts = true;
    // Both timers run 0.1 seconds. jumpTimer spaces out jumps, and landingTimer gives a short
    // grace period after the last contact is lost.
    jumpTimer = new Timer(0.100F, true);
    landingTimer = new Timer(0.100F, true);
    motionController = new Car(this.position);
    braking = false;
    brakeTimer = new Timer(1.0F, true);
    dragForce = new Vector2();
    // applyDrag pushes back with a force of 0.25 times the x velocity, so vx = 8 gives a force of
    // -2 on x.
    dragFactor = (0.250F);
    finished = false;
    startPosition = new Vector2(100.0F, 280.0F);
    spawnPoint = new Vector2();
    this.sound = sound;
    // addContact plays sound 4 when the other actor's layer is one of these values.
    collectibleTypes = new ArrayList<Integer>();
    collectibleTypes.add(LevelObjectType.DEFAULT_PLATFORM.getValue());
    collectibleTypes.add(LevelObjectType.PLATFORM32.getValue());
    collectibleTypes.add(LevelObjectType.BREAKINGBLOCK.getValue());
    collectibleTypes.add(LevelObjectType.PLATFORM_UP.getValue());
    collectibleTypes.add(LevelObjectType.PLATFORM_DOWN.getValue());
    collectibleTypes.add(LevelObjectType.EDGE.getValue());
    splitTimer = new SplitTimer(this.sound);
    debugJumpLog = true;

    // Copies startPosition into spawnPoint and moves the body there.
    this.syncBody();
  }

  private void updateGroundContact()
  {
    this.setAirborne();
    float px = this.position.x;
    // Probes a point 5 units below the bottom of the circle. With radius 16 and y = 100, the probe
    // sits at y = 79.
    float py = this.position.y - (this.getRadius() + 5.0F);

    for (PhysicsActor contact : this.contacts)
    {
      // An EDGE contact counts as ground wherever it touches; other shapes count only if they
      // contain the probe point.
      if (contact != null && (contact.containsPoint(px, py) || contact.getShapeType() == ShapeType.EDGE))
      {
        this.setOnGround();
        break;
      }
    }

    // Grace window: for 0.1 s after removeContact empties the list, the car still counts as
    // grounded. skipToEnd then ends the window so it is granted once.
    if (!onGround && !landingTimer.finished)
    {
      setOnGround();
      landingTimer.skipToEnd();
    }
  }

  private void applyDrag()
  {
    // Drag acts only on x and only while touching something, so airborne speed is kept.
    if (!noContacts)
    {
      dragForce.set(this.getVelocity());
      dragForce.scl(dragFactor);
      this.applyForce(-dragForce.x, (0.0F));
    }
  }

  private void updateSplitTimer(float delta)
  {
    splitTimer.update(delta);
  }

  private void updateBrake(float delta)
  {
    if (this.isBraking())
    {
      brakeTimer.update(delta);

      // After one second of braking, the normal collision mask comes back and the damage effects
      // stop.
      if (brakeTimer.finished)
      {
        this.braking = false;
        this.setMaskBits((short) 15);
        this.motionController.stopEffects();
      }
    }
  }

  @Override
  public int getLayer()
  {
    return -1;
  }

  @Override
  public boolean isActive()
  {
    return this.bodyCreated;
  }

  @Override
  public boolean isPhysical()
  {
    return true;
  }

  @Override
  public Node getBodyRegion()
  {
    return null;
  }

  @Override
  public float getMass()
  {
    // Before the body exists there is no mass to read, so 0 is returned.
    if (bodyCreated)
    {
      return body.getMass();
    }
    else
    {
      return (0.0F);
    }
  }

  @Override
  public ColliderShape getContainer()
  {
    return null;
  }

  public void syncBody()
  {
    // spawnPoint is overwritten with startPosition, which undoes any earlier reset(x, y) or
    // setStartY.
    spawnPoint.set(startPosition);
    this.setPosition(spawnPoint);
  }

  public void setEffects(Resolver resolver)
  {
    smokeEmitter = resolver.getEmitter(Effect.SMOKE);
    dustTrail = resolver.obtainSpawner(Effect.SMOKE, 1, 10);
    dustTrail.setLooping(false);
    dustTrail.attachTo(this);
    dustTrail.setOffset(-10.0F, -10.0F);
    dustTrail.setFollowParent(true);
    // The trail starts off. startRunning and updateObstacleState turn it on later.
    dustTrail.setActive(false);

    gearEffect = resolver.getEmitter(Effect.GEARS);
    gearEffect.attachTo(this);
    gearEffect.setOffset((0.0F), (0.0F));
  }

  public void setSpeedMeter(Scalable meter)
  {
    speedMeter = meter;
  }

  public void setSplitTimes(List<Float> splitTimes)
  {
    this.splitTimes = splitTimes;
  }

  @Override
  public boolean isOverlapping(OrthographicCamera camera)
  {
    return false;
  }

  // A paused car is left out of the physics step (no gravity, no contacts) until the run starts.
  public void setPaused(boolean paused)
  {
    if (bodyCreated)
    {
      // Does nothing until the body has been created.
      body.setActive(!paused);
    }
  }

  public void pauseActor()
  {
    this.setPaused(true);
  }

  public void die()
  {
    // finished blocks later drive force in accelerate and jumps in handleJump until prepareRun
    // clears it.
    scroller.disableTracking();
    finished = true;
  }

  public void prepareRun()
  {
    this.setPaused(false);
    this.body.setGravityScale((1.0F));
    // super.moveTo takes velocity components here, as handleJump shows by passing the current x
    // velocity with a clamped y, so this stops the car. The override below moves the body instead.
    super.moveTo((0.0F), (0.0F));
    this.setRotation((0.0F));
    this.running = false;
    this.touchedObstacle = false;
    this.contacts.clear();
    this.readyToStart = false;
    this.finished = false;
    this.stopped = false;
    // resetDistance tests noContacts as updateObstacleState last set it, not the list just
    // cleared.
    this.resetDistance();
  }

  public boolean isReadyToStart()
  {
    return readyToStart;
  }

  public void startRunning()
  {
    // Needs readyToStart to be false. resetRun sets it true and prepareRun clears it, so a run
    // starts only after prepareRun.
    if (!readyToStart && !running)
    {
      this.running = true;
      // Dust shows from the start of the run, before any contact change toggles it.
      dustTrail.setActive(true);
    }
  }

  public void respawn()
  {
    // Moves the body without touching its velocity.
    this.setPositionXY(spawnPoint.x, spawnPoint.y);
  }

  public void accelerate()
  {
    // The first accelerate after prepareRun is what starts the run.
    this.startRunning();

    if (running && !noContacts && !finished)
    {
      // Drive force is added only while below the cap SpeedLimits gives for elapsedTime, so the cap
      // rises only as elapsedTime grows in contact.
      if (body.getLinearVelocity().x < SpeedLimits.currentLimitFor(elapsedTime))
      {
        this.applyForce(PhysicsConstants.DRIVE_FORCE, (0.0F));
      }

      // The split timer is resumed only while force is being applied, and pauseSplitTimer stops
      // it.
      splitTimer.resume();
    }
  }

  public void pauseSplitTimer()
  {
    splitTimer.pause();
  }

  public void resetDistance()
  {
    // Elapsed time is cleared only while the car is touching something.
    if (!this.noContacts)
    {
      this.resetElapsed();
    }
  }

  public void resetElapsed()
  {
    // Clearing SpeedLimits and elapsedTime drops the speed cap back to its starting level.
    SpeedLimits.reset();
    elapsedTime = (0.0F);
  }

  public void handleJump()
  {
    this.updateGroundContact();

    // A jump needs ground contact, or the landing grace window, plus 0.1 s since the last jump.
    if (onGround && jumpTimer.finished && !finished)
    {
      jumpTimer.reset();
      float vy = this.getVelocity().y;

      // Only a downward vertical velocity is changed; an upward or zero one goes into the push
      // unchanged.
      if (vy < 0.0F)
      {
        // A fall faster than -0.8 is cut to -0.8 before the push, so vy = -3 becomes -0.8 while vy
        // = -0.5 stays as it is.
        float newy = MathUtils.clamp(vy, -0.8F, 0.0F);
        super.moveTo(getVelocity().x, newy);

        if(debugJumpLog)
        	Gdx.app.log("JUMP CLAMP", "oldy="+vy+";newy="+newy);
      }

      this.applyForce(0.0F, PhysicsConstants.JUMP_IMPULSE);
    }
  }

  public void setOnGround()
  {
    onGround = true;
  }

  public void setAirborne()
  {
    onGround = false;
  }

  void updateObstacleState()
  {
    // Empty list means not touching anything. The dust trail toggles only when this state changes,
    // and wasEmpty starts true to match the trail being stopped in setEffects.
    this.noContacts = contacts.size() <= 0;

    if (wasEmpty != noContacts)
    {
      if (noContacts)
      {
        dustTrail.setActive(false);
      }
      else
      {
        dustTrail.setActive(true);
      }

      wasEmpty = noContacts;
    }
  }

  public void startSplitTimer()
  {
    splitTimer.start();
  }

  /**
   * Despite the name, the entries are x positions compared with the car's x. At most one split
   * fires per call, for example with [500, 1200, 2000] and x = 600 this raises TIME_SPLIT_1 and
   * moves on to index 1. Indices past 2 only advance, with no event.
   */
  void checkSplitTimes()
  {
    if (splitTimes != null && splitIndex < splitTimes.size())
    {
      if (this.getPosition().x > splitTimes.get(splitIndex))
      {
        if (splitIndex == 0)
        {
          this.raiseEvent(TimeSplit.TIME_SPLIT_1.getValue());
        }

        if (splitIndex == 1)
        {
          this.raiseEvent(TimeSplit.TIME_SPLIT_2.getValue());
        }

        if (splitIndex == 2)
        {
          this.raiseEvent(TimeSplit.TIME_SPLIT_END.getValue());
        }

        splitIndex++;
      }
    }
  }

  public boolean isBraking()
  {
    return braking;
  }

  public void releaseBrake()
  {
    braking = false;
  }

  public void flashDamage()
  {
    // A hit during an active brake is ignored, so the one-second brake cannot be restarted by
    // further hits.
    if (!this.isBraking())
    {
      super.moveTo((0.0F), (0.0F));
      // The car is first stopped and then given a small push up and forward.
      this.applyForce(0.200F, 0.200F);
      motionController.startEffects();
      this.setMaskBits((short) 10);

      brakeTimer.reset();

      braking = true;
      // MathUtils.random(int, int) includes both ends, so 3 to 5 gears are emitted.
      gearEffect.emit(MathUtils.random(3, 5));
      // A hit also resets the speed cap, so the car has to build its speed up again.
      resetElapsed();
      scroller.shake();
      sound.playSound(4);
    }
  }

  public void stopRun()
  {
    // Latch: once stopped, addContact and removeContact return early, so the contact list stays
    // frozen until prepareRun.
    if (!stopped)
    {
      stopped = true;
      // Stopping calls start on the split timer, as resetRun does.
      splitTimer.start();
    }
  }

  public void setSpriteData(int spriteData)
  {

  }

  @Override
  public boolean isOffScreenLeft(OrthographicCamera camera)
  {
    return false;
  }

  public void addContact(PhysicsActor other)
  {
    if (stopped)
    {
      return;
    }

    boolean wasTouched = touchedObstacle;

    // touchedObstacle stays set until prepareRun clears it, and the motion controller receives it
    // on every update.
    if (!touchedObstacle)
    {
      touchedObstacle = true;
    }

    // Circle shapes are never added to the list, so they count neither as ground nor for drag.
    // Repeated adds of the same actor are ignored.
    if (other.getShapeType() != ShapeType.CIRCLE && !contacts.contains(other))
    {
      contacts.add(other);
    }

    if (collectibleTypes.contains(other.getLayer()))
    {
      sound.playSound(4);
    }

    // The other actor's layer is kept for the motion controller and is cleared by removeContact.
    lastContactId = other.getLayer();
  }

  @Override
  public void draw(SpriteBatch batch)
  {
    // Draws the motion controller and both emitters, so setEffects must have supplied the emitters
    // first.
    motionController.draw(batch);
    smokeEmitter.draw(batch);
    gearEffect.draw(batch);
  }

  public void removeContact(PhysicsActor other)
  {

    if (stopped)
    {
      return;
    }

    if (contacts.contains(other))
    {
      contacts.remove(other);
    }

    if (contacts.size() <= 0)
    {
      // Starts the landing grace window used by updateGroundContact.
      landingTimer.reset();
    }

    lastContactId = 0;
  }

  public void resetRun(boolean hardReset)
  {
    this.setPaused(true);
    readyToStart = true;
    running = false;

    this.body.setGravityScale((0.0F));

    // When hardReset is true, the initial position, velocity and rotation are also reset.
    if (hardReset)
    {
      this.setPosition(spawnPoint);
      super.moveTo((0.0F), (0.0F));
      this.setRotation((0.0F));
    }

    // Runs on every reset, not only a hard one, so the car always returns to spawnPoint.
    this.setPositionXY(spawnPoint.x, spawnPoint.y);

    this.setRotation(0.0F);
    contacts.clear();
    braking = false;
    // Ends any brake in progress and restores the full collision mask.
    this.setMaskBits((short) 15);
    motionController.stopEffects();
    motionController.reset();
    this.startSplitTimer();
    // Starting again from the first split lets every split fire again in the next run.
    splitIndex = 0;
  }

  @Override
  public void reset(float x, float y)
  {
    // Stores the new spawn point before the hard reset uses it.
    spawnPoint.set(x, y);
    resetRun(true);
  }

  @Override
  public void update(float delta)
  {
    if (running)
    {
      jumpTimer.update(delta);
      landingTimer.update(delta);

      float xs = this.getVelocity().x;

      if (!noContacts)
      {
        // Elapsed time only grows while touching something, which is what lets SpeedLimits raise
        // the cap.
        this.elapsedTime += delta;

        // Any contact speed below 0.7 times MAX_SPEED clears elapsed time, so the cap grows only
        // while the car holds at least 70 percent of top speed.
        if (xs < PhysicsConstants.MAX_SPEED * 0.700F)
        {
          this.resetDistance();
        }
      }

      // Needs setSpeedMeter to have been called before the first running update.
      speedMeter.setValue(SpeedLimits.tierFor(xs));
    }
    else
    {
      // Keeps the car upright until the run starts.
      this.setRotation((0.0F));
    }

    super.update(delta);

    // Runs after super.update, so the controller sees this step's position and velocity.
    motionController.update(delta, this.position, this.getVelocity(), touchedObstacle, lastContactId);

    checkSplitTimes();
    applyDrag();
    updateObstacleState();
    updateParticles(delta);
    updateBrake(delta);
    updateSplitTimer(delta);
  }

  public void setStartY(float height)
  {
    // Only the height changes. The car moves there at once, and later resets use the new y.
    spawnPoint.y = height;
    this.setPosition(spawnPoint);
  }

  @Override
  public void moveTo(float x, float y)
  {
    // Positions the body. Velocity changes go through super.moveTo.
    setBodyPosition(x, y);
  }

  public void updateParticles(float delta)
  {
    // Attached actors and displays follow the car's position. Only the ones whose isPressed is
    // true also take its rotation, converted from radians to degrees.
    for (Actor actor : actors)
    {
      actor.setPosition(this.position);

      if (actor.isPressed())
      {
        actor.setRotation(getAngle() * MathUtils.radiansToDegrees);
      }

      actor.update(delta);
    }

    for (Actor display : displays)
    {
      display.setPositionXY(this.position.x, this.position.y);

      if (display.isPressed())
      {
        display.setRotation(getAngle() * MathUtils.radiansToDegrees);
      }

      display.update(delta);
    }
  }
}
