package com.LorvoLin.attribute;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class AttributeBase
{
    String description;
    boolean enabled;
    int index;
    String name;

    /**
     * Starts disabled. index is fixed here and has no setter, and name and description stay null
     * until set.
     */
    public AttributeBase(int i)
    {
        index = i;
        enabled = false;
    }

    public int getIndex()
    {
        return index;
    }

    public abstract void update(float f);

    public abstract void draw(SpriteBatch spriteBatch);

    public void setName(String str)
    {
        name = str;
    }

    public void setEnabled(boolean z)
    {
        enabled = z;
    }

    public String getName()
    {
        return name;
    }

    public void setDescription(String str)
    {
        description = str;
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
