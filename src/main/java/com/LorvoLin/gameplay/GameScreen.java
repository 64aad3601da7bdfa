/*
 * Runs one race screen. initialize loads the game pack and builds the camera tracker, physics,
 * effects, enemies, race, world objects, HUD, overlay, and the scenery and sky joined to the
 * player. Each update steps the race, reacts once to each new race state, steps the world only
 * while the overlay is hidden, then reads the touches and checks the state again. reset() draws
 * everything back to front, select and deselect pass keys to the world, and finishGame makes
 * isFinished report true. begin() then releases the packs and the batch.
 */
package com.LorvoLin.gameplay;

import com.LorvoLin.RapidCarRush.EnemyGroups;
import com.LorvoLin.RapidCarRush.GameApp;
import com.LorvoLin.RapidCarRush.HudLayout;
import com.LorvoLin.RapidCarRush.LevelConfig;
import com.LorvoLin.RapidCarRush.ParticleEffects;
import com.LorvoLin.RapidCarRush.ProfileStore;
import com.LorvoLin.RapidCarRush.RaceController;
import com.LorvoLin.RapidCarRush.SceneryManager;
import com.LorvoLin.RapidCarRush.SoundManager;
import com.LorvoLin.assets.EditorPack;
import com.LorvoLin.assets.GamePack;
import com.LorvoLin.assets.HudPack;
import com.LorvoLin.assets.PauseAssets;
import com.LorvoLin.callbacks.Action;
import com.LorvoLin.common.GameState;
import com.LorvoLin.common.PowerUp;
import com.LorvoLin.common.ScrollEdge;
import com.LorvoLin.common.UiElement;
import com.LorvoLin.core.CameraFactory;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.core.Timer;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.daynight.DayNightScene;
import com.LorvoLin.entity.CollisionListener;
import com.LorvoLin.entity.GameObjects;
import com.LorvoLin.interfaces.Session;
import com.LorvoLin.motion.SpriteActor;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * Race scene: builds the parts of one race for the level the menu chose and joins them. The parts
 * hold the rules; this screen steps them, draws them, hands them the touches and keys, rebuilds the
 * level when the race asks for it and leaves for the menu through the overlay's exit.
 */
public class GameScreen extends com.LorvoLin.core.MultiTouchArea {

//#region Fields

  OrthographicCamera screenCamera;
  Session platform;
  SoundManager audio;
  ProfileStore recordStore;

  OrthographicCamera worldCamera;
  OrthographicCamera nearCamera;
  OrthographicCamera farCamera;
  OrthographicCamera groundCamera;
  CameraScroller stage;

  CollisionListener physics;
  ParticleEffects effects;
  EnemyGroups enemies;
  RaceController race;
  GameObjects objects;
  HudLayout hud;
  com.LorvoLin.RapidCarRush.PauseScreen overlay;
  LevelConfig levelConfig;
  SceneryManager scenery;
  DayNightScene dayNight;

  GameState shownState;
  Timer countdown;
  SpriteActor[] countdownDigits;

//#endregion

  public GameScreen(int myID, OrthographicCamera screenCamera, SoundManager soundManager, ProfileStore store, Session session, Action socialLinks) {
    super(2, 0.1f);
    this.screenCamera = screenCamera;
    this.audio = soundManager;
    this.recordStore = store;
    this.platform = session;
    // The HUD and the overlay are drawn in the fixed screen camera, the same one the touches are
    // unprojected with. The world and the parallax layers scroll their own cameras.
    this.batch.setProjectionMatrix(this.screenCamera.combined);
    initialize();
  }

  /**
   * GamePack (with HudPack) loads before anything reads its sprites. The race is created from the
   * profile and level index the menu left in GameApp, and the world is built before the HUD, the
   * overlay and the scenery, which all read the race or the player.
   */
  void initialize() {
    GamePack.load();

    // The world camera is 720 by 480, the same size as the three parallax cameras that joinPlayer
    // makes.
    worldCamera = CameraFactory.createCamera(720.0f, 480.0f);
    // Same follow settings as the scenery trackers: the player starts at (100, 280).
    stage = new CameraScroller(worldCamera, ScrollEdge.BOTH, 100, 280, 1.0f);
    stage.setBounds(880, 280, 0, 0);

    physics = new CollisionListener();
    effects = new ParticleEffects(stage, stage, 20);
    enemies = new EnemyGroups();
    race = new RaceController(GameApp.sharedSaveData, GameApp.selectedLevel, recordStore);
    // objects receives physics at construction and physics receives objects through setHandler
    // below, so the two are linked only after both exist.
    objects = new GameObjects(physics, stage, physics, enemies, effects, race, audio);
    physics.setHandler(objects);
    // loadLevel leaves the world paused while the bodies are built.
    physics.resume();

    hud = new HudLayout(race);
    overlay = new com.LorvoLin.RapidCarRush.PauseScreen(GameApp.sharedSaveData, race, 360, 240);
    levelConfig = new LevelConfig();
    joinPlayer();
    createCountdown();

    // populate has counted the level's coins, so the round starts with the right maximum.
    race.resetRound();
    race.beginWaiting();
    // null differs from every state, so the first followRace always runs onStateChanged.
    shownState = null;

    audio.playTrack(1);
  }

