/*
 * Collects Display children laid along a common startY and runs them as one unit. update advances
 * every child and, while autoAlign is on, moves a child that is off the left of the camera to the
 * right by siblingSpacing. draw casts each child to Touch and calls drawScaled, so every child
 * added must implement Touch or drawing throws ClassCastException. Width and position come from
 * the children, and most other Display methods return fixed values or do nothing.
 */
package com.LorvoLin.motion;

import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Touch;
import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Group implements Display
{

    float startY;
    ArrayList<Display> children;
    OrthographicCamera   camera;
    float siblingSpacing;
    boolean autoAlign;
    /**
     * getPosition reuses this vector, so a caller holding the returned vector sees it change on
     * the next call.
     */
    Vector2 center;
    int layer;

    public Group(float startY, OrthographicCamera cam, float childOffset)
    {
        this.startY = startY;
        children = new ArrayList<Display>();
        camera = cam;
        siblingSpacing = childOffset;
        // Nothing here sets it to false, so the realignment in update stays on.
        autoAlign = true;
        center = new Vector2();
    }
    @Override
    public float getWidth()
    {
        // Sums child widths with no spacing; an empty group gives 0.
        float w=0;
        for(Display d : children)
             w += d.getWidth();
        return w;
    }
    @Override
    public float getHeight(){return 0;}
    public float getSpacing(){return 0;}
    public int getIndex(){return 0;}

    @Override
    public boolean isActive(){return false;}
    public void clear(){}
    @Override
    public boolean isVisible(){return true;}
    public boolean isShown(){return true;}

    public Node getSource(){return null;}

    public int addNode(Node t, float x, boolean center)
    {
        float y = startY;
        // With center set, y rises by half the node's height: startY 100 and height 40 give y 120.
        if(center)
            y+= t.getHeight()/2.0f;
        MovingSprite sprite = new MovingSprite(t, new Vector2(x,y));
        sprite.setVisible(true);
        children.add(sprite);
        // The returned index is the one getChild takes.
        return children.size() -1;
    }

    public int addChild(Display d)
    {
        children.add(d);
        return children.size()-1;
    }

    public Display getChild(int index)
    {
        return children.get(index);
    }
    @Override
    public boolean isOffScreenLeft(OrthographicCamera camera){return false;}
    public void setIndex(int index){}
    public boolean overlapsLeft(OrthographicCamera camera){return false;}
    public void draw(SpriteBatch b)
    {
        for(Display d : children)
            ((Touch) d).drawScaled(b);
    }
    @Override
    public void setPosition(Vector2 pos)
    {
        // setPositionXY is empty, so setting a position moves neither the group nor its children.
        setPositionXY(pos.x, pos.y);
    }
    public void setRotation(float r){}
    @Override
    public void setPositionXY(float x, float y){}
    @Override
    public void setVisible2(boolean b){}
    public void rotate(float r){}

    @Override
    public Vector2 getPosition()
    {
        float x = 0;
        for(Display d : children)
            x += d.getPosition().x;
        // Averages the child x positions: children at 10 and 30 give (20, startY). With no
        // children this divides 0 by 0 and yields NaN.
        x = x/children.size();
        center.set(x,startY);
        return center;
    }

    @Override
    public void update(float dt)
    {
        // Each child is updated first. A child reported off the left by camera is then pushed
        // right by siblingSpacing, once per update while that stays true.
        for(int i=0;i<children.size(); i++)
        {
            Display d = children.get(i);
            d.update(dt);
            if(d.isOffScreenLeft(camera) && autoAlign)
            {
                float x = d.getPosition().x;
                float y = d.getPosition().y;
                d.setPositionXY(x + siblingSpacing,y);
            }
        }

    }

    @Override
    public float getRotation()
    {
        return 0;
    }

    public int getLayer()
    {
        return layer;
    }

    public void setLayer(int layer)
    {
        this.layer = layer;
    }
}
