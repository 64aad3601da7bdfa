/*
 * Builds a fixed 5-by-5 grid of level tiles from SaveData once, in the constructor, and then
 * serves it to the menu. The constructor reads each level's unlock state and best rating, and puts
 * a number and stars over open tiles and a lock over closed ones. These marks, the tiles and the
 * highlight last for the object's life, so later changes in SaveData show only in a new instance.
 * handleTouch maps a touch to a level number and moves the highlight, update ticks every actor,
 * and draw paints highlight, tiles, then marks, so each layer covers the one before.
 */
package com.LorvoLin.gameplay;

import com.LorvoLin.assets.LevelSelectAssets;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.motion.Sprite;
import com.LorvoLin.motion.SpriteActor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu's grid of levels, one tile per SaveData level: an open tile shows its number and its best
 * rating as stars, a locked tile shows the lock. LevelSelectAssets must be loaded first.
 */
public class LevelSelect {

//#region Variables

  // One tile per level slot of SaveData (ProfileBase.SLOT_COUNT), five to a row.
  static final int LEVEL_COUNT = 25;
  static final int COLUMNS = 5;
  // A gold medal, the best rating, fills all three stars.
  static final int STAR_COUNT = 3;

  // Centre of the first tile (top left) and the distance between tiles. The grid stays clear of the
  // menu buttons along the screen edges.
  static final float FIRST_X = 200;
  static final float FIRST_Y = 400;
  static final float SPACING = 80;

  SaveData saveData;

  SpriteActor[] tiles;
  /**
   * Cached from SaveData in the constructor; handleTouch tests this array, not SaveData.
   */
  boolean[] unlocked;

  // Level numbers, stars and locks, drawn over the tiles.
  List<SpriteActor> marks;

  // Drawn behind the tile under a held touch.
  SpriteActor highlight;

//#endregion

  public LevelSelect(SaveData data) {
    this.saveData = data;
    tiles = new SpriteActor[LEVEL_COUNT];
    unlocked = new boolean[LEVEL_COUNT];
    marks = new ArrayList<SpriteActor>();

    for (int i = 0; i < LEVEL_COUNT; i++) {
      // Row-major placement: i % COLUMNS gives the column and i / COLUMNS the row, with rows going
      // downward. Index 7 lands at column 2, row 1, so x = 200 + 160 = 360 and y = 400 - 80 = 320;
      // index 24 ends at (520, 80).
      float x = FIRST_X + (i % COLUMNS) * SPACING;
      float y = FIRST_Y - (i / COLUMNS) * SPACING;
      unlocked[i] = saveData.isLevelUnlocked(i);

      tiles[i] = createActor(LevelSelectAssets.levelIcon, x, y);
      tiles[i].setEnabled(true);
      // The tile listens for start, drag and end, so hitTestAt can report a held touch as well as
      // the release.
      tiles[i].addPointer(TouchPhase.TOUCH_START.getValue());
      tiles[i].addPointer(TouchPhase.TOUCH_DRAG.getValue());
      tiles[i].addPointer(TouchPhase.TOUCH_END.getValue());

      if (unlocked[i]) {
        // Numbers count from 1, as the codes handleTouch gives.
        createNumber(i + 1, x, y + 4);
        createStars(saveData.getBestRating(i), x, y - 32);
      } else {
        marks.add(createActor(LevelSelectAssets.lock, x, y));
      }
    }

    // One shared highlight, moved onto whichever tile is held; it starts hidden over the first
    // tile.
    highlight = createActor(LevelSelectAssets.levelIconHigh, FIRST_X, FIRST_Y);
    highlight.setVisible(false);
  }

  private SpriteActor createActor(Sprite sprite, float x, float y) {
    SpriteActor actor = new SpriteActor(sprite, new Vector2(x, y));
    actor.setVisible(true);
    return actor;
  }

  /**
   * Lays the digits of number side by side, centred on x.
   */
  private void createNumber(int number, float x, float y) {
    String digits = String.valueOf(number);
    float width = 0;
    for (int i = 0; i < digits.length(); i++) {
      // digits.charAt(i) - '0' turns a digit character into its index in levelNumbers, so the
      // array must hold the sprites for 0 to 9 in order.
      width += LevelSelectAssets.levelNumbers[digits.charAt(i) - '0'].getWidth();
    }
    float left = x - width / 2;
    for (int i = 0; i < digits.length(); i++) {
      Sprite digit = LevelSelectAssets.levelNumbers[digits.charAt(i) - '0'];
      // Each sprite is centred half its width past the running left edge. With two digits each 10
      // wide, width is 20, left starts at x - 10, and the centres fall at x - 5 and x + 5.
      marks.add(createActor(digit, left + digit.getWidth() / 2, y));
      left += digit.getWidth();
    }
  }

  /**
   * One full star per rating step (Medal value: 0 none, 1 bronze, 2 silver, 3 gold), the rest as
   * outlines.
   */
  private void createStars(int rating, float x, float y) {
    for (int i = 0; i < STAR_COUNT; i++) {
      Sprite star = i < rating ? LevelSelectAssets.starFull : LevelSelectAssets.starOutline;
      // (i - 1) * 16 centres the three stars on x at offsets -16, 0 and +16; a rating of 2 gives
      // two full stars and then one outline.
      marks.add(createActor(star, x + (i - 1) * 16, y));
    }
  }

  /**
   * Returns the 1-based level of the open tile under the touch, or -1 when no open tile is hit.
   * Locked tiles take no touch.
   */
  public int handleTouch(int x, int y, TouchPhase state) {
    int code = -1;
    // Hidden first, so it disappears whenever the touch leaves every open tile or is released.
    highlight.setVisible(false);
    // The loop does not stop at a hit, and locked tiles are skipped before hitTestAt runs on them.
    for (int i = 0; i < LEVEL_COUNT; i++) {
      if (unlocked[i] && tiles[i].hitTestAt(x, y, state.getValue())) {
        code = i + 1;
        // Held touches light the tile; the release starts the level.
        if (state != TouchPhase.TOUCH_END) {
          highlight.setPositionXY(tiles[i].getPosition().x, tiles[i].getPosition().y);
          highlight.setVisible(true);
        }
      }
    }
    return code;
  }

  public void update(float delta) {
    highlight.update(delta);
    for (SpriteActor tile : tiles) {
      tile.update(delta);
    }
    for (SpriteActor mark : marks) {
      mark.update(delta);
    }
  }

  public void draw(SpriteBatch batch) {
    highlight.drawScaled(batch);
    for (SpriteActor tile : tiles) {
      tile.drawScaled(batch);
    }
    for (SpriteActor mark : marks) {
      mark.drawScaled(batch);
    }
  }

}