  /**
   * The HUD's speed bar shows the player's speed, and the scenery and the day/night sky follow
   * the player, so they are joined again to each new player: the scenery on cameras back at the
   * start, with the theme, sun angle and weather of the race's current level.
   */
  private void joinPlayer() {
    objects.getPlayer().setSpeedMeter(hud.getAnimator().getTween());
    int level = race.getLevelIndex();
    nearCamera = CameraFactory.createCamera(720.0f, 480.0f);
    farCamera = CameraFactory.createCamera(720.0f, 480.0f);
    groundCamera = CameraFactory.createCamera(720.0f, 480.0f);
    scenery = new SceneryManager(nearCamera, farCamera, objects.getPlayer());
    // The sky (sun, moon and stars) is drawn in the fixed screen camera; its tracker is never
    // stepped. Snow, rain and drifting stars are placed in the world around the car.
    dayNight = new DayNightScene(new CameraScroller(screenCamera, ScrollEdge.BOTH, 100, 280, 1.0f), groundCamera, stage, stage, objects.getPlayer());
    scenery.changeTheme(levelConfig.getTheme(level));
    scenery.setWeather(dayNight, levelConfig.getAngle(level), levelConfig.getWeather(level));
  }

  /**
   * One digit per second of the 3 s wait before the start: 3, 2, then 1.
   */
  private void createCountdown() {
    countdown = new Timer(3, false);
    countdownDigits = new SpriteActor[3];
    // Index 0 holds countdown1 and index 2 holds countdown3; reset() relies on this order when it
    // picks a digit from the time left.
    countdownDigits[0] = new SpriteActor(HudPack.countdown1, new Vector2(360, 240));
    countdownDigits[1] = new SpriteActor(HudPack.countdown2, new Vector2(360, 240));
    countdownDigits[2] = new SpriteActor(HudPack.countdown3, new Vector2(360, 240));
    for (SpriteActor digit : countdownDigits) {
      digit.setVisible2(true);
    }
  }

  /**
   * Acts once on each state the race enters: DESTROYOBJECTS clears the level, WAITFORCREATE builds
   * it again (the same level for a replay, the next one after NEXT), START hands the car to the
   * player, the end states stop the car, and the pause and result states show the overlay.
   */
  private void onStateChanged(GameState state) {
    if (state == GameState.DESTROYOBJECTS) {
      // The world objects, effects and enemies are cleared, and reset() skips drawing the world in
      // this state.
      objects.reset();
      effects.reset();
      enemies.reset();
    } else if (state == GameState.WAITFORCREATE) {
      objects.setPaused(true);
      physics.resume();
      joinPlayer();
      race.resetRound();
      // the countdown starts again with a new round, not when a pause returns to it
      countdown.reset();
    } else if (state == GameState.START) {
      // Outside the editor the countdown's end starts play as leaving the editor does: the car
      // gets its gravity and the race waits for the first tap.
      if (objects.isPlaying()) {
        objects.exitEdit();
      }
    } else if (state == GameState.LEVELFINISHED || state == GameState.GAMEOVER) {
      objects.endPlayerAction();
    }

    // This check runs for every new state, so leaving a pause or result state for any other state
    // hides the overlay.
    if (isOverlayState(state)) {
      overlay.activateWithTimer(1.0f);
      overlay.refreshValues();
      overlay.applyGhostTimes();
    } else if (overlay.isEnabled()) {
      overlay.deactivate();
    }
  }

  private boolean isOverlayState(GameState state) {
    return state == GameState.PAUSE || state == GameState.LEVELFINISHEDPAUSESCREEN || state == GameState.GAMEOVERPAUSESCREEN;
  }

  /**
   * Every pointer goes to the HUD, whose activated power-ups go to the world (its pause button
   * also resumes), and to the overlay while it is shown. The first pointer also goes to the
   * world's own touch path, which on desktop runs the editor and the drive keys. Releases are
   * handed on after all pointers, so a held accelerate is seen first.
   */
  private void pollTouches() {
    objects.clearAccelerate();
    for (int i = 0; i < capacity; i++) {
      int x = (int) transforms[i].x;
      int y = (int) transforms[i].y;
      // Positions are truncated to whole ints before they reach the HUD, the overlay and the
      // world.
      TouchPhase phase = touches[i].getPhase();

      hud.onTouch(x, y, phase);
      // The HUD's activated list is handed on after each pointer, so the world may receive it once
      // per pointer in the same frame.
      objects.handleActions(hud.getActivated());
      if (overlay.isEnabled()) {
        handleOverlayTouch(x, y, phase);
      }
      // Other pointers reach the world only through the HUD.
      if (i == 0) {
        objects.onTouch(x, y, phase);
      }
    }
    for (int i = 0; i < capacity; i++) {
      if (touches[i].getPhase() == TouchPhase.TOUCH_END) {
        objects.onTouchUp();
      }
    }
    // The HUD's pause and sound states are refreshed after all pointers, so they reflect any
    // change the touches made.
    hud.onPauseChanged(race);
    hud.onSoundChanged(audio);
  }

