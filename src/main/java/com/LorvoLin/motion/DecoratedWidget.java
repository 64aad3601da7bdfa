/*
 * Wraps one Movable content item and forwards most queries and commands to it. It adds two effect
 * objects built on that content and two lists of extra widgets, one drawn behind it and one in
 * front. Both effects are switched off for updating and drawing at construction. Each update steps
 * the content, then the front list, then the back list, then the secondary and primary effects.
 * Drawing goes back list, content, front list, so later items overlay earlier ones. The dirty and
 * flagged booleans are only stored here; AnimatedCounter reads them to decide which effect timers
 * to restart.
 */
package com.LorvoLin.motion;

import com.LorvoLin.interfaces.Checkable;
import com.LorvoLin.interfaces.Movable;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.interfaces.Touch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class DecoratedWidget implements Checkable, Touch
{
    Movable content;
    Animator primaryEffect;
    Tweener secondaryEffect;
    List<Movable> backWidgets;
    List<Movable> frontWidgets;
    boolean dirty;
    boolean flagged;
    
    public DecoratedWidget(Movable content)
    {
        this.content= content;
        this.primaryEffect= new Animator(content);
        this.secondaryEffect= new Tweener(content);
        // Disabled at construction, yet update still calls both effects every frame after the
        // content and the lists.
        primaryEffect.setUpdateEnabled(false);
        primaryEffect.setDrawEnabled(false);
        secondaryEffect.setUpdateEnabled(false);
        secondaryEffect.setDrawEnabled(false);
        backWidgets= new ArrayList<Movable>();
        frontWidgets= new ArrayList<Movable>();
    }
    
    public float getWidth()
    {
        // Scaled by the X direction, so a negative direction gives a negative width. getHeight
        // uses the Y direction.
        return content.getWidth()*content.getDirectionX();
    }
    
    public float getHeight()
    {
        return content.getHeight()*content.getDirection().y;
    }
    
    public float getSpacing()
    {
        return content.getSpacing();
    }

    public int getIndex()
    {
        return content.getIndex();
    }
    
    public boolean isActive()
    {
        return this.content.isActive();
    }

    public void onEnd()
    {
        content.onEnd();
        secondaryEffect.getTimer();
        primaryEffect.getTimer();
    }

    public boolean isVisible()
    {
        return content.isVisible();
    }

    public boolean isShown()
    {
        return content.isShown();
    }

    public Node getNode()
    {
        return content.getSprite();
    }

    public void addFront(Movable x)
    {
        // The lists accept duplicates, so a widget added twice is updated and drawn twice per
        // frame.
        frontWidgets.add(x);
    }

    public void drawFront(SpriteBatch batch)
    {
        for (Movable widget: frontWidgets)
            widget.drawScaled(batch);        
    }

    public void setActive(boolean active)
    {
        // Changes the visibility of the content and of every decoration, not their enabled state.
        // isActive reads a different property of the content.
        this.content.setVisible2(active);
        for (Movable widget: frontWidgets)
            widget.setVisible2(active);
        for (Movable widget: backWidgets)
            widget.setVisible2(active);        
    }

    public boolean hitTest(float x, float y)
    {
        return content.hitTest(x, y);
    }

    public boolean isOffScreenLeft(OrthographicCamera camera)
    {
        return this.content.isOffScreenLeft(camera);
    }

    public Movable getContent()
    {
        return content;
    }

    public void setIndex(int index)
    {
        this.content.setIndex(index);
    }

    public void addBack(Movable x)
    {
        backWidgets.add(x);
    }
    
    public void drawBack(SpriteBatch batch)
    {
        for (Movable widget: backWidgets)
            widget.drawScaled(batch);
    }
    
    public void setDirty(boolean flag)
    {
        dirty= flag;
    }
    
    public boolean overlapsLeft(OrthographicCamera camera)
    {
        return this.content.overlapsLeft(camera);
    }

    public Animator getPrimaryEffect()
    {
        return primaryEffect;
    }

    public void updateAll(float dt)
    {
        content.update(dt);
        updateFront(dt);
        updateBack(dt);
    }

    public void drawScaled(SpriteBatch batch)
    {
        drawBack(batch);
        content.drawScaled(batch);
        drawFront(batch);
    }

    public void setPosition(Vector2 pos)
    {
        // Moves only the content. Widgets in the front and back lists keep their own positions.
        setPositionXY(pos.x, pos.y);
    }

    public void setEnabled(boolean b)
    {
        content.setEnabled(b);
    }

    public boolean hitTestAt(float x, float y, int pointer)
    {
        return content.hitTestAt(x, y, pointer);
    }

    public void updateFront(float dt)
    {
        for (Movable widget: frontWidgets)
            widget.update(dt);
    }
    
    public void setFlagged(boolean flag)
    {
        flagged= flag;
    }
    
    public boolean isOverlapping()
    {
        return this.content.isOverlapping();
    }

    public void updateBack(float dt)
    {
        for (Movable widget: backWidgets)
            widget.update(dt);
    }

    public int getLayer()
    {
        return this.content.getLayer();
    }

    public void setLayer(int i)
    {
        this.content.setLayer(i);
    }

    public boolean isEnabled()
    {
        return content.isEnabled();
    }

    public void clearPointers()
    {
        this.content.clearPointers();
    }

    public void setRotation(float degrees)
    {
        content.setRotation(degrees);
    }

    public void setPositionXY(float x, float y)
    {
        content.setPositionXY(x, y);
    }

    public void addPointer(int pointer)
    {
        content.addPointer(pointer);
    }

    public void setVisible2(boolean visible)
    {
        // Routes through setActive, so the decoration lists are shown or hidden together with the
        // content.
        this.setActive(visible);
    }

    public Tweener getSecondaryEffect()
    {
        return secondaryEffect;
    }

    public void addAngle(float degrees)
    {
        // Adds to the current angle through rotate, while setRotation sets an absolute angle.
        content.rotate(degrees);
    }

    public Vector2 getPosition()
    {
        return content.getPosition();
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public boolean isFlagged()
    {
        return flagged;
    }
    
    public void update(float dt)
    {
        // The content and lists update before the effects, so the effects see this frame's content
        // state.
        this.updateAll(dt);
        secondaryEffect.update(dt);
        primaryEffect.update(dt);
    }

    public float getRotation()
    {
        return content.getRotation();
    }

    public boolean isFixed()
    {
        return content.isFixed();
    }
}
