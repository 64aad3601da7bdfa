/*
 * main sets the platform and the level folder, then runs GameApp in an LWJGL3 window with a
 * DesktopPlatform session and an action that gives the page address to Gdx.net.openURI. The
 * anonymous Lwjgl3Application subclass hands the backend a NamePromptInput in place of the default
 * input, so a text prompt is asked on the Swing event thread and its answer comes back on the
 * game's render thread.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.callbacks.Action;
import com.LorvoLin.common.Platform;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.interfaces.Session;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Desktop start: a 720 by 480 window running GameApp. The desktop has no ads, no consent and no
 * store, so its platform side only logs what Android would show, and the page link opens the
 * page address in the browser. The name prompt of the first start is a dialog.
 */
public class DesktopLauncher {

	static final String TAG = "RapidCarRush";

	public static void main(String[] args) {
		AppConfig.platform = Platform.DESKTOP;
		// The editor saves where the races read: the shipped level folder when started from the
		// project folder, or the folder given with -DlevelDir=... (ending with a separator).
		AppConfig.levelDir = System.getProperty("levelDir", "src/main/assets/leveldata/");

		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("RapidCarRush");
		// The same 720 by 480 that AppConfig's scale is measured against.
		config.setWindowedMode(720, 480);
		config.setForegroundFPS(60);

		// The Lwjgl3Application constructor runs the game loop itself, so main returns only after
		// the window closes.
		new Lwjgl3Application(new GameApp(new DesktopPlatform(), new Action() {
			@Override
			public void onComplete() {
				Gdx.net.openURI(GameConstants.FACEBOOK_PAGE_URL);
			}
		}), config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				// The backend calls this when it sets up the window's input, so every text prompt
				// goes through NamePromptInput.
				return new NamePromptInput(window);
			}
		};
	}

	/**
	 * The LWJGL3 backend answers Gdx.input.getTextInput with canceled() at once, so the menu's
	 * "Enter Name" prompt never shows. This asks in a dialog instead and hands the answer back on
	 * the game's thread.
	 */
	static class NamePromptInput extends DefaultLwjgl3Input {

		NamePromptInput(Lwjgl3Window window) {
			super(window);
		}

		@Override
		public void getTextInput(final TextInputListener listener, final String title, final String text, String hint, OnscreenKeyboardType type) {
			// The dialog blocks until answered, so it runs on the Swing event thread and the
			// render loop keeps going meanwhile.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// text is the dialog's starting value; hint and type are not used. Cancel or
					// closing the dialog returns null.
					final String input = JOptionPane.showInputDialog(null, title, text);
					// Posted back so the listener runs on the render thread with the rest of the
					// game: null becomes canceled(), any other answer is passed to input.
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							if (input == null) {
								listener.canceled();
							} else {
								listener.input(input);
							}
						}
					});
				}
			});
		}
	}

	/**
	 * The desktop side of the platform: loading progress goes to the log, and the buttons that need
	 * a store, ads or consent are never offered.
	 */
	static class DesktopPlatform implements Session {

		@Override
		public void startLoading() {
			Gdx.app.log(TAG, "loading");
		}

		@Override
		public void resetState() {
			Gdx.app.log(TAG, "loading 0%");
		}

		@Override
		public void setProgress(int progress) {
			Gdx.app.log(TAG, "loading " + progress + "%");
		}

		@Override
		public void finishLoading() {
			Gdx.app.log(TAG, "loaded");
		}

		@Override
		public void endSession() {
			// Android shows an ad here; the desktop has none.
			Gdx.app.log(TAG, "screen left");
		}

		@Override
		public void openRating() {
			Gdx.app.log(TAG, "rating needs a store; the desktop has none");
		}

		@Override
		public void openGames() {
			Gdx.app.log(TAG, "more games needs a store; the desktop has none");
		}

		@Override
		public boolean isMenuAvailable() {
			// no consent to ask on the desktop
			return false;
		}

		@Override
		public void openMenu() {
			Gdx.app.log(TAG, "no consent form on the desktop");
		}

		@Override
		public boolean isReplayAvailable() {
			// no ads to remove, so no purchase to offer
			return false;
		}

		@Override
		public void restartLevel() {
			Gdx.app.log(TAG, "no purchases on the desktop");
		}
	}
}
