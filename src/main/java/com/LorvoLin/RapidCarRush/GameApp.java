/*
 * Runs the libGDX application loop for the racing game. create() builds a 720 by 480 camera, the
 * profile and sound objects and a splash screen, and registers this object as the input processor.
 * Each render() call takes the frame delta, draws the current MultiTouchArea and then updates it.
 * When that screen reports it is finished, its getNextScreen code either picks the replacement or
 * ends the app through exitGame. exitGame disposes the shared static asset holders and stops
 * further updates. Key events reach the screen only after create() has run, and touch, mouse and
 * scroll handlers all return false.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.callbacks.Action;
import com.LorvoLin.callbacks.DataStore;
import com.LorvoLin.callbacks.LongListLoader;
import com.LorvoLin.callbacks.Notifier;
import com.LorvoLin.callbacks.Stateful;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.core.CameraFactory;
import com.LorvoLin.core.MultiTouchArea;
import com.LorvoLin.core.TouchTracker;
import com.LorvoLin.interfaces.Session;
import com.LorvoLin.gameplay.GameScreen;
import com.LorvoLin.gameplay.MenuScreen;
import com.LorvoLin.gameplay.SplashScreen;
import com.LorvoLin.assets.BackgroundManager;
import com.LorvoLin.assets.DaySky;
import com.LorvoLin.assets.DialogPack;
import com.LorvoLin.assets.EditorPack;
import com.LorvoLin.assets.GamePack;
import com.LorvoLin.assets.HudPack;
import com.LorvoLin.assets.IconPack;
import com.LorvoLin.assets.LevelSelectAssets;
import com.LorvoLin.assets.PauseAssets;
import com.LorvoLin.assets.Splash2Assets;
import com.LorvoLin.assets.SplashBackAssets;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;

public class GameApp implements Stateful, ApplicationListener, InputProcessor {

	/**
	 * Codes a finished screen returns from getNextScreen. updateFrame has cases for NEXT_NONE,
	 * NEXT_RACE and NEXT_RESULTS only, so any other code keeps the finished screen as the current
	 * one.
	 */
	public static final int NEXT_NONE = 0;
	public static final int NEXT_MENU = 1;
	public static final int NEXT_RACE = 2;
	public static final int NEXT_RESULTS = 3;
	public static final int NEXT_PAUSE = 4;

	public static int selectedLevel;
	public static SaveData sharedSaveData;

	/**
	 * The one screen that gets rendering, updates, key events and the lifecycle calls. It stays
	 * null until create() runs, which is why drawing and the key handlers check initialized first.
	 */
	MultiTouchArea currentScreen;
	
	/** the camera **/
	com.badlogic.gdx.graphics.OrthographicCamera camera;

	TouchTracker touchTracker;
	
	ProfileStore profileStore;
	SoundManager soundManager;
	DataStore leaderboardService;
	Notifier notifier;
	LongListLoader longListLoader;
	
	/**
	 * Set last in create(), after currentScreen exists. It keeps create() from running twice and
	 * gates drawing and key forwarding.
	 */
	boolean initialized = false;
	
	Session platformInfo;

	Action socialLinks;
	
	ArrayList<Long> timestamps;
	
	/**
	 * Set by exitGame. Once true, updateFrame returns at once, so no screen is updated or switched
	 * again.
	 */
	boolean finished;
	
	public GameApp(Session platformInfo, Action socialLinks) {
		this.platformInfo = platformInfo;
		this.socialLinks = socialLinks;
		timestamps = new ArrayList<Long>();

		finished = false;
	}

	// scales along the wider axis relative to a 3:2 aspect ratio
	private void updateViewport() {
		float viewWidth = Gdx.graphics.getWidth();
		float viewHeight = Gdx.graphics.getHeight();
		
		float aspectRatio = viewWidth / viewHeight;
		
		// Only one factor is written per call, and the other keeps its earlier value. A 1920 by
		// 1080 view gives 1.778 / 1.5 = 1.185 for scaleX, while 1024 by 768 gives 0.75 * 1.5 = 1.125
		// for scaleY.
		if(aspectRatio >= 1.5f) {
			AppConfig.scaleX = aspectRatio;
			AppConfig.scaleX = (AppConfig.scaleX / 1.5f); 
		} else {
			AppConfig.scaleY = viewHeight / viewWidth;
			AppConfig.scaleY = (AppConfig.scaleY * 1.5f);
		}
	}
	
	@Override
	public void onStart() {
		currentScreen.finish();
	}

	/**
	 * Drawing comes before updating, so each frame shows the state left by the previous update.
	 */
	public void step(float delta) {
		// draw the current screen
		drawFrame(delta);

		// update the current screen
		updateFrame(delta);
	}


	@Override
	public void resize(int x, int y) {
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// keyDown forwards the keycode to the screen's deselect and keyUp forwards it to select,
		// so select runs when the key is released.
		if(initialized) {
			currentScreen.deselect(keycode);
		}
		
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int button) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public void onStop() {
		currentScreen.dispose();
	}

	public void drawFrame(float delta) {
		// Nothing is drawn before create() has built the camera and first screen, or while the screen's
		// active flag is set.
		if (initialized && !currentScreen.active) {
			currentScreen.render(camera, delta);
		}
	}

	@Override
	public boolean keyUp(int keycode) {
		if(initialized) {
			currentScreen.select(keycode);
		}
		
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	
	@Override
	public void onReset() {
		currentScreen.suspend();
	}

	public void updateFrame(float delta) {
		if(finished) {return;}
		
		if (currentScreen.isFinished()) {
			// switch to the screen the finished one asks for
			int nextScreen = currentScreen.getNextScreen();

			// begin() is called on the outgoing screen before it is replaced, and also when the
			// code leads to exiting.
			currentScreen.begin();

			switch (nextScreen) {
			case NEXT_NONE:
				// Code 0 ends the application.
				exitGame();
				break;

			case NEXT_RACE:
				currentScreen = new MenuScreen(0, camera, soundManager, profileStore, platformInfo, socialLinks);
				break;

			case NEXT_RESULTS:
				currentScreen = new GameScreen(0, camera, soundManager, profileStore, platformInfo, socialLinks);
				break;
			}
		} else {
			// update and then reset run on the current screen on every frame in which it is not
			// finished.
			currentScreen.update(delta);
			
			currentScreen.reset();
		}
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
	public ProfileStore getProfileStore() {
		return profileStore;
	}

	@Override
	public void create() {
		// A repeated create() does nothing, so the camera, stores and first screen are built only
		// once.
		if (!initialized) {
			// The camera uses a fixed 720 by 480 world, the 3:2 ratio that updateViewport compares
			// the real screen against.
			camera = CameraFactory.createCamera(720.0f, 480.0f);
			camera.update();
			
			profileStore = new ProfileStore(leaderboardService);
			soundManager = new SoundManager(profileStore);

			// Catching the back key makes it arrive at keyDown and keyUp as an ordinary key event
			// instead of closing the app.
			Gdx.input.setCatchBackKey(true);
			Gdx.input.setInputProcessor(this);

			selectedLevel = NEXT_RESULTS;
						
			// updateViewport runs only here. resize() is empty, so the scale factors are not
			// recomputed after a size change.
			updateViewport();
			
			currentScreen = new SplashScreen(0, camera, soundManager, profileStore, platformInfo, socialLinks);

			initialized = true;
		}
	}

	@Override
	public void dispose() {
		// Releases the static asset holders shared across screens, then the sounds. exitGame calls
		// this as well as the libGDX lifecycle.
		BackgroundManager.release();
		DaySky.release();
		DialogPack.release();
		EditorPack.release();
		GamePack.unload(true);
		HudPack.unload();
		IconPack.unload();

		LevelSelectAssets.dispose();
		PauseAssets.dispose();
		SplashBackAssets.dispose();
		Splash2Assets.dispose();
		
		soundManager.disposeAll();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render() {
		// getDeltaTime gives the seconds since the last frame, passed unchanged to both drawing
		// and updating.
		float delta = Gdx.graphics.getDeltaTime();
		step(delta);
	}

	@Override
	public void resume() {
		
	}
	
	public void exitGame() {
		// dispose runs before finished is set, and Gdx.app.exit then asks the platform to end the
		// application.
		dispose();
		finished = true;
		Gdx.app.exit();
	}

}
