/*
 * Runs the main menu: it loads assets and builds the background, icon buttons, sound toggle, exit
 * dialog, help panel and level list, then each polled update routes the first pointer through the
 * help, dialog, level and menu handlers in that order. The help panel and an active dialog set
 * inputBlocked, which the level and menu handlers check, so these overlays swallow touches. update
 * clears that flag before every poll. A level tap or a confirmed exit ends the session, stores
 * nextScreen and sets active, which isFinished reports, and begin then frees assets according to
 * nextScreen.
 */
package com.LorvoLin.gameplay;

import com.LorvoLin.RapidCarRush.GameApp;
import com.LorvoLin.RapidCarRush.SoundManager;
import com.LorvoLin.callbacks.Action;
import com.LorvoLin.assets.DialogPack;
import com.LorvoLin.assets.IconPack;
import com.LorvoLin.assets.LevelSelectAssets;
import com.LorvoLin.assets.SplashBackAssets;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.common.StoreType;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.core.ConfirmDialog.ConfirmResult;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.interfaces.Session;
import com.LorvoLin.interfaces.Touch;
import com.LorvoLin.interfaces.Hittable;
import com.LorvoLin.motion.DualSprite;
import com.LorvoLin.motion.PageGroup;
import com.LorvoLin.motion.SpriteActor;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * Main menu entry scene for Rapid Car Rush.
 */
public class MenuScreen extends com.LorvoLin.core.MultiTouchArea {

//#region Variables

  OrthographicCamera screenCamera;
  Session platform;

  SpriteActor background;

  SoundManager audio;

  DualSprite helpButton;
  PageGroup soundToggle;
  DualSprite exitButton;
  DualSprite ratingButton;
  DualSprite gamesButton;
  DualSprite fbLikeButton;

  Action socialLinks;

  SaveData saveData;
  com.LorvoLin.RapidCarRush.ProfileStore recordStore;
  TipsOverlay helpPanel;
  com.LorvoLin.core.ConfirmDialog dialog;

  /**
   * This list is both what handleMenuTouch tests and what reset and update iterate, so a button
   * left out of it is neither drawn nor clickable.
   */
  List<Hittable> buttons;

  /**
   * Stays null until a profile exists, which can be after an asynchronous name prompt, so every
   * use checks for null.
   */
  LevelSelect trackView;

  /**
   * Acts as a per-pass gate: it is cleared before each poll and set by the help and dialog
   * handlers.
   */
  boolean inputBlocked;

//#endregion

  private void pollTouches() {
    // only the first pointer is handled
    for (int i = 0; i < 1; i++) {
      int x = (int) transforms[i].x;
      int y = (int) transforms[i].y;
      TouchPhase phase = touches[i].getPhase();

      // The order matters: help and dialog run first, so the inputBlocked they set is already seen
      // by the level and menu handlers in the same pass.
      handleHelpTouch(x, y, phase);
      handleDialogTouch(x, y, phase);
      handleLevelTouch(x, y, phase);
      handleMenuTouch(x, y, phase);
    }
  }

  private void clearInputBlock() {
    inputBlocked = false;
  }

  void initialize() {
    // The assets load before any sprite is built from them.
    SplashBackAssets.load();
    LevelSelectAssets.load();
    IconPack.load();
    createBackground();
    createDialog();
    createMenu();
    helpPanel = new TipsOverlay(audio, recordStore);
    loadRecord();
    platform.startLoading();
  }

  private void createBackground() {
    // Placed at 360,240 with the same coordinates SplashScreen uses for its backdrop, so both
    // screens share one background position.
    background = new SpriteActor(SplashBackAssets.splashBack, new Vector2(360, 240));
    background.setVisible2(true);
  }

  private void createDialog() {
    dialog = new ConfirmDialog(360, 240, audio);
    dialog.hide();
    // Input starts blocked, so no level or menu touch counts before the first update that reaches
    // clearInputBlock.
    inputBlocked = true;
  }