  /**
   * PLAY replays from a result (or resumes from the pause), NEXT goes on to the next unlocked
   * level, RATING opens the platform's rating page and EXIT returns to the menu.
   */
  private void handleOverlayTouch(int x, int y, TouchPhase state) {
    int area = overlay.findAreaAt(x, y, state);
    // findAreaAt is asked on every phase, but an action fires only on a release over an area; a
    // negative area means no area.
    if (state != TouchPhase.TOUCH_END || area < 0) {
      return;
    }
    // The click sound plays before the action, EXIT included.
    audio.playSound(3);
    if (area == UiElement.PLAY.getValue()) {
      race.togglePause();
    } else if (area == UiElement.NEXT.getValue()) {
      race.resumeFromPause();
    } else if (area == UiElement.RATING.getValue()) {
      platform.openRating();
    } else if (area == UiElement.EXIT.getValue()) {
      finishGame();
    }
  }

  /**
   * nextScreen 2 leads back to the menu. begin() then releases the race's packs.
   */
  void finishGame() {
    platform.endSession();
    this.nextScreen = 2;
    // isFinished returns active, so the screen reports itself finished from here on.
    this.active = true;
  }

  /**
   * The race moves a pass-through state on at its next update, so the state is followed both
   * after the race's update and after the touches, which may have changed it.
   */
  private void followRace() {
    GameState state = race.getState();
    // Comparing with shownState makes onStateChanged run once per state change, however many
    // frames the race stays in that state.
    if (state != shownState) {
      shownState = state;
      onStateChanged(state);
    }
  }

  @Override
  public void update(float delta) {
    race.update(delta);
    followRace();

    // The countdown advances only in this state, so time spent in any other state does not count
    // against it.
    if (shownState == GameState.WAITBEFORESTART) {
      countdown.update(delta);
    }
    // The world stands still under the overlay.
    if (!overlay.isEnabled()) {
      physics.step(delta);
      objects.update(delta);
      enemies.update(delta);
      effects.update(delta);
      scenery.update(delta);
    }
    // The HUD and the overlay keep updating while the world is stopped, so the overlay's buttons
    // still respond.
    hud.update(delta);
    overlay.update(delta);

    pollTouches();
    followRace();
  }

  @Override
  public void reset() {
    // Back to front: sky and parallax, the world, the weather in front of it, then the HUD,
    // the countdown and the overlay in the screen camera.
    batch.begin();
    // In DESTROYOBJECTS the world has just been cleared, so only the screen-camera layers are
    // drawn.
    if (shownState != GameState.DESTROYOBJECTS) {
      scenery.draw(batch);

      batch.setProjectionMatrix(stage.getProjectionMatrix());
      // The editor grid is drawn under the objects, and only while not playing.
      if (!objects.isPlaying()) {
        objects.drawEditorGrid(batch);
      }
      objects.render(batch);
      enemies.draw(batch);
      effects.draw(batch);

      batch.setProjectionMatrix(screenCamera.combined);
      dayNight.renderForeground(batch);
    }

    // The projection is set again here because the branch above is skipped in DESTROYOBJECTS.
    batch.setProjectionMatrix(screenCamera.combined);
    if (objects.isPlaying()) {
      hud.draw(batch);
    } else {
      objects.drawEditorHud(batch);
    }
    if (shownState == GameState.WAITBEFORESTART) {
      // 3 s left shows 3, under 2 s shows 2, under 1 s shows 1.
      int digit = Math.min((int) countdown.value, 2);
      // Example: a countdown value of 2.4 truncates to 2 and draws countdownDigits[2], countdown3,
      // while 0.7 truncates to 0 and draws countdown1. The min keeps a value of exactly 3.0 at
      // index 2, inside the array.
      countdownDigits[digit].drawScaled(batch);
    }
    // The overlay is drawn last, on top of the HUD and the countdown, and its draw is called
    // whether or not it is enabled.
    overlay.draw(batch);
    batch.end();
  }

  @Override
  public void select(int keycode) {
    objects.onKeyUp(keycode);
    // back and space work the HUD's pause button
    if (keycode == Input.Keys.BACK || keycode == Input.Keys.SPACE) {
      // A fresh one-item list is built on every such key press.
      List<PowerUp> pause = new ArrayList<PowerUp>();
      pause.add(PowerUp.PAUSE);
      objects.handleActions(pause);
    }
  }

  @Override
  public void deselect(int keycode) {
    objects.onKeyDown(keycode);
  }

  @Override
  public void stop() {

  }

  @Override
  public void begin() {
    // The race packs are released; IconPack stays loaded for the menu, as the menu keeps it for
    // the overlay.
    physics.destroyAll();
    enemies.dispose();
    scenery.release();
    dayNight.disposeTextures();
    PauseAssets.dispose();
    EditorPack.release();
    GamePack.unload(true);
    this.batch.dispose();
  }

  @Override
  public boolean isFinished() {
    return active;
  }

  @Override
  public void finish() {

  }

  @Override
  public void dispose() {

  }
}
