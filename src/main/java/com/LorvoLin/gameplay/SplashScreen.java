/*
 * Runs the start screen: a fixed layout, a play button that replaces a loading image once a short
 * timer runs out, an exit button guarded by a yes/no dialog, and two platform buttons shown only
 * while the Session reports them available. The constructor loads the asset packs, builds the
 * actors, timer and dialog, and sets handled so the first update takes no touch. Each update moves
 * the buttons and refreshes their visibility, lets the dialog claim the first pointer, and then
 * offers that pointer to the buttons. reset draws the whole scene in one batch pass. finish
 * records nextScreen and sets active, which freezes update and makes isFinished true; begin then
 * frees assets according to nextScreen.
 */
package com.LorvoLin.gameplay;

import com.LorvoLin.RapidCarRush.ProfileStore;
import com.LorvoLin.RapidCarRush.SoundManager;
import com.LorvoLin.callbacks.Action;
import com.LorvoLin.assets.DialogPack;
import com.LorvoLin.assets.Splash2Assets;
import com.LorvoLin.assets.SplashBackAssets;
import com.LorvoLin.core.ConfirmDialog.ConfirmResult;
import com.LorvoLin.core.Timer;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.interfaces.Session;
import com.LorvoLin.motion.BoundedMover;
import com.LorvoLin.motion.SpriteActor;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

public class SplashScreen extends com.LorvoLin.core.MultiTouchArea {

//#region Fields

  OrthographicCamera screenCamera;

  BoundedMover consentButton;
  BoundedMover playButton;
  BoundedMover noAdsButton;

  SpriteActor loadingSprite;
  SpriteActor background;

  SpriteActor sideBar;
  SpriteActor banner;

  SpriteActor[] hudSlots;

  /**
   * True from createTimer until the first update after the timer finishes; reset uses it to pick
   * loadingSprite or playButton.
   */
  boolean introPending;

  com.LorvoLin.core.ConfirmDialog confirmDialog;

  SpriteActor logo;
  SpriteActor panel;
  BoundedMover exitButton;

  Session platform;
  SoundManager audio;
  Timer timer;

  /**
   * Set by any handler that consumes the first pointer this frame and cleared at the end of
   * update, so a claim by the dialog keeps handleButtonInput from acting.
   */
  boolean handled;

//#endregion

  void finish(boolean exit) {
    if (exit) {
      nextScreen = 0;
    } else {
      nextScreen = 2;
    }
    // Setting active ends the screen: update returns at once and isFinished reports true.
    active = true;
  }

  private void updateButtons(float delta) {
    timer.update(delta);
    // The play button appears only once the timer finishes. Until then reset() draws
    // loadingSprite in its place.
    if (introPending && timer.finished) {
      introPending = false;
      playButton.setVisible2(true);
    }
    // Consent and no-ads visibility are asked of the platform every frame, so they follow its state
    // without any extra call.
    if (platform.isMenuAvailable()) {
      consentButton.setVisible2(true);
    } else {
      consentButton.setVisible2(false);
    }
    if (platform.isReplayAvailable()) {
      noAdsButton.setVisible2(true);
    } else {
      noAdsButton.setVisible2(false);
    }
  }

  private void handleButtonInput() {
    // Skipped while the dialog is open or another handler already consumed this frame's touch.
    if (handled) {
      return;
    }
    // only the first pointer is handled
    for (int i = 0; i < 1; i++) {
      int x = (int) transforms[i].x;
      int y = (int) transforms[i].y;
      TouchPhase ev = touches[i].getPhase();
      // The four tests are separate ifs, so every button is tested against the same touch, and
      // handled set by one button does not skip the later ones in this pass.
      if (exitButton.hitTestAt(x, y, ev.getValue())) {
        // Each button acts only on release, so pressing and then dragging off cancels the action.
        if (ev == TouchPhase.TOUCH_END) {
          // Exit does not finish here; it opens the dialog, and only a Yes in handleDialogInput on
          // a later update calls finish(true).
          confirmDialog.show();
          handled = true;
          audio.playSound(3);
        }
      }
      if (playButton.hitTestAt(x, y, ev.getValue())) {
        if (ev == TouchPhase.TOUCH_END) {
          // finish(false) selects nextScreen 2 before the platform session is ended.
          finish(false);
          handled = true;
          platform.endSession();
          audio.playSound(3);
        }
      }
      if (consentButton.hitTestAt(x, y, ev.getValue())) {
        if (ev == TouchPhase.TOUCH_END) {
          handled = true;
          platform.openMenu();
          audio.playSound(3);
        }
      }
      if (noAdsButton.hitTestAt(x, y, ev.getValue())) {
        if (ev == TouchPhase.TOUCH_END) {
          handled = true;
          platform.restartLevel();
          audio.playSound(3);
        }
      }
    }
  }

