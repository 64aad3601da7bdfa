/*
 * Wraps a SpriteActor as an attribute and passes each update and draw straight to it. init must
 * run first, because body stays null until then and either call would throw a
 * NullPointerException.
 */
package com.LorvoLin.attribute;

import com.LorvoLin.motion.Sprite;
import com.LorvoLin.motion.SpriteActor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class AttributeActor extends AttributeBase
{
    SpriteActor body;

    public AttributeActor(int index)
    {
        super(index);
    }

    @Override
    public void update(float delta)
    {
        body.update(delta);
    }

    public void init(Sprite sprite, float x, float y)
    {
        body = new SpriteActor(sprite, new Vector2(x, y));
    }

    @Override
    public void draw(SpriteBatch spriteBatch)
    {
        body.drawScaled(spriteBatch);
    }
}
