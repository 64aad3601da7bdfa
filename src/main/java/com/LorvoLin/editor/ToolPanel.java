/*
 * Builds and draws the level editor's toolbar: key buttons flipped while their key is pressed, a
 * position readout, an FPS readout, selection markers, and a drag cursor with a shadow sprite.
 * dragObject moves the cursor, snaps it to the grid while GRIDKEY is held, and then mirrors every
 * key's pressed state onto the buttons. setObjects must supply the selectable sprites and their
 * positions before selectObject is used. draw, renderMarkers and renderSecondaryButtons each paint
 * separate layers, so callers choose their order.
 */
package com.LorvoLin.editor;

import com.LorvoLin.assets.EditorPack;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.core.Geometry;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.motion.DualSprite;
import com.LorvoLin.motion.NumberDisplay;
import com.LorvoLin.motion.Sprite;
import com.LorvoLin.motion.SpriteActor;
import com.LorvoLin.physics.PhysicsConstants;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.interfaces.Shaped;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class ToolPanel {
  SpriteActor dragShadow;
  SpriteActor dragCursor;
  /**
   * Sized by EditorKey.getSize and indexed by GetIndex; only six slots get buttons, so every loop
   * over it skips nulls.
   */
  DualSprite[] toolButtons;
  SpriteActor positionIcon;
  SpriteActor fpsBack;
  NumberDisplay positionCounter;
  NumberDisplay fpsCounter;
  NumberDisplay spareCounter;
  List<SpriteActor> markers;
  SpriteActor hintMarker;
  LevelEditor editor;
  /**
   * objects and locations are parallel arrays read at the same index by selectObject.
   */
  Node[] objects;
  Shaped[] locations;

  public ToolPanel(LevelEditor editor)
  {
    this.editor = editor;
    createControls();
  }
  private void createControls()
  {
    // Loaded first, since every sprite built below reads its images from EditorPack.
    EditorPack.load();

    Sprite activateOff = new Sprite(EditorPack.editOff,32,32);
    Sprite activateOn = new Sprite(EditorPack.editOn,32,32);

    Sprite addOff = new Sprite(EditorPack.addOff,32,32);
    Sprite addOn = new Sprite(EditorPack.addOn,32,32);

    Sprite moveOff = new Sprite(EditorPack.moveIcon,32,32);
    Sprite moveOn = new Sprite(EditorPack.moveOn,32,32);

    Sprite deleteOff = new Sprite(EditorPack.deleteOff,32,32);
    Sprite deleteOn = new Sprite(EditorPack.deleteOn,32,32);

    Sprite gridOff = new Sprite(EditorPack.gridOff,32,32);
    Sprite gridOn = new Sprite(EditorPack.gridOn,32,32);

    Sprite setObj = new Sprite(EditorPack.objIcon,32,32);
    Sprite setTex = new Sprite(EditorPack.texIcon,32,32);
    Sprite posButton = new Sprite(EditorPack.posIcon,32,32);
    Sprite sobjButton = new Sprite(EditorPack.objectIcon,32,32);

    toolButtons = new DualSprite[EditorKey.getSize()];

    toolButtons[EditorKey.ACTIVATEKEY.GetIndex()] = new DualSprite(activateOff,activateOn,50,440);
    toolButtons[EditorKey.ADDKEY.GetIndex()] = new DualSprite(addOff,addOn,100,440);
    toolButtons[EditorKey.DELETEKEY.GetIndex()] = new DualSprite(deleteOff,deleteOn,150,440);
    toolButtons[EditorKey.MOVEKEY.GetIndex()] = new DualSprite(moveOff,moveOn,250,440);
    toolButtons[EditorKey.GRIDKEY.GetIndex()] = new DualSprite(gridOff,gridOn,200,440);

    // The object button pairs the texture icon as its off sprite with the object icon as its on
    // sprite.
    toolButtons[EditorKey.OBJECTKEY.GetIndex()] = new DualSprite(setTex,setObj,350,440);
    positionIcon = new SpriteActor(posButton,new Vector2(300,440));
    positionIcon.setVisible(true);
    positionCounter = new NumberDisplay(300,447,5,0.5f);
    positionCounter.setDigitFrames(EditorPack.digits);
    positionCounter.createDigitSprites();
    positionCounter.setLeftAligned(true);
    positionCounter.setSpacing(0.5f);
    positionCounter.setValue(0);

    fpsBack = new SpriteActor(EditorPack.fpsBack,new Vector2(200,410));
    fpsBack.setVisible(true);
    fpsCounter = new NumberDisplay(200,410,3,0.5f);
    fpsCounter.setDigitFrames(EditorPack.digits);

    fpsCounter.setLeftAligned(false);
    fpsCounter.createDigitSprites();

    fpsCounter.setValue(0);

    // Cursor and shadow start hidden; moveDragCursor shows them and releaseDrag hides them again.
    dragCursor = new SpriteActor(sobjButton,new Vector2(0,0));
    dragShadow = new SpriteActor(sobjButton,new Vector2());

    dragCursor.setVisible(false);
    dragShadow.setVisible(false);

    markers = new ArrayList<SpriteActor>();

    hintMarker = new SpriteActor(EditorPack.editorSelection,new Vector2());
    hintMarker.setDirection(0.5f);
    hintMarker.setVisible(false);
  }
  public Vector2 placeMarker(CameraScroller scroller,float sx,float sy,Vector2 point)
  {
    // snap the touched point, in world coordinates, to the editor grid
    float rx = Geometry.nearestMultiple(point.x+scroller.getViewport().x-scroller.getBaseX(),PhysicsConstants.TILE_PIXELS);
    // x snaps to TILE_PIXELS and y to PIXELS_PER_UNIT; the snapped point becomes a new visible
    // marker and is also returned to the caller.
    float ry = Geometry.nearestMultiple(point.y+scroller.getViewport().y-scroller.getBaseY(),PhysicsConstants.PIXELS_PER_UNIT);

    Vector2 pos = new Vector2(rx,ry);
    SpriteActor actor = new SpriteActor(EditorPack.editorSelection,pos);
    actor.setVisible(true);
    markers.add(actor);
    return pos;
  }
  public void hideHint()
  {
    hintMarker.setVisible(false);
  }
  public void moveDragCursor(float width,float height)
  {
    dragCursor.setVisible(true);
    dragCursor.setSize(width,height);
    // The shadow is shown only once it has a sprite source, which selectObject supplies.
    if (dragShadow.getSpriteSource() != null)
    {
        dragShadow.setVisible(true);
    }
  }

  public void selectObject(int index)
  {
      // Indexes at or past the end of objects are ignored; locations must be at least as long.
      if (index < this.objects.length)
      {
          this.dragShadow.setSprite(this.objects[index]);
          moveDragCursor(this.locations[index].getPosition().x,this.locations[index].getPosition().y);
      }
  }
  public void syncPositionCounter(CameraScroller scroller)
  {
    // With no target the counter keeps its old value; x is truncated, so 123.9 shows 123.
    if (scroller.getTarget() != null)
      positionCounter.setValue((long)scroller.getTarget().getPosition().x);

  }
  public void dragObject(CameraScroller scroller,float coordx,float coordy,float scrollx,float offx,float offy,TouchPhase phase)
  {
     if (dragCursor.isVisible())
     {

        // Offset from the viewport origin, e.g. viewport x 100, coordx 40, offx 8 gives scx 68.
        float scx = (scroller.getViewport().x-coordx)+offx;
        float scy = (scroller.getViewport().y-coordy)+offy;

        // Snapping is applied to the world offsets before they are converted back to screen space.
        if (editor.isKeyDown(EditorKey.GRIDKEY))
        {
          scx = Geometry.nearestMultiple(scx,PhysicsConstants.TILE_PIXELS);
          scy = Geometry.nearestMultiple(scy,PhysicsConstants.PIXELS_PER_UNIT);
        }

        // Converts back to screen position, e.g. scx 64, viewport x 100, camera viewportWidth 800 gives rx 64
        // - 100 + 400 = 364.
        float rx = scx-scroller.getViewport().x+scroller.getCamera().viewportWidth/2.0f;
        float ry = scy-scroller.getViewport().y+scroller.getCamera().viewportHeight/2.0f;

        // Cursor and shadow share one position so the shadow stays under the cursor.
        dragCursor.setPositionXY(rx,ry);

        dragShadow.setPositionXY(rx,ry);


     }
     // Buttons and the position counter refresh on every call, even when no drag is shown.
     refreshButtons();
     syncPositionCounter(scroller);
  }
  public void showHint(Display display)
  {
    hintMarker.setPosition(display.getPosition());
    hintMarker.setVisible(true);
  }
  /**
   * Shadow then cursor are drawn last so the cursor lands on top of the shadow and buttons;
   * markers and the FPS readout are drawn by their own methods.
   */
  public void draw(SpriteBatch spriteBatch)
  {

    for(int i=0;i < toolButtons.length;i++)
    {
      if (toolButtons[i] != null)
        toolButtons[i].drawScaled(spriteBatch);
    }
    positionIcon.drawScaled(spriteBatch);
    positionCounter.drawScaled(spriteBatch);

    dragShadow.drawScaled(spriteBatch);
    dragCursor.drawScaled(spriteBatch);
  }
  public void setObjects(Node[] objects, Shaped[] locations)
  {
      this.objects = objects;
      this.locations = locations;
  }
  /**
   * hintMarker is not in the list and keeps its visibility.
   */
  public void clearMarkers()
  {
    markers.clear();
  }
  public void addMarker(Display display)
  {
    SpriteActor actor = new SpriteActor(EditorPack.editorSelection,display.getPosition());
    actor.setVisible(true);
    markers.add(actor);
  }
  public void renderMarkers(SpriteBatch spriteBatch)
  {
    for(SpriteActor actor : markers)
    {
      actor.drawScaled(spriteBatch);
    }
    // Drawn after the markers so the hint sits on top of them.
    hintMarker.drawScaled(spriteBatch);
  }
  /**
   * Each key's pressed flag becomes its button's flipped flag; keys without a button slot are
   * skipped.
   */
  public void refreshButtons()
  {
    for(KeyToggle key : editor.getKeys())
    {
      int i = key.getKey().GetIndex();

      if (key.isPressed())
      {
        if (toolButtons[i] != null)
          toolButtons[i].setFlipped(true);
      }
      else
      {
          if (toolButtons[i] != null)
            toolButtons[i].setFlipped(false);
      }
    }
  }

  public void renderSecondaryButtons(SpriteBatch spriteBatch)
  {
    fpsBack.drawScaled(spriteBatch);
    fpsCounter.drawScaled(spriteBatch);
  }
  public void refresh()
  {
    refreshButtons();
  }
  public void releaseDrag()
  {
    dragCursor.setVisible(false);
    dragShadow.setVisible(false);
  }
  public void updateFpsCounter()
  {
    // The value returned by Gdx.graphics.getFramesPerSecond() goes straight into the secondary counter.
    fpsCounter.setValue(com.badlogic.gdx.Gdx.graphics.getFramesPerSecond());
  }
}