  private void handleDialogInput() {
    if (handled) {
      return;
    }
    for (int i = 0; i < 1; i++) {
      int x = (int) transforms[i].x;
      int y = (int) transforms[i].y;
      TouchPhase ev = touches[i].getPhase();
      // handleTouch reports Yes, No or neither; Yes exits through finish(true), and both answers
      // close the dialog.
      ConfirmResult result = confirmDialog.handleTouch(x, y, ev.getValue());
      if (result == ConfirmResult.Yes) {
        finish(true);
        confirmDialog.hide();
        handled = true;
      } else if (result == ConfirmResult.No) {
        confirmDialog.hide();
        handled = true;
      }
    }
    // An open dialog swallows the touch even without a Yes or No, so the buttons underneath stay
    // inactive.
    if (confirmDialog.isActive()) {
      handled = true;
    }
  }

  private void createTimer() {
    introPending = true;
    // Must run before the first update, which reads both timer and introPending.
    timer = new Timer(0.1f, true);
  }

  private void createDialog() {
    confirmDialog = new ConfirmDialog(360, 240, audio);
    // Built hidden; only the exit button's release opens it.
    confirmDialog.hide();
  }

  private void createLayout() {
    background = new SpriteActor(SplashBackAssets.splashBack, new Vector2(360, 240));
    background.setVisible(true);

    // Slots are laid right to left, each one squareBlock.getWidth() further left. With incline.getWidth() 100
    // and squareBlock.getWidth() 40: 310+50-20-10 = 330, then 290, 250, 210, 170. The int casts truncate.
    int offsetX = (int) (310 + Splash2Assets.incline.getWidth() / 2 - Splash2Assets.squareBlock.getWidth() / 2) - 10;
    hudSlots = new SpriteActor[5];
    for (int i = 0; i < hudSlots.length; i++) {
      // All slots share y = 16; only x changes from one slot to the next.
      hudSlots[i] = new SpriteActor(Splash2Assets.squareBlock, new Vector2(offsetX, 16));
      hudSlots[i].setVisible(true);
      offsetX = (int) (offsetX - Splash2Assets.squareBlock.getWidth());
    }

    panel = new SpriteActor(Splash2Assets.carSparkle, new Vector2(350, 160));
    panel.setVisible(true);

    // The exit button sits at (600, 80) and listens for start, drag and end, so hitTestAt sees
    // holds as well as the release.
    exitButton = new BoundedMover(Splash2Assets.redBubble, Splash2Assets.exitNormal, Splash2Assets.exitPressed, 600, 80, 0);
    exitButton.setEnabled(true);
    exitButton.addPointer(TouchPhase.TOUCH_START.getValue());
    exitButton.addPointer(TouchPhase.TOUCH_DRAG.getValue());
    exitButton.addPointer(TouchPhase.TOUCH_END.getValue());

    logo = new SpriteActor(Splash2Assets.incline, new Vector2(310, 80));
    logo.setVisible(true);

    loadingSprite = new SpriteActor(Splash2Assets.loading, new Vector2(480, 240));
    loadingSprite.setVisible(true);

    playButton = new BoundedMover(Splash2Assets.yellowBubble, Splash2Assets.playNormal, Splash2Assets.playPressed, 520, 240, 0);
    playButton.setEnabled(true);
    playButton.addPointer(TouchPhase.TOUCH_START.getValue());
    playButton.addPointer(TouchPhase.TOUCH_DRAG.getValue());
    playButton.addPointer(TouchPhase.TOUCH_END.getValue());
    // Hidden until updateButtons shows it, matching introPending being true at start.
    playButton.setVisible2(false);

    sideBar = new SpriteActor(Splash2Assets.rcIcon, new Vector2(80, 400));
    sideBar.setVisible(true);

    banner = new SpriteActor(Splash2Assets.gameTitle, new Vector2(230, 135));
    banner.setRotation(23f);
    banner.setVisible(true);

    // noAd is passed as both the normal and the pressed image, so pressing shows no change; the
    // consent button below does the same with gdprNotice.
    noAdsButton = new BoundedMover(Splash2Assets.yellowBubble, Splash2Assets.noAd, Splash2Assets.noAd, 60, 100, 0);
    noAdsButton.setEnabled(true);
    noAdsButton.addPointer(TouchPhase.TOUCH_START.getValue());
    noAdsButton.addPointer(TouchPhase.TOUCH_DRAG.getValue());
    noAdsButton.addPointer(TouchPhase.TOUCH_END.getValue());
    // Starts hidden; updateButtons sets it from the Session on every frame.
    noAdsButton.setVisible2(false);

    consentButton = new BoundedMover(Splash2Assets.yellowBubble, Splash2Assets.gdprNotice, Splash2Assets.gdprNotice, 60, 300, 0);
    consentButton.setEnabled(true);
    consentButton.addPointer(TouchPhase.TOUCH_START.getValue());
    consentButton.addPointer(TouchPhase.TOUCH_DRAG.getValue());
    consentButton.addPointer(TouchPhase.TOUCH_END.getValue());
    consentButton.setVisible2(false);
  }

