/*
 * Collects distinct actors and builds a TileGrid framed around them. layout needs at least two
 * actors and a non-null sprite on the first one, which becomes the frame; otherwise it returns
 * null. It takes a bounding box from each actor's position and half extent, centres the grid on
 * that box, and passes the box size together with the frame's width and height to
 * Geometry.roundToMultiple.
 */
package com.LorvoLin.motion;

import com.LorvoLin.core.Geometry;
import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WidgetList implements Iterable<Actor>
{
    int columnCount;
    int rowCount;
    Node frame;
    List<Actor> widgets;
    
    public WidgetList()
    {
        widgets= new ArrayList<Actor>();
    }
    
    public void clear()
    {
        widgets.clear();
    }
    
    public void add(Actor x)
    {
        // Duplicates are judged by equals, so an actor already in the list is not added again.
        if (!widgets.contains(x))
            widgets.add(x);
    }
    
    public Node getFrame()
    {
        return frame;
    }
    
    public TileGrid layout()
    {
        TileGrid container= null;
        // With one actor or none, this returns null and leaves frame unchanged.
        if (widgets.size() > 1)
        {
            frame= widgets.get(0).getSprite();
            int halfHeight;
            if (frame == null)
                return null;
            
            int halfWidth;
            // The edges start at the extreme int values so that the first actor sets all four. top
            // holds the smallest y and bottom the largest.
            int left= Integer.MAX_VALUE;
            int right= Integer.MIN_VALUE;
            int bottom= Integer.MIN_VALUE;
            int top= Integer.MAX_VALUE;
            
            // bounding box of all widgets, using half their spacing (or size) as extent
            for (Actor widget: widgets)
            {
                // Half the spacing is the extent; when it truncates below 1 (spacing 0 or 1), half
                // the actor's width or height is used instead.
                halfWidth= (int)(widget.getSpacing()/2); 
                halfHeight= (int)(widget.getSpacing()/2); 
                if (halfWidth < 1)
                    halfWidth=(int)( widget.getWidth()/2);
                if (halfHeight < 1)
                    halfHeight= (int)(widget.getHeight()/2);
                int currentX= Geometry.roundToMultiple(widget.getPosition().x, 1);
                int currentY= Geometry.roundToMultiple(widget.getPosition().y, 1);
                
                if (widget.getPosition().x < left)
                    left= currentX- halfWidth;
                if (widget.getPosition().x > right)
                    right= currentX+ halfWidth;
                if (widget.getPosition().y < top)
                    top= currentY- halfHeight;
                if (widget.getPosition().y > bottom)
                    bottom= currentY+ halfHeight;
            }
            // Integer division, so left 0, right 100, top 10 and bottom 51 give a centre of (50,
            // 30).
            int centerX= (right+ left)/2;
            int centerY= (top+ bottom)/2;
            int w= Geometry.roundToMultiple(right-left, (int)frame.getWidth());
            int h= Geometry.roundToMultiple(bottom-top, (int)frame.getHeight());
            Vector2 center= new Vector2(centerX, centerY);
            container= new TileGrid(frame, center, widgets.size(), w, h);
            container.setVisible2(true);
        }
        return container;        
    }

    @Override
    public Iterator<Actor> iterator()
    {
        return widgets.iterator();
    }
}
