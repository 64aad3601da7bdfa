/*
 * Shows a paged help panel over the menu and keeps the show-tips setting in ProfileStore. The
 * constructor opens the panel when the stored setting is on; show loads HelpPack and rebuilds
 * every widget, and hide closes the panel and unloads the pack. While the panel is open, the owner
 * routes touches through handleTouch and then calls update and draw. All three do nothing once the
 * panel is hidden, and only the current page is updated and drawn.
 */
package com.LorvoLin.gameplay;

import com.LorvoLin.RapidCarRush.ProfileStore;
import com.LorvoLin.RapidCarRush.SoundManager;
import com.LorvoLin.assets.HelpPack;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.motion.DualSprite;
import com.LorvoLin.motion.PageGroup;
import com.LorvoLin.motion.SpriteActor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * The menu's help panel: the tip pages one at a time, a next button, the "show tips" tick box and a
 * close button. HelpPack is loaded while the panel is shown and unloaded when it closes. While the
 * tick box is on, the panel opens by itself when it is built.
 */
public class TipsOverlay {

//#region Variables

  // Preferences key of the show-tips setting, beside "_sound" and "_music"; unset reads as on.
  static final String SHOW_TIPS_KEY = "_tips";

  SoundManager audio;
  ProfileStore recordStore;

  // Centre of the panel; every widget is placed from it.
  Vector2 origin;

  /**
   * Gates handleTouch, update and draw; the widgets exist only after show has run, so nothing uses
   * them while this is false.
   */
  boolean active;

  SpriteActor panel;
  SpriteActor[] pages;
  /**
   * Index into pages; show resets it to 0, so each opening starts on the first tip.
   */
  int currentPage;
  SpriteActor showTipsLabel;

  DualSprite nextButton;
  DualSprite closeButton;
  // Page 0 shows the tips-on image and page 1 the tips-off image, as the menu's music toggle does.
  PageGroup tipsToggle;

//#endregion

  public TipsOverlay(SoundManager soundManager, ProfileStore store) {
    this.audio = soundManager;
    this.recordStore = store;
    this.origin = new Vector2(360, 240);
    this.active = false;
    // A missing setting reads as true, so on a fresh profile the panel opens as soon as it is
    // built.
    if (recordStore.getBoolean(SHOW_TIPS_KEY, true)) {
      show();
    }
  }

  /**
   * Loads HelpPack, builds the panel on its first page and opens it. Does nothing while open.
   */
  public void show() {
    if (active) {
      return;
    }
    HelpPack.load();
    // HelpPack must be loaded before this, since every widget takes its sprites from it; each show
    // builds new widgets in place of the previous ones.
    createLayout();
    currentPage = 0;
    active = true;
  }

  /**
   * Closes the panel and releases HelpPack.
   */
  void hide() {
    active = false;
    // The widgets stay referenced after this, but with active false nothing draws or updates them.
    HelpPack.unload();
  }

  public boolean isActive() {
    return active;
  }

  private void createLayout() {
    panel = createWidget(HelpPack.helpBack, 0, 0);

    // Each tip keeps the vertical offset HelpPack gives it.
    pages = new SpriteActor[HelpPack.helpTips.length];
    for (int i = 0; i < pages.length; i++) {
      pages[i] = createWidget(HelpPack.helpTips[i], 0, 0);
    }

    showTipsLabel = createWidget(HelpPack.showTips, 0, -120);

    nextButton = createButton(new DualSprite(HelpPack.nextNormal, HelpPack.nextPress, origin.x + 140, origin.y - 75));
    closeButton = createButton(new DualSprite(HelpPack.exitNormal, HelpPack.exitPress, origin.x + 150, origin.y + 85));

    tipsToggle = new PageGroup(origin.x + 140, origin.y - 120);
    tipsToggle.addPage(HelpPack.tickNormal, 0);
    tipsToggle.addPage(HelpPack.tickPress, 1);
    tipsToggle.setVisible(true);
    tipsToggle.setEnabled(true);
    // The toggle starts on the stored setting, so reopening the panel shows what was last saved.
    if (recordStore.getBoolean(SHOW_TIPS_KEY, true)) {
      tipsToggle.setCurrentIndex(0);
    } else {
      tipsToggle.setCurrentIndex(1);
    }
    // Unlike the buttons, the toggle listens only for TOUCH_END, so only a release counts as a hit
    // on it.
    tipsToggle.addPointer(TouchPhase.TOUCH_END.getValue());
  }

  private SpriteActor createWidget(com.LorvoLin.interfaces.Node node, float x, float y) {
    // Offsets are relative to origin: showTipsLabel at (0, -120) lands at (360, 120).
    SpriteActor widget = new SpriteActor(node, new Vector2(origin.x + x, origin.y + y));
    widget.setVisible(true);
    return widget;
  }

  private DualSprite createButton(DualSprite button) {
    button.setEnabled(true);
    button.addPointer(TouchPhase.TOUCH_START.getValue());
    button.addPointer(TouchPhase.TOUCH_DRAG.getValue());
    button.addPointer(TouchPhase.TOUCH_END.getValue());
    return button;
  }

  /**
   * Buttons act on release: next turns to the following tip (after the last, back to the first), the
   * tick box flips and stores the setting, close hides the panel.
   */
  public void handleTouch(int x, int y, TouchPhase state) {
    if (!active) {
      return;
    }
    boolean release = state == TouchPhase.TOUCH_END;
    if (nextButton.hitTestAt(x, y, state.getValue()) && release) {
      // Wraps with modulo: with three tips, page 2 goes to (2 + 1) % 3 = 0.
      currentPage = (currentPage + 1) % pages.length;
      audio.playSound(3);
    }
    // The toggle turns its own page on a hit release.
    if (tipsToggle.hitTestAt(x, y, state.getValue())) {
      // Read after the toggle has flipped, so page 0 stores true and page 1 stores false.
      recordStore.putBoolean(SHOW_TIPS_KEY, tipsToggle.getCurrentIndex() == 0);
      audio.playSound(3);
    }
    // Close is tested last, so a release that also hits next or the toggle acts on them first;
    // once the panel is hidden, later calls return at the top.
    if (closeButton.hitTestAt(x, y, state.getValue()) && release) {
      audio.playSound(3);
      hide();
    }
  }

  public void update(float delta) {
    if (active) {
      panel.update(delta);
      pages[currentPage].update(delta);
      showTipsLabel.update(delta);
      nextButton.update(delta);
      closeButton.update(delta);
      tipsToggle.update(delta);
    }
  }

  public void draw(SpriteBatch batch) {
    if (active) {
      panel.drawScaled(batch);
      pages[currentPage].drawScaled(batch);
      showTipsLabel.drawScaled(batch);
      nextButton.drawScaled(batch);
      closeButton.drawScaled(batch);
      tipsToggle.drawScaled(batch);
    }
  }

}