  private void createMenu() {
    buttons = new ArrayList<Hittable>();
    exitButton = new DualSprite(IconPack.exitNormal, IconPack.exitPress, 620, 60);
    exitButton.setEnabled(true);
    // Each DualSprite listens for the start, drag and end phases, while the sound toggle below
    // listens only for end.
    exitButton.addPointer(TouchPhase.TOUCH_START.getValue());
    exitButton.addPointer(TouchPhase.TOUCH_DRAG.getValue());
    exitButton.addPointer(TouchPhase.TOUCH_END.getValue());
    exitButton.setId(MenuButton.EXIT.getValue());

    helpButton = new DualSprite(IconPack.helpNormal, IconPack.helpPress, 30, 120);
    helpButton.setEnabled(true);
    helpButton.addPointer(TouchPhase.TOUCH_START.getValue());
    helpButton.addPointer(TouchPhase.TOUCH_DRAG.getValue());
    helpButton.addPointer(TouchPhase.TOUCH_END.getValue());
    helpButton.setId(MenuButton.HELP.getValue());

    ratingButton = new DualSprite(IconPack.ratingNormal, IconPack.ratingPress, 100, 60);
    ratingButton.setEnabled(true);
    ratingButton.addPointer(TouchPhase.TOUCH_START.getValue());
    ratingButton.addPointer(TouchPhase.TOUCH_DRAG.getValue());
    ratingButton.addPointer(TouchPhase.TOUCH_END.getValue());
    ratingButton.setId(MenuButton.RATING.getValue());

    gamesButton = new DualSprite(IconPack.gameIconNormal, IconPack.gameIconPress, 670, 330);
    gamesButton.setEnabled(true);
    gamesButton.addPointer(TouchPhase.TOUCH_START.getValue());
    gamesButton.addPointer(TouchPhase.TOUCH_DRAG.getValue());
    gamesButton.addPointer(TouchPhase.TOUCH_END.getValue());
    gamesButton.setId(MenuButton.GAMES.getValue());

    fbLikeButton = new DualSprite(IconPack.fbLikeNormal, IconPack.fbLikePress, 70, 420);
    fbLikeButton.setEnabled(true);
    fbLikeButton.addPointer(TouchPhase.TOUCH_START.getValue());
    fbLikeButton.addPointer(TouchPhase.TOUCH_DRAG.getValue());
    fbLikeButton.addPointer(TouchPhase.TOUCH_END.getValue());
    fbLikeButton.setId(MenuButton.FBLIKE.getValue());

    soundToggle = new PageGroup(670, 400);
    soundToggle.addPage(IconPack.musicNormal, 0);
    soundToggle.addPage(IconPack.musicPress, 1);
    soundToggle.setVisible(true);
    soundToggle.setEnabled(true);

    // Page 0 stands for music on and page 1 for music off, matching the setting at build time.
    if (audio.isMusicOn()) {
      soundToggle.setCurrentIndex(0);
    } else {
      soundToggle.setCurrentIndex(1);
    }
    audio.playTrack(0);

    soundToggle.setId(MenuButton.SOUND.getValue());
    soundToggle.addPointer(TouchPhase.TOUCH_END.getValue());

    buttons.add(exitButton);
    buttons.add(helpButton);
    // On the Samsung store the rating button is never added, so it is neither drawn, updated nor
    // hit-tested.
    if (AppConfig.storeVendor != StoreType.SAMSUNG) {
      buttons.add(ratingButton);
    }
    buttons.add(soundToggle);
    buttons.add(gamesButton);
    buttons.add(fbLikeButton);
  }

