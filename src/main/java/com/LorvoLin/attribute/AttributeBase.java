/*
 * Abstract base for attributes that holds a fixed index plus a name, a description and an enabled
 * flag, and leaves update and draw to subclasses.
 */
package com.LorvoLin.attribute;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class AttributeBase
{
    String description;
    boolean enabled;
    int index;
    String name;

    public AttributeBase(int index)
    {
        this.index = index;
        // Every attribute starts disabled until setEnabled(true) is called; index has no setter,
        // so it stays as constructed.
        enabled = false;
    }

    public int getIndex()
    {
        return index;
    }

    public abstract void update(float delta);

    public abstract void draw(SpriteBatch spriteBatch);

    public void setName(String name)
    {
        this.name = name;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public String getName()
    {
        return name;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}
