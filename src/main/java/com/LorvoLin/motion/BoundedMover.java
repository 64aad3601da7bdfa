/*
 * Moves a two-sprite item around a rectangle of allowed offsets and draws an extra sprite actor
 * built on the center vector. Each update runs the base update, then move adds velocity times dt
 * to a stored displacement and applies it as the sprite offset. When a component leaves the
 * bounds, it is clamped to that edge and given a new random speed whose sign points back inside.
 * Speeds are drawn between minValue and maxValue from setRange, and randomizeVelocity picks new
 * ones only in translational or combined mode. stop and start toggle the running flag that move
 * checks.
 */
package com.LorvoLin.motion;

import com.LorvoLin.core.Oscillator;
import com.LorvoLin.interfaces.Animatable;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.SpriteActor;
import com.LorvoLin.common.MoveType;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;

public class BoundedMover extends DualSprite implements Animatable
{
    protected float minValue;
    protected float maxValue;
    protected float speed;
    protected float anchorX;
    protected float anchorY;
    protected float pivotX;
    protected float pivotY;
    protected Oscillator bounds;
    protected Vector2 displacement;
    protected Vector2 velocity;
    protected Vector2 scratch;
    protected MoveType moveType;
    boolean running;
    SpriteActor renderer;
    int index;
    /**
     * Used as the default offset bounds and as the default lower speed limit.
     */
    static final float MAX_STEP= 10.0f;
    static final float MIN_STEP= -10.0f;
    static final float MAX_SCALE= 10.0f;
    static final float MAX_ROTATION = 10.0f;
    static final float MIN_ROTATION = -10.0f;
    static final float TOUCH_RADIUS = 10.0f;
    static final float MAX_SPEED = 25.0f;

    public BoundedMover(Node origin, Node sprite1, Node sprite2, float x, float y, int index)
    {
        super(sprite1, sprite2, x, y);
        this.renderer= new SpriteActor(origin, this.center);
        this.renderer.setVisible(true);
        this.index= index;
        this.initialize();
    }

    private void initialize()
    {
        this.bounds= new Oscillator(MIN_STEP, MAX_STEP, MAX_STEP, MIN_STEP);
        this.displacement= new Vector2();
        this.scratch= new Vector2();
        this.running= true;
        this.velocity= new Vector2();
        // Set before randomizeVelocity so the first call picks translational speeds.
        this.moveType= MoveType.TRANSLATIONAL;
        // Velocity components are MathUtils.random(0, max - min) + min, so this default range of 10 and 25
        // gives MathUtils.random(0, 15) + 10.
        this.setRange(MAX_STEP, MAX_SPEED);
        randomizeVelocity();
    }

    public int getIndex()
    {
        return index;
    }

    public void randomizeVelocity()
    {
        this.running= true;
        if (this.moveType == MoveType.BOTH || this.moveType == MoveType.TRANSLATIONAL)
        {
            // Both components come out no lower than minValue, so with the default positive range
            // the first motion is toward +x and +y.
            float vx= MathUtils.random(0, (this.maxValue - this.minValue)) + this.minValue;
            float vy= MathUtils.random(0, (this.maxValue - this.minValue)) + this.minValue;
            this.velocity.set(vx, vy);
        }
        if (this.moveType == MoveType.BOTH || this.moveType == MoveType.ROTATIONAL)
        {
        }
    }

    public void setBounds(float minX, float maxX, float minY, float maxY)
    {
        // Bounds are compared with the displacement, which starts at zero, so they are offsets
        // from the start point rather than world coordinates.
        this.bounds.setBounds(minX, maxX, minY, maxY);
    }

    public void setMode(MoveType moveType)
    {
        this.moveType= moveType;
    }

    public void move(float dt)
    {
        if (this.running)
        {
            // For example, vx 15 and dt 0.1 give dx 1.5.
            float dx= this.velocity.x*dt;
            float dy= this.velocity.y*dt;
            this.displacement.add(dx, dy);
            // The offset is applied before the bounds check, so a frame that crosses an edge shows
            // the unclamped position. The clamp takes effect from the next step.
            this.setOffsetXY(this.displacement.x, this.displacement.y);
            // on leaving the bounds, clamp and pick a new random speed back inwards
            if (this.bounds.isBelowMinX(this.displacement.x))
            {
                // With min -10, a displacement of -10.5 is clamped to -10 and vx becomes a
                // positive speed in the default range of 10 to 25.
                this.velocity.x= MathUtils.random(0, (this.maxValue - this.minValue)) + this.minValue;
                this.displacement.x= this.bounds.getMinX();
            } else if (this.bounds.isAboveMaxX(this.displacement.x))
            {
                // Negated so the new speed points back toward smaller x.
                this.velocity.x= -(MathUtils.random(0, (this.maxValue - this.minValue)) + this.minValue);
                this.displacement.x= this.bounds.getMaxX();
            }
            // Y is checked separately from x, so hitting a corner reverses both components in the
            // same step.
            if (this.bounds.isAboveMaxY(this.displacement.y))
            {
                this.velocity.y= -(MathUtils.random(0, (this.maxValue - this.minValue)) + this.minValue);
                this.displacement.y= this.bounds.getMaxY();
            } else if (bounds.isBelowMinY(this.displacement.y))
            {
                this.velocity.y= MathUtils.random(0, (this.maxValue - this.minValue)) + this.minValue;
                this.displacement.y= this.bounds.getMinY();
            }
        }
    }

    public void start()
    {
        this.running= true;
    }

    /**
     * Does not change the current velocity; the new range applies at the next bounce or the next
     * randomizeVelocity call.
     */
    public void setRange(float min, float max)
    {
        this.minValue= min;
        this.maxValue= max;
    }

    public void stop()
    {
        this.running= false;
    }

    public void setAnchor(float x, float y)
    {
        this.anchorX= x;
        this.anchorY= y;
    }

    public void drawScaled(SpriteBatch batch)
    {
        super.drawScaled(batch);
        // The extra actor is drawn only while this item is visible, on top of the base sprites.
        if (this.isVisible())
            this.renderer.drawScaled(batch);
    }

    public void setPivot(float fx, float fy)
    {
        this.pivotX= fx;
        this.pivotY= fy;
    }

    public void update(float dt)
    {
        super.update(dt);
        // The base update runs first, then the displacement advances.
        this.move(dt);
    }    
}