  private void loadRecord() {
    saveData = recordStore.loadProfile(5, 10, false);
    if (saveData == null) {
      // no stored profile: ask for a player name and create one
      com.badlogic.gdx.Gdx.input.getTextInput(new com.badlogic.gdx.Input.TextInputListener() {
        @Override
        public void canceled() {
          // Cancelling still creates a profile, named Untitled, through the same steps as input.
          MenuScreen.this.platform.startLoading();
          MenuScreen.this.platform.resetState();
          MenuScreen.this.saveData = new SaveData(MenuScreen.this.recordStore, "Untitled", String.valueOf(System.currentTimeMillis()), 5, 10);
          MenuScreen.this.platform.setProgress(10);
          MenuScreen.this.saveData.migrateDeveloperSplits();
          MenuScreen.this.platform.setProgress(20);
          // The profile is shared before it is saved and before the level list is built, with
          // progress reported at 10, 20, 90 and 100.
          GameApp.sharedSaveData = MenuScreen.this.saveData;
          MenuScreen.this.recordStore.saveProfileAt(MenuScreen.this.saveData, MenuScreen.this.platform, 20, 80);
          MenuScreen.this.recordStore.submitProfileScore(MenuScreen.this.saveData);
          MenuScreen.this.platform.setProgress(90);
          MenuScreen.this.createTrackView();
          MenuScreen.this.platform.setProgress(100);
          MenuScreen.this.platform.finishLoading();
        }

        @Override
        public void input(String text) {
          MenuScreen.this.platform.startLoading();
          MenuScreen.this.platform.resetState();
          MenuScreen.this.saveData = new SaveData(MenuScreen.this.recordStore, text, String.valueOf(System.currentTimeMillis()), 5, 10);
          MenuScreen.this.platform.setProgress(10);
          MenuScreen.this.saveData.migrateDeveloperSplits();
          MenuScreen.this.platform.setProgress(20);
          GameApp.sharedSaveData = MenuScreen.this.saveData;
          MenuScreen.this.recordStore.saveProfileAt(MenuScreen.this.saveData, MenuScreen.this.platform, 20, 80);
          MenuScreen.this.recordStore.submitProfileScore(MenuScreen.this.saveData);
          MenuScreen.this.platform.setProgress(90);
          MenuScreen.this.createTrackView();
          MenuScreen.this.platform.setProgress(100);
          MenuScreen.this.platform.finishLoading();
        }

      }, "Enter Name", "", "");
    } else {
      // An existing profile skips the prompt and the progress steps and goes straight to migrate,
      // share and build.
      saveData.migrateDeveloperSplits();
      GameApp.sharedSaveData = saveData;
      createTrackView();
    }

  }

  private void createTrackView() {
    trackView = new LevelSelect(saveData);
  }

  private void handleDialogTouch(int x, int y, TouchPhase state) {
    if (dialog.isActive()) {
      ConfirmResult result = dialog.handleTouch(x, y, state.getValue());
      // Yes quits and hides, No only hides, and a touch on neither leaves the dialog up.
      if (result == ConfirmResult.Yes) {
        quitGame();
        dialog.hide();
        inputBlocked = true;
      } else if (result == ConfirmResult.No) {
        dialog.hide();
        inputBlocked = true;
      }
      // This is set on every touch while the dialog is active, whatever the result, so the touch
      // that closes it never also reaches the menu.
      inputBlocked = true;
    }
  }

  /**
   * nextScreen 0 marks leaving through the exit confirmation. begin() then also releases the
   * dialog and icon assets.
   */
  private void quitGame() {
    platform.endSession();
    this.nextScreen = 0;
    // active is what isFinished returns, so setting it ends the menu scene.
    this.active = true;
  }

  /**
   * nextScreen 3 marks starting a level. begin() then keeps the dialog and icon assets loaded.
   */
  void startRace() {
    platform.endSession();
    this.nextScreen = 3;
    this.active = true;
  }

  private void handleHelpTouch(int x, int y, TouchPhase state) {
    // While the help panel is shown, every touch goes to it and the menu behind it is blocked.
    if (helpPanel.isActive()) {
      inputBlocked = true;
      helpPanel.handleTouch(x, y, state);
    }
  }

  private void handleLevelTouch(int x, int y, TouchPhase state) {
    if (inputBlocked) {
      return;
    }
    if (trackView != null) {
      int code = trackView.handleTouch(x, y, state);
      // A code of -1 or less means no entry was hit. Entries count from 1, so code 1 stores
      // selectedLevel 0.
      if (state == TouchPhase.TOUCH_END && code > -1) {
        code = code - 1;
        GameApp.selectedLevel = code;
        // Sound 3 is the same click the menu buttons play on release.
        audio.playSound(3);
        startRace();
      }
    }
  }