  @Override
  public void reset() {
    // Draws the full scene in one begin/end pass; later calls paint over earlier ones, so the
    // background goes first.
    batch.begin();
    background.drawScaled(batch);
    for (SpriteActor slot : hudSlots) {
      slot.drawScaled(batch);
    }
    panel.drawScaled(batch);
    sideBar.drawScaled(batch);
    banner.drawScaled(batch);
    exitButton.drawScaled(batch);
    logo.drawScaled(batch);
    if (introPending) {
      loadingSprite.drawScaled(batch);
    } else {
      playButton.drawScaled(batch);
    }
    // The dialog is drawn before the no-ads and consent buttons, so those two appear over it.
    confirmDialog.draw(batch);

    noAdsButton.drawScaled(batch);
    consentButton.drawScaled(batch);

    batch.end();
  }

  @Override
  public void update(float deltaTime) {
    // Once finished, the screen stops updating and takes no further input.
    if (active) {
      return;
    }
    exitButton.update(deltaTime);
    playButton.update(deltaTime);
    noAdsButton.update(deltaTime);
    consentButton.update(deltaTime);

    updateButtons(deltaTime);

    // The dialog handles input before the buttons, so it can claim the touch first.
    handleDialogInput();
    confirmDialog.update(deltaTime);

    handleButtonInput();

    // Cleared last. The constructor sets it true, so input on the first update is ignored.
    handled = false;
  }

  @Override
  public void select(int keycode) {
    // BACK or SPACE exits at once through finish(true), skipping the dialog, and works even while
    // the dialog is open, since select does not check it.
    if (keycode == Input.Keys.BACK || keycode == Input.Keys.SPACE) {
      finish(true);
    }
  }

  @Override
  public void deselect(int keycode) {

  }

  @Override
  public void stop() {

  }

  @Override
  public void begin() {
    // Splash2 assets are always disposed. The splash back and dialog pack are freed only when
    // nextScreen is 0.
    if (this.nextScreen == 0) {
      SplashBackAssets.dispose();
      DialogPack.release();
    }
    Splash2Assets.dispose();
    // The batch is disposed here as well, so nothing may be drawn with this screen after begin.
    this.batch.dispose();
  }

  @Override
  public boolean isFinished() {
    return this.active;
  }

  @Override
  public void finish() {
  }

  public SplashScreen(int id, OrthographicCamera screenCamera, SoundManager soundManager, ProfileStore store, Session session, Action socialLinks) {
    super(2, 0.1f);
    // Assets load before createLayout and createDialog read their textures. audio must be set
    // before createDialog.
    SplashBackAssets.load();
    Splash2Assets.load();
    DialogPack.load();
    this.screenCamera = screenCamera;
    this.audio = soundManager;
    this.batch.setProjectionMatrix(this.screenCamera.combined);
    this.platform = session;
    createLayout();
    createTimer();
    createDialog();
    handled = true;
  }

  @Override
  public void dispose() {
  }
}
