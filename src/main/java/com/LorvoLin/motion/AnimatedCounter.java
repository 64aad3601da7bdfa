/*
 * Pairs a movable content item with a number display, reports their combined width and a shared
 * center point, and lets the number be set at once or scheduled through an event queue. While
 * animating is on, setTarget only schedules the value. Each update then advances the queue and,
 * once it reports ready, pushes the queued value into the display, recomputes the center and
 * restarts the inherited effect timers whose dirty or flagged flag is set. With animating off,
 * setTarget runs those same steps immediately. Every value overload ignores its index argument and
 * acts on the single displayed value.
 */
package com.LorvoLin.motion;

import com.LorvoLin.interfaces.Entity;
import com.LorvoLin.interfaces.Movable;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class AnimatedCounter extends DecoratedWidget implements Entity
{
    CounterDisplay counter;
    com.LorvoLin.core.EventQueue queue;
    Vector2 center;
    boolean animating;
    /**
     * Shared by every instance and passed to the EventQueue constructor, so changing it affects
     * only counters built afterwards.
     */
    static int bufferSize= 10;

    public AnimatedCounter(Movable content, CounterDisplay counter)
    {
        super(content);
        this.counter= counter;
        // Starts true, so values set right after construction are queued and shown only once
        // update runs.
        this.animating= true;
        this.center= new Vector2();
        // Reads both the content and the counter, so it must come after both are assigned and
        // after center is allocated.
        this.updatePositions();
        createQueue(bufferSize);
    }

    private void createQueue(int size)
    {
        this.queue= new com.LorvoLin.core.EventQueue(size);
    }

    public float getWidth()
    {
        // Take a content width of 40, x positions 30 apart and a counter width of 20. That gives
        // 20 + 30 + 10 = 60, or 70 when the counter is fixed.
        float w= (this.content.getWidth()/2 + Math.abs(this.content.getPosition().x-this.counter.getPosition().x) + this.counter.getWidth()/2);
        return this.counter.fixed ? w + counter.getWidth()/2 : w;
    }

    public float getValue()
    {
        // Reads the queue, not the display, so values applied with animating off or through
        // setValueNow are not reflected here. The Float cast matches setTarget, which schedules an
        // autoboxed float.
        return (Float)this.queue.getCurrent();
    }

    public void setValue(float val)
    {
        this.setTarget(val, 0);
    }

    public void setTarget(int index, float target, float delay)
    {
       setTarget(target, delay);
    }

    public void setValueNow(float val)
    {
        // Bypasses the queue and skips updatePositions and the timer resets, so center keeps its
        // previous value.
        this.counter.setValue(val);
    }

    public void setTarget(float target, float delay)
    {
        // while animating the value is queued and applied later in update()
        if (animating)
        {
            this.queue.schedule(delay, target);
        } else
        {
            this.counter.setValue(target);
            this.updatePositions();
            if (isDirty())
                getPrimaryEffect().getTimer().reset();
            if (isFlagged())
                getSecondaryEffect().getTimer().reset();
        }
    }

    public void setValue(int index, float value)
    {
        this.setValue(value);
    }

    public void addValue(int index, float target, float delay)
    {
       // Adds to the queue's current value rather than the number on screen.
       this.setTarget(getValue() + target, delay);
    }

    public float getValue(int index)
    {
        return getValue();
    }

    public void addValue(int index, float amount)
    {
        this.setValue(getValue() + amount);        
    }

    public void setValueNow(int index, float val)
    {
        this.counter.setValue(val);
    }

    public void drawScaled(SpriteBatch batch)
    {
        super.drawScaled(batch);
        // Drawn after the base, so the number appears over the content and its decorations.
        this.counter.drawScaled(batch);
    }

    public void setVisible2(boolean visible)
    {
        super.setVisible2(visible);
        this.counter.setVisible2(visible);
    }

    public void setAnimating(boolean b)
    {
        this.animating= b;
    }

    void updatePositions()
    {
        float x1;
        float x2;
        
        if (this.counter.fixed)
        {
            // In fixed mode the counter's x is treated as an offset from the content, and x2 is
            // half the counter width.
            x1= this.content.getPosition().x + this.counter.getPosition().x;
            x2= this.counter.getWidth()/2;
        } else
        {
            x1= this.content.getPosition().x;
            x2= this.counter.getPosition().x;
        }
        // When not fixed this is the midpoint, so content x 100 and counter x 200 give 150. It
        // is refreshed only when a value is applied, so moving the content alone leaves center
        // unchanged.
        center.set((x1 + x2)/2, (this.content.getPosition().y + this.counter.getPosition().y)/2);
    }

    @Override
    public void update(float dt)
    {
        super.update(dt);
        // The queue advances every frame, but a ready value is applied only while animating.
        this.queue.advance(dt);
        if (animating && queue.isReady())
        {
            this.counter.setValue((Float)queue.getCurrent());
            this.updatePositions();
            if (isDirty())
                getPrimaryEffect().getTimer().reset();
            if (isFlagged())
                getSecondaryEffect().getTimer().reset();
        }
        this.counter.update(dt);
    }

    public boolean isAnimating()
    {
        return animating;
    }

    public Vector2 getPosition()
    {
        return center;
    }
}
