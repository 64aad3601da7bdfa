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

/**
 * Owns the editor's toolbar sprites, the two number counters, the drag cursor and its shadow, the
 * placed markers and the hint marker. Everything is built once in the constructor, so every field
 * is set before any other method runs.
 */
public class ToolPanel {
  SpriteActor dragShadow;
  SpriteActor dragCursor;
  DualSprite[] toolButtons;
  SpriteActor mainButton;
  SpriteActor secondButton;
  NumberDisplay mainAnimation;
  NumberDisplay secondAnimation;
  NumberDisplay spareAnimation;
  List<SpriteActor> markers;
  SpriteActor hintMarker;
  LevelEditor keyManager;
  Node[] objects;
  Shaped[] locations;

  public ToolPanel(LevelEditor keyManager)
  {
    this.keyManager = keyManager;
    createControls();
  }
  private void createControls()
  {
    // Must run first: every sprite below takes its image from an EditorPack field.
    EditorPack.load();

    Sprite wOn = new Sprite(EditorPack.editOff,32,32);
    Sprite sOn = new Sprite(EditorPack.editOn,32,32);

    Sprite wPart = new Sprite(EditorPack.addOff,32,32);
    Sprite sPart = new Sprite(EditorPack.addOn,32,32);

    Sprite wEdit = new Sprite(EditorPack.moveIcon,32,32);
    Sprite sEdit = new Sprite(EditorPack.moveOn,32,32);

    Sprite wAdjust = new Sprite(EditorPack.deleteOff,32,32);
    Sprite sAdjust = new Sprite(EditorPack.deleteOn,32,32);

    Sprite wFuse = new Sprite(EditorPack.gridOff,32,32);
    Sprite sFuse = new Sprite(EditorPack.gridOn,32,32);

    Sprite setObj = new Sprite(EditorPack.objIcon,32,32);
    Sprite setTex = new Sprite(EditorPack.texIcon,32,32);
    Sprite posButton = new Sprite(EditorPack.posIcon,32,32);
    Sprite sobjButton = new Sprite(EditorPack.objectIcon,32,32);

    // Slots are addressed by EditorKey.GetIndex(), and only six keys get a button, so most slots
    // stay null. Every loop over this array checks for null.
    toolButtons = new DualSprite[EditorKey.GetSize()];

    toolButtons[EditorKey.ACTIVATEKEY.GetIndex()] = new DualSprite(wOn,sOn,50,440);
    toolButtons[EditorKey.ADDKEY.GetIndex()] = new DualSprite(wPart,sPart,100,440);
    toolButtons[EditorKey.DELETEKEY.GetIndex()] = new DualSprite(wAdjust,sAdjust,150,440);
    toolButtons[EditorKey.MOVEKEY.GetIndex()] = new DualSprite(wEdit,sEdit,250,440);
    toolButtons[EditorKey.GRIDKEY.GetIndex()] = new DualSprite(wFuse,sFuse,200,440);

    toolButtons[EditorKey.OBJECTKEY.GetIndex()] = new DualSprite(setTex,setObj,350,440);
    mainButton = new SpriteActor(posButton,new Vector2(300,440));
    mainButton.setVisible(true);
    mainAnimation = new NumberDisplay(300,447,5,0.5f);
    mainAnimation.setDigitFrames(EditorPack.digits);
    mainAnimation.createDigitSprites();
    mainAnimation.setLeftAligned(true);
    mainAnimation.setSpacing(0.5f);
    mainAnimation.setValue(0);

    secondButton = new SpriteActor(EditorPack.fpsBack,new Vector2(200,410));
    secondButton.setVisible(true);
    secondAnimation = new NumberDisplay(200,410,3,0.5f);
    secondAnimation.setDigitFrames(EditorPack.digits);

    secondAnimation.setLeftAligned(false);
    secondAnimation.createDigitSprites();

    secondAnimation.setValue(0);

    dragCursor = new SpriteActor(sobjButton,new Vector2(0,0));
    dragShadow = new SpriteActor(sobjButton,new Vector2());

    dragCursor.setVisible(false);
    dragShadow.setVisible(false);

    markers = new ArrayList<SpriteActor>();

    hintMarker = new SpriteActor(EditorPack.editorSelection,new Vector2());
    hintMarker.setDirection(0.5f);
    hintMarker.setVisible(false);
  }
  /**
   * Adds a marker at the snapped point and returns the same position object the marker holds.
   * Markers pile up until clearMarkers.
   */
  public Vector2 placeMarker(CameraScroller scroller,float _step_w,float _step_h,Vector2 result)
  {
    // snap the touched point, in world coordinates, to the editor grid
    float rx = Geometry.nearestMultiple(result.x+scroller.getViewport().x-scroller.getBaseX(),PhysicsConstants.TILE_PIXELS);
    // The y grid is PIXELS_PER_UNIT, not TILE_PIXELS. dragObject snaps with the same pair, so
    // dropped objects and markers line up.
    float ry = Geometry.nearestMultiple(result.y+scroller.getViewport().y-scroller.getBaseY(),PhysicsConstants.PIXELS_PER_UNIT);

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
  /**
   * Only shows the cursor and sets its size; the position comes from dragObject. The shadow is
   * shown only once it has a sprite.
   */
  public void moveDragCursor(float width,float height)
  {
    dragCursor.setVisible(true);
    dragCursor.setSize(width,height);
    if (dragShadow.getSpriteSource() != null)
    {
        dragShadow.setVisible(true);
    }
  }

  /**
   * setObjects must have been called first. locations must be at least as long as objects, because
   * only objects.length is checked, and a negative index is not guarded.
   */
  public void selectObject(int index)
  {
      if (index < this.objects.length)
      {
          this.dragShadow.setSprite(this.objects[index]);
          moveDragCursor(this.locations[index].getPosition().x,this.locations[index].getPosition().y);
      }
  }
  /**
   * With no target the counter keeps its last value. The cast to long drops any fraction.
   */
  public void syncAnimation(CameraScroller scroller)
  {
    if (scroller.getTarget() != null)
      mainAnimation.setValue((long)scroller.getTarget().getPosition().x);

  }
  /**
   * Buttons and the counter refresh on every call, even while the cursor is hidden.
   */
  public void dragObject(CameraScroller scroller,float coordx,float coordy,float scrollx,float offx,float offy,TouchPhase phase)
  {
     if (dragCursor.isVisible())
     {

        // Offset from the viewport origin, e.g. viewport a 100, coordx 40, offx 8 gives scx 68.
        float scx = (scroller.getViewport().x-coordx)+offx;
        float scy = (scroller.getViewport().y-coordy)+offy;

        // Snapping happens in this offset space, before the conversion back below.
        if (keyManager.isKeyDown(EditorKey.GRIDKEY))
        {
          scx = Geometry.nearestMultiple(scx,PhysicsConstants.TILE_PIXELS);
          scy = Geometry.nearestMultiple(scy,PhysicsConstants.PIXELS_PER_UNIT);
        }

        // Converts back to screen position, e.g. scx 64, viewport a 100, camera j 800 gives rx 64
        // - 100 + 400 = 364.
        float rx = scx-scroller.getViewport().x+scroller.getCamera().viewportWidth/2.0f;
        float ry = scy-scroller.getViewport().y+scroller.getCamera().viewportHeight/2.0f;

        dragCursor.setPositionXY(rx,ry);

        dragShadow.setPositionXY(rx,ry);


     }
     refreshButtons();
     syncAnimation(scroller);
  }
  public void showHint(Display display)
  {
    hintMarker.setPosition(display.getPosition());
    hintMarker.setVisible(true);
  }
  /**
   * The shadow and then the cursor are drawn last, so the dragged item sits over the toolbar. The
   * secondary counter and markers have their own draw methods.
   */
  public void draw(SpriteBatch spriteBatch)
  {

    for(int i=0;i < toolButtons.length;i++)
    {
      if (toolButtons[i] != null)
        toolButtons[i].drawScaled(spriteBatch);
    }
    mainButton.drawScaled(spriteBatch);
    mainAnimation.drawScaled(spriteBatch);

    dragShadow.drawScaled(spriteBatch);
    dragCursor.drawScaled(spriteBatch);
  }
  public void setObjects(Node[] objects, Shaped[] locations)
  {
      this.objects = objects;
      this.locations = locations;
  }
  public void clearMarkers()
  {
    // Only placed markers go; the hint marker is kept.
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
    // Drawn after the markers so the hint stays on top.
    hintMarker.drawScaled(spriteBatch);
  }
  /**
   * Copies each key's pressed state onto its button. Keys with no button are skipped. i always
   * fits the array, because its length is the number of keys.
   */
  public void refreshButtons()
  {
    for(KeyToggle key : keyManager.getKeys())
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
    secondButton.drawScaled(spriteBatch);
    secondAnimation.drawScaled(spriteBatch);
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
  public void updateHint()
  {
    // The value returned by Gdx.graphics.getFramesPerSecond() goes straight into the secondary counter.
    secondAnimation.setValue(com.badlogic.gdx.Gdx.graphics.getFramesPerSecond());
  }
}
