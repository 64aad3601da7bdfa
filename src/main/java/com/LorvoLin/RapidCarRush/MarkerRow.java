/*
 * Draws a horizontal row of star markers, where each slot holds a full sprite and an outline
 * sprite at the same spot. While the row is visible, draw shows full stars for the first
 * activeCount slots and outlines for the rest. The show variants make the row visible and set that
 * count, either from an int or from a Medal's value.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.assets.PauseAssets;
import com.LorvoLin.attribute.Medal;
import com.LorvoLin.motion.MovingSprite;
import com.LorvoLin.interfaces.Movable;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class MarkerRow
{
  int activeCount;
  /**
   * One fewer marker than Medal.getSize(). Both arrays always have the same length.
   */
  Movable[] activeSprites = new MovingSprite[Medal.getSize() - 1];
  Movable[] inactiveSprites = new MovingSprite[Medal.getSize() - 1];
  boolean visible;

  public MarkerRow(float startX, float startY, float spread, boolean centerRelative)
  {
    // With centerRelative, the row is placed so its middle falls on startX. For three markers,
    // spread 10 and star width 20: offset is 10, and the first x is startX - (10 * 2 + 10) =
    // startX - 30, so the others land at startX and startX + 30. Without it, the first marker
    // starts half a width right of startX.
    float offset = (activeSprites.length - 1) * spread / 2;
    float starWidth = (PauseAssets.starFull.getWidth());
    float currentX = centerRelative? (startX - ((starWidth / 2) * (activeSprites.length - 1) + (offset))) : (startX + starWidth / 2);

    for (int i = 0; i < activeSprites.length; i++)
    {
      activeSprites[i] = new MovingSprite(PauseAssets.starFull, new Vector2(currentX, startY));
      inactiveSprites[i] = new MovingSprite(PauseAssets.starOutline, new Vector2(currentX, startY));
      currentX += starWidth + spread;
    }

    visible = false;
  }

  /**
   * Both sprites of every slot are updated, not just the one drawn, and nothing is updated while
   * hidden.
   */
  public void updateSprites(float delta)
  {
    if (visible)
    {
      for (int i = 0; i < inactiveSprites.length; i++)
      {
        inactiveSprites[i].update(delta);
        activeSprites[i].update(delta);
      }
    }
  }

  public void setActiveCount(int value)
  {
    activeCount = value;
  }

  public void setActiveCountFrom(Medal value)
  {
    this.setActiveCount(value.getValue());
  }

  public void draw(SpriteBatch batch)
  {
    if (visible)
    {
      for (int i = 0; i < inactiveSprites.length; i++)
      {
        // Slot i shows its outline once i >= activeCount. A count of 0 or less gives all outlines,
        // and a count at or above the row length gives all full stars.
        Movable sprite = i > activeCount - 1 ? inactiveSprites[i] : activeSprites[i];
        sprite.drawScaled(batch);
      }
    }
  }

  public boolean isVisible()
  {
    return visible;
  }

  public void show()
  {
    visible = true;
  }

  public void showWithCount(int value)
  {
    this.show();
    this.setActiveCount(value);
  }

  public void showWithKind(Medal value)
  {
    this.show();
    this.setActiveCountFrom(value);
  }

  public void hide()
  {
    visible = false;
  }
}
