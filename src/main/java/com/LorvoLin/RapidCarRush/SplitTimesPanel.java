/*
 * Draws a panel of split-time counters, one CounterDisplay per split of a ghost record, plus
 * optional front, back and composite sprites anchored at the panel's position. Callers build it in
 * steps: initSegments lays out the markers and fills them from the record, the init*Sprite methods
 * add sprites, applyGhostTimes reloads the markers from the same record, and draw renders whatever
 * has been set up. Every piece is placed from the one position vector.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.attribute.AttributeManager;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.common.ScoreSource;
import com.LorvoLin.core.Geometry;
import com.LorvoLin.motion.CounterDisplay;
import com.LorvoLin.motion.DualSprite;
import com.LorvoLin.motion.SpriteActor;
import com.LorvoLin.interfaces.Node;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class SplitTimesPanel
{
  SpriteActor frontSprite;
  SpriteActor backSprite;
  DualSprite compositeSprite;
  CounterDisplay[] splitMarkers;
  SaveData ghostRecord;
  Vector2 position;

  public SplitTimesPanel(float x, float y)
  {
    position = new Vector2(x, y);
  }

  public SplitTimesPanel(Vector2 source)
  {
    // The vector is copied, so later changes to source do not move the panel.
    position = new Vector2(source);
  }

  /**
   * Needs initSegments first for splitMarkers and ghostRecord. Unlike initSegments, a stored
   * Float.MAX_VALUE is passed to the marker unchanged.
   */
  public void applyGhostTimes()
  {
    // The loop runs to splitMarkers.length, so the record needs a split for each marker
    // initSegments built.
    for (int i = 0; i < splitMarkers.length; i++)
    {
      AttributeManager attributes = ghostRecord.getSplit(i);
      float time = ((Float) attributes.getValue(ScoreSource.TIME_SPLIT_END));
      splitMarkers[i].setValue(time);
    }
  }

  /**
   * Marker i sits at position plus (posX + i·offsetX, posY + i·offsetY). ghostRecord must have a
   * split for every index below count.
   */
  public void initSegments(int count, Node[] digits, Node delimiterNode, float posX, float posY, float offsetX, float offsetY, SaveData ghostRecord, float scale)
  {
    splitMarkers = new CounterDisplay[count];
    float baseX = this.position.x + posX;
    float baseY = this.position.y + posY;
    this.ghostRecord = ghostRecord;
    float currentX = baseX;
    float currentY = baseY;

    for (int i = 0; i < count; i++)
    {
      AttributeManager attributes = ghostRecord.getSplit(i);
      splitMarkers[i] = new CounterDisplay(currentX, currentY, true, 3, 3, 0.200F);
      splitMarkers[i].initLayout(digits, delimiterNode);
      splitMarkers[i].setScale(scale);
      float value = ((Float) attributes.getValue(ScoreSource.TIME_SPLIT_END));

      // A split stored as Float.MAX_VALUE is shown as 0.
      if (Geometry.nearlyEquals(value, Float.MAX_VALUE))
      {
        value = 0;
      }

      splitMarkers[i].setValue(value);
      splitMarkers[i].setPressed(false);
      // Example: position.x 100, posX 10, offsetX 40 and count 3 put the markers at x 110, 150 and
      // 190.
      currentX += offsetX;
      currentY += offsetY;
    }
  }

  public void initFrontSprite(Node startNode, float offsetX, float offsetY)
  {
    // position is copied, so later changes to the panel's vector do not reach this sprite.
    frontSprite = new SpriteActor(startNode, new Vector2(position));
    frontSprite.setVisible(true);
    frontSprite.setOffsetXY(offsetX, offsetY);
  }

  public void initCompositeSprite(Node wheel, Node body, float scaleX, float scaleY)
  {
    // Placed at position itself with no offset; the two scale arguments go to setDirectionXY as
    // they are.
    compositeSprite = new DualSprite(wheel, body, position.x, position.y);
    compositeSprite.setDirectionXY(scaleX, scaleY);
  }

  public void draw(SpriteBatch canvas)
  {
    // Drawn in this order, so with SpriteBatch later pieces cover earlier ones: front, back,
    // markers, then the composite sprite on top.
    if (frontSprite != null)
    {
      frontSprite.drawScaled(canvas);
    }

    if (backSprite != null)
    {
      backSprite.drawScaled(canvas);
    }

    // splitMarkers is iterated without a null check, so initSegments must run before draw.
    for (CounterDisplay marker : splitMarkers)
    {
      marker.drawScaled(canvas);
    }

    if (compositeSprite != null)
    {
      compositeSprite.drawScaled(canvas);
    }
  }

  public void initBackSprite(Node startNode, float offsetX, float offsetY)
  {
    backSprite = new SpriteActor(startNode, new Vector2(position));
    backSprite.setVisible(true);
    backSprite.setOffsetXY(offsetX, offsetY);
  }
}