  private void handleMenuTouch(int x, int y, TouchPhase state) {
    if (inputBlocked) {
      return;
    }
    MenuButton key = null;
    // Every button is tested. If two overlap, the last hit in list order supplies the key, though
    // each hit plays the click on release.
    for (Hittable button : buttons) {
      if (button.hitTestAt(x, y, state.getValue())) {
        // An id with no matching MenuButton gives null, which triggers no action.
        key = MenuButton.From(button.getId());
        if (state == TouchPhase.TOUCH_END) {
          audio.playSound(3);
        }
      }
    }
    if (key != null) {
      // Start and drag phases are hit-tested but trigger nothing here; only a release runs the
      // action.
      if (state == TouchPhase.TOUCH_END) {
        switch (key) {
        case EXIT:
          dialog.show();
          break;
        case FBLIKE:
          socialLinks.onComplete();
          break;
        case GAMES:
          platform.openGames();
          break;
        case HELP:
          helpPanel.show();
          break;
        case RATING:
          platform.openRating();
          break;
        case SOUND:
          // The music is stopped before the setting flips, and then track 0 is requested again.
          audio.stopMusic();
          audio.toggleMusic();
          audio.playTrack(0);
          break;
        default:
          break;
        }
      }
    }
  }

  @Override
  public void dispose() {

  }

  @Override
  public void reset() {
    // Everything is drawn in one batch pass, and the dialog and help panel come last so they lie
    // over the menu.
    batch.begin();
    background.drawScaled(batch);

    if (trackView != null) {
      trackView.draw(batch);
    }

    for (Touch button : buttons) {
      button.drawScaled(batch);
    }
    dialog.draw(batch);
    helpPanel.draw(batch);
    batch.end();
  }

  @Override
  public void update(float delta) {
    // currentIndex counts calls, and the body is skipped until it reaches MAX_POINTERS, so the
    // first calls neither update nor poll.
    currentIndex = currentIndex + 1;
    if (currentIndex < MAX_POINTERS) {
      return;
    }
    if (trackView != null) {
      trackView.update(delta);
    }
    for (Touch button : buttons) {
      button.update(delta);
    }
    dialog.update(delta);
    helpPanel.update(delta);
    // The block is cleared right before polling, so only the help or dialog state found in this
    // pass can set it again.
    clearInputBlock();
    pollTouches();
  }

  @Override
  public void select(int keycode) {
    // Back and space toggle the exit dialog directly, with no click sound or touch routing.
    if (keycode == Input.Keys.BACK || keycode == Input.Keys.SPACE) {
      if (dialog.isActive()) {
        dialog.hide();
      } else {
        dialog.show();
      }
    }
  }

  @Override
  public void deselect(int keycode) {

  }

  public MenuScreen(int myID, OrthographicCamera screenCamera, SoundManager soundManager, com.LorvoLin.RapidCarRush.ProfileStore store, Session session, Action socialLinks) {
    super(2, 0.1f);
    this.platform = session;
    this.recordStore = store;
    this.screenCamera = screenCamera;
    this.audio = soundManager;
    this.socialLinks = socialLinks;
    // The projection is set before initialize, so every later draw uses the camera.
    this.batch.setProjectionMatrix(this.screenCamera.combined);
    // initialize reads platform, recordStore and audio, so those assignments must come first.
    initialize();
  }

  @Override
  public void stop() {

  }

  @Override
  public void begin() {
    // Only an exit releases the dialog and icon packs, while the splash and level-select assets
    // are freed on either path.
    if (this.nextScreen == 0) {
      DialogPack.release();
      IconPack.unload();
    }
    SplashBackAssets.dispose();
    LevelSelectAssets.dispose();
  }

  @Override
  public boolean isFinished() {
    return active;
  }

  @Override
  public void finish() {

  }

}
