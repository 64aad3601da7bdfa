/*
 * Covers a width by height area, centered on position, with a grid of SpriteActor copies of one
 * source Node and treats them as one actor. Each constructor stores source, layer and size, then
 * calls init. init takes offset, direction, tint and wrap from the source and calls layoutTiles to
 * create the children. After that, most setters store the value on the grid and forward it to each
 * child: sprite, filters, enabled state, visibility, position, wrap and rotation. Hit tests return
 * true as soon as any child hits.
 */
package com.LorvoLin.motion;

import com.LorvoLin.core.Geometry;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class TileGrid extends Actor
{
    protected List<SpriteActor> children;
    protected boolean wrapX;
    protected boolean wrapY;
    protected float scaleX;
    protected float scaleY;
    protected Node source;
    Rectangle clipBounds;
    int tileLayer;
    int height;
    int width;

    public TileGrid(Node node, Vector2 pos, int layer, int width,int height)
    {
        source = node;
        tileLayer = layer;
        this.height = height;
        this.width = width;
        init(pos);
    }

    public TileGrid(TextureRegion t, Vector2 pos, int layer, int width,int height)
    {
        // A TextureRegion is wrapped in a new Sprite, so both constructors work from a Node.
        source = new Sprite(t);
        tileLayer = layer;
        this.height = height;
        this.width = width;
        init(pos);
    }


    @Override
    public Actor copy()
    {
        // The copy gets its own position vector but shares the same source node, and its init lays
        // out fresh children.
        Actor r = new TileGrid(source,new Vector2(position),tileLayer,width,height);
        r.setVisible2(isVisible());
        r.setEnabled(isEnabled());
        r.setOffset(getOffset());
        r.setRotation(getRotation());
        return r;
    }

    @Override
    public float getWidth()
    {
        // Returns the configured area size, not the summed size of the children.
        return width;
    }
    @Override
    public float getHeight()
    {
        return height;
    }
    public void clear()
    {
    }

    @Override
    public Node getSprite()
    {
        return source;
    }

    @Override
    public void setSprite(Node n)
    {
        source = n;
        // Only existing children are updated; layoutTiles set each child's sprite when it created
        // the child.
        for(SpriteActor c : children)
            c.setSprite(n);

    }
    public void setFilters(Texture.TextureFilter minFilter, Texture.TextureFilter magFilter)
    {
        for(SpriteActor c : children)
            c.setFilter(minFilter,magFilter);

    }

    @Override
    public boolean hitTest(float x, float y)
    {
        boolean h= false;

        for(SpriteActor c : children)
        {
            // Stops at the first child that reports a hit; gives false when there are no children.
            h=c.hitTest(x,y);
            if(h)
                break;
        }
        return h;
    }

    @Override
    public boolean isOffScreenLeft(OrthographicCamera camera)
    {
        // True when the grid's right edge, measured from the viewport's left edge, is at or below
        // Display.MIN_X. With the camera at x 400, viewport 800 and width 100, the tested value is
        // position.x + 50.
        return !(position.x -camera.position.x+ camera.viewportWidth/2.0f + width /2.0f > Display.MIN_X);
    }

    public void setWrap(boolean x,boolean y)
    {
        for (SpriteActor c : children)
            c.setWrap(x, y);
    }
    @Override
    public boolean overlapsLeft(OrthographicCamera camera)
    {
        // True when the grid's left edge lies at least 50 beyond the viewport's right edge: with
        // camera x 400, viewport 800 and width 100, position.x 900 gives exactly 50.
        return !(position.x -camera.position.x-  camera.viewportWidth/2.0f - width /2.0f < 50);
    }

    @Override
    public void drawScaled(SpriteBatch b)
    {
        if(visible)
            for (SpriteActor g : children)
                g.drawScaled(b);
    }

    @Override
    public void setPosition(Vector2 pos)
    {
        // The parent stores the position, then setPositionXY moves every child to the same point;
        // each child's cell placement is held in its offset.
        super.setPosition(pos);
        setPositionXY(pos.x, pos.y);
    }

    @Override
    public void setEnabled(boolean b)
    {
        super.setEnabled(b);
        for(SpriteActor c : children)
            c.setEnabled(b);
    }

    @Override
    public boolean hitTestAt(float x, float y,int pointer)
    {
        boolean h= false;

        for(SpriteActor c : children)
        {
            h=c.hitTestAt(x,y,pointer);
            if(h)
                break;
        }
        return h;
    }

    public void setDelta(float delta){}
    void init(Vector2 pos)
    {
        super.reset();
        // children must exist before the loops in setFilters and setWrap and before layoutTiles
        // adds to it.
        children = new ArrayList<SpriteActor>();
        // The passed vector is kept, not copied, so a caller that later changes it also changes
        // the grid's stored position.
        position = pos;
        offset = new Vector2(source.getOffsetX(),source.getOffsetY());
        direction = new Vector2(source.getScaleX(),source.getScaleY());
        this.tint.set(source.getColor());
        wrapX = source.isWrapX();
        wrapY = source.isWrapY();
        setFilters(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        clipBounds = new Rectangle(-720,-50,770,580);
        setWrap(wrapX,wrapY);
        // layoutTiles reads position, width, height and source, so it must run after they are set.
        layoutTiles();
    }

    public void setRotation(float amt)
    {
        // Sets an absolute rotation; rotate adds to the current one.
        rotation = amt;
        for(SpriteActor g : children) {
            g.setRotation(rotation);
            // Adds the grid rotation, converted from degrees to radians, to
            // each child's own angle. The child's offset is then placed on a circle of its stored
            // distance, so a rotation of 90 adds about 1.5708 rad.
            float angle = com.badlogic.gdx.math.MathUtils.degreesToRadians * rotation + g.getAngle();
            g.setOffsetXY(g.getDistance()*com.badlogic.gdx.math.MathUtils.cos(angle),
                    g.getDistance()*com.badlogic.gdx.math.MathUtils.sin(angle));
        }
    }

    @Override
    public void setPositionXY(float x, float y)
    {
        super.setPositionXY(x, y);
        for(SpriteActor g : children)
             g.setPositionXY(x,y);
    }

    @Override
    public void setVisible2(boolean b)

    {
        super.setVisible2(b);
        for(SpriteActor g : children)
            g.setVisible2(b);
    }

    public Node getBase(){return source;}
    public void rotate(float amt)
    {

        // Relative turn: a rotation of 30 with amt 15 sets 45 on the grid and on every child.
        setRotation(rotation+amt);

    }

    @Override
    public float getRotation()
    {
        return rotation;

    }


    public float getDelta()
    {
        return 0;
    }

     /*
      * Splits the area into a grid of cells about the size of the source
      * and places one child sprite in the middle of each cell.
      */
     void layoutTiles() {
            // If either count comes out as 0, the int division for swidth or sheight throws
            // ArithmeticException.
            int numberOfTiles = Geometry.roundHalfAway(width / source.getWidth());
            int numberOfYTiles = Geometry.roundHalfAway(height / source.getHeight());
            float sx = position.x - width/ 2;
            float sy = position.y - height/ 2;
             // Integer division: with width 200, height 100 and counts 3 and 2, cells are 66 by
             // 50, so 2 units of width go unused. The first cell center is at position.x - 67 and
             // position.y - 25.
             int swidth = (width / numberOfTiles);
             int sheight = (height / numberOfYTiles);
            float newWidth = swidth;
            float newHeight = sheight;
            float curY = sy + newHeight / 2;
            float curX = sx + newWidth / 2;
            // The outer loop steps along x and the inner loop along y, so children are stored
            // column by column.
            for (int r = 0; r < numberOfTiles; r++) {
                for (int c = 0; c < numberOfYTiles; c++) {
                    SpriteActor g = new SpriteActor(source, new Vector2( position ));
                    children.add(g);
                    g.setSprite(source);
                    g.setVisible2(true);
                    // The offset is the cell center relative to position, while the child itself
                    // is given position.
                    g.setOffsetXY(curX - position.x, curY - position.y);
                    // setRotation later reads getAngle and getDistance from each child.
                    g.updateAngle();

                    curY += newHeight;

                }
                curX += newWidth;
                // Resets to the first row's center before the next column starts.
                curY = position.y - height/ 2 + sheight / 2;
            }

    }
}
