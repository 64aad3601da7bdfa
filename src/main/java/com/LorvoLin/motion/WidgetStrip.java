/*
 * Shows a count as how many slots are drawn out of a fixed row of identical moving sprites, laid
 * out at constant steps from a start point. setTarget either schedules the count on an event queue
 * while animating or applies it at once. update, only while visible, advances the queue, applies a
 * ready value, then updates every slot, including those not drawn. Only the first count slots are
 * drawn. Applying a count resets the animator timer of each slot that reports visible and the
 * ticker timer of each paused slot. The value overloads ignore their index argument, and most
 * Entity and Touch methods are no-ops.
 */
package com.LorvoLin.motion;

import com.LorvoLin.interfaces.Entity;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.interfaces.Touch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

public class WidgetStrip implements Entity, Touch
{
    ColorState colorState;
    MotionController[] slots;
    int count;
    boolean animating;
    boolean visible;
    /**
     * Shared by every instance and read only when a strip is constructed.
     */
    static int bufferSize= 10;
    com.LorvoLin.core.EventQueue queue;  
    Snapshot snapshot;

    public WidgetStrip(Node sprite, int maxCount, float left, float top, float padx, float pady)
    {
        this.queue= new com.LorvoLin.core.EventQueue(bufferSize);
        this.slots= new MotionController[maxCount];
        // Slot i sits at left + i*padx and top + i*pady, so left 10 and padx 20 give x positions
        // 10, 30 and 50.
        for (int i= 0; i < this.slots.length; i++)
        {
            this.slots[i]= new MotionController(new MovingSprite(sprite, new Vector2(left, top)));
            // Each slot's sprite starts disabled.
            this.slots[i].getSprite().setEnabled(false);
            left+= padx;
            top+= pady; 
        }
        this.colorState= new ColorState();
        this.snapshot= new Snapshot();
        this.count= 0;
        this.visible= true;
    }

    private void refreshSlots()
    {
        for (int i= 0; i < this.slots.length; i++)
        {
            if (this.slots[i].isVisible())
                this.slots[i].getAnimator().getTimer().reset();
            if (this.slots[i].isPaused())
                this.slots[i].getTicker().getTimer().reset();
        }
    }

    public float getWidth()
    {
        return 0;
    }

    public float getHeight()
    {
        return 0;
    }

    public float getSpacing()
    {
        return 0;
    }

    public int getIndex()
    {
        return 0;
    }

    public boolean isActive()
    {
        return false;
    }

    public void onEnd()
    {
    }

    public boolean isVisible()
    {
        return this.visible;
    }

    public boolean isShown()
    {
        return visible;
    }

    public Node getNode()
    {
        return null;
    }

    public float getValue()
    {
        // Returns the last applied count, not a value still queued.
        return this.count;
    }

    public void setValue(float value)
    {
        this.setTarget(value, 0.0f);
    }

    public void setTarget(int index, float value, float delay)
    {        
        this.setTarget(value, delay);
    }
    
    public void setColorState(ColorState colorState)
    {
        // The strip keeps its own copy, but each slot's ticker receives the passed object itself.
        // Pausing every slot means the next applied count also resets their ticker timers.
        this.colorState.copyFrom(colorState);
        for (int i= 0; i < slots.length; i++)
        {
            this.slots[i].getTicker().setState(colorState);
            this.slots[i].setPaused(true);
        }
    }
    
    void drawSlots(SpriteBatch batch)
    {
        // Only the first count slots are drawn, so a count of zero or below draws nothing.
        for (int i= 0; i < count; i++)
            this.slots[i].draw(batch);
    }

    public void setAnimating(boolean b)
    {
        this.animating= b;
    }

    public boolean hitTest(float x, float y)
    {
        return false;
    }

    public boolean isOffScreenLeft(OrthographicCamera camera)
    {
        return false;
    }

    public void setValueNow(float number)
    {
        // Truncates (3.9 becomes 3) and skips refreshSlots, so no timers are reset.
        this.count= (int) number;
    }

    public void setTarget(float number, float delay)
    {
        if (this.animating)
        {
            this.queue.schedule(delay, number);
        } else
        {
            // The same truncating cast as setValueNow, followed by a timer reset on the slots.
            this.count= (int) number;
            this.refreshSlots();
        }
    }

    public void setIndex(int index)
    {
        for (int i= 0; i < this.slots.length; i++)
            this.slots[i].getSprite().setIndex(index);
    }

    public void setValue(int index, float value)
    {
        this.setValue(value);
    }

    public void addValue(int index, float target, float delay)
    {
        // Adds to the applied count, so two adds of 2 queued while the count is 3 both schedule 5.
        this.setTarget(getValue() + target, delay);
    }

    public boolean isAnimating()
    {
        return animating;
    }

    public boolean overlapsLeft(OrthographicCamera camera)
    {
        return false;
    }

    public float getValue(int type)
    {
        return this.count;
    }

    void moveSlots(float dt)
    {
        // Every slot moves each frame, including slots beyond count that are not drawn.
        for (int i= 0; i < slots.length; i++)
            this.slots[i].update(dt);
    }

    public void addValue(int index, float amount)
    {
        this.setValue(getValue() + amount);
    }

    public void drawScaled(SpriteBatch batch)
    {
        if (visible)
            this.drawSlots(batch);
    }

    public void setPosition(Vector2 pos)
    {
    }

    public void setEnabled(boolean b)
    {
    }

    public boolean hitTestAt(float x, float y, int pointer)
    {
        return false;
    }

    public void setValueNow(int index, float value)
    {
        this.count= (int) value;
    }

    public boolean isOverlapping()
    {
        return false;
    }

    public boolean isEnabled()
    {
        return false;
    }

    public void clearPointers()
    {
    }

    public void setRotation(float degrees)
    {
    }

    public void setPositionXY(float x, float y)
    {
    }

    public void addPointer(int pointer)
    {
    }

    public void setVisible2(boolean visible)
    {
        this.visible= visible;
    }

    public void addAngle(float degrees)
    {
    }

    public Vector2 getPosition()
    {
        return null;
    }

    public float getRotation()
    {
        return 0;
    }

    public void update(float dt)
    {
        if (this.visible)
        {
            // While hidden the queue does not advance, so scheduled counts wait until the strip is
            // visible again.
            this.queue.advance(dt);
            if (animating && queue.isReady())
            {
                // queued values are stored as Float by setTarget
                this.count= (int) ((Float)this.queue.getCurrent()).floatValue(); 
                this.refreshSlots();
            }
            this.moveSlots(dt);
        }
    }

    public int getLayer()
    {
        // setLayer gives all slots the same layer, so the first slot stands for the strip.
        return this.slots[0].getSprite().getLayer();
    }

    public void setLayer(int i)
    {
        for (int k= 0; k < this.slots.length; k++)
            this.slots[k].getSprite().setLayer(i);
    }
}
