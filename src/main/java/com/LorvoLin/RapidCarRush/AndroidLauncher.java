/*
 * Starts the game on Android: onCreate fixes the platform setting, builds GameApp with the
 * AndroidPlatform session and an action that opens the page address, turns on high-score
 * submission, and stacks the game view in a layout before ads and billing are wired in. The inner
 * AndroidPlatform is what the game calls back into; it turns those calls into banner and
 * interstitial actions on AdManager, progress and purchase dialogs on LoadingDialogs, a consent
 * question, and a no-ads purchase through BillingManager. All fields are set in onCreate, so
 * lifecycle callbacks and session calls rely on it having run.
 */
package com.LorvoLin.RapidCarRush;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.LorvoLin.RapidCarRush.billing.BillingListener;
import com.LorvoLin.RapidCarRush.billing.BillingManager;
import com.LorvoLin.ads.AdManager;
import com.LorvoLin.callbacks.Action;
import com.LorvoLin.common.Platform;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.config.HighScoreFlags;
import com.LorvoLin.interfaces.Session;
import com.LorvoLin.stubs.HighScoreServer;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.util.List;

/**
 * Android start: one RelativeLayout holds the game view and the banner AdManager adds, and
 * AndroidPlatform is the Android side of the platform.
 */
public class AndroidLauncher extends AndroidApplication {

	static final String TAG = "RapidCarRush";

	/** the in-app product the splash's no-ads button buys */
	static final String NO_ADS_SKU = "noads";

	/** the launcher's preference that holds the player's answer to the consent question */
	static final String CONSENT = "consent";

	AndroidPlatform platform;
	GameApp game;
	RelativeLayout layout;
	AdManager adManager;
	BillingManager billingManager;
	LoadingDialogs loadingDialogs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, so it is already in place when GameApp and the managers below are built.
		AppConfig.platform = Platform.ANDROID;

		platform = new AndroidPlatform();
		game = new GameApp(platform, new Action() {
			@Override
			public void onComplete() {
				// The game may run this on its GL thread; openPage posts the actual activity start
				// to the UI thread.
				openPage(GameConstants.FACEBOOK_PAGE_URL);
			}
		});
		game.leaderboardService = new HighScoreServer();
		// with a server to send to, ProfileStore hands it the player and the score
		HighScoreFlags.highScoreEnabled = true;

		layout = new RelativeLayout(this);
		// initializeForView returns the game view instead of making it the content view, which
		// lets it sit in layout next to what AdManager adds.
		View gameView = initializeForView(game, new AndroidApplicationConfiguration());
		layout.addView(gameView);
		setContentView(layout);

		adManager = new AdManager(game, this, layout, getApplication(), this, new Handler());
		adManager.loadInterstitial();
		adManager.refreshInterstitial();

		// start returns the manager itself, so the field holds the started instance.
		billingManager = new BillingManager(platform).start(this, this);
		loadingDialogs = new LoadingDialogs(this, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		adManager.onPauseAds();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adManager.onResumeAds();
	}

	@Override
	protected void onDestroy() {
		// Ads are torn down first, while the activity has not yet run its own teardown.
		adManager.onDestroy();
		super.onDestroy();
	}

	void openPage(final String address) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// ACTION_VIEW leaves the choice of app to the system: a web address opens a
				// browser, a market: address whichever app claims that scheme.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
			}
		});
	}

	/**
	 * The game calls it on the GL thread, so whatever touches views, dialogs or other activities is
	 * posted to the UI thread. It is also the billing listener of the no-ads purchase.
	 */
	class AndroidPlatform implements Session, BillingListener {

		/**
		 * Called at the end of every menu start as well as before the first-run progress, so it shows
		 * the menu's banner; the progress dialog opens in resetState.
		 */
		@Override
		public void startLoading() {
			// Called directly, not posted like the dialog calls below, so it runs on the caller's
			// thread.
			adManager.showBannerView();
		}

		@Override
		public void resetState() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadingDialogs.showProgressDialog();
				}
			});
		}

		@Override
		public void setProgress(final int progress) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// progress is captured per Runnable and runOnUiThread queues them in order, so
					// updates appear in the order they were set.
					loadingDialogs.setProgress(progress);
				}
			});
		}

		@Override
		public void finishLoading() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadingDialogs.dismissProgressDialog();
				}
			});
		}

		/**
		 * A screen was left: the interstitial shows, the next one loads, and AdManager counts the
		 * trigger.
		 */
		@Override
		public void endSession() {
			adManager.showInterstitial();
			adManager.refreshInterstitial();
			adManager.onAdTrigger();
		}

		@Override
		public void openGames() {
			openPage("market://search?q=pub:LorvoLin");
		}

		@Override
		public void openRating() {
			openPage("market://details?id=" + getPackageName());
		}

		/** The splash's consent bubble shows until the player has answered the question. */
		@Override
		public boolean isMenuAvailable() {
			// contains is true after either answer, so a stored decline hides the bubble as well.
			return !getPreferences(MODE_PRIVATE).contains(CONSENT);
		}

		/** Asks for consent; the answer, agree or decline, is kept in the launcher's preferences. */
		@Override
		public void openMenu() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// which is BUTTON_POSITIVE only for Agree, so the stored value is true
							// for agree and false for decline; closing the dialog without a button
							// stores nothing, so the question stays available.
							getPreferences(MODE_PRIVATE).edit()
									.putBoolean(CONSENT, which == DialogInterface.BUTTON_POSITIVE).apply();
						}
					};
					new AlertDialog.Builder(AndroidLauncher.this)
							.setTitle("Your consent")
							.setMessage("May the game show ads chosen for you?")
							.setPositiveButton("Agree", answer)
							.setNegativeButton("Decline", answer)
							.show();
				}
			});
		}

		/** The no-ads button is offered while ads show. */
		@Override
		public boolean isReplayAvailable() {
			return adManager.isAdReady();
		}

		@Override
		public void restartLevel() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Posted like the dialogs, so the purchase flow starts on the UI thread.
					billingManager.purchase(NO_ADS_SKU);
				}
			});
		}

		@Override
		public void onPurchaseStart() {
			// Not posted; the default dialog is shown on whatever thread the billing code calls
			// from.
			loadingDialogs.showDefaultDialog();
		}

		@Override
		public void onPurchaseEnd() {
			loadingDialogs.dismissDefaultDialog();
		}

		/** The list holds only purchases whose signature checked out. */
		@Override
		public void onPurchasesChanged(List<Purchase> purchases) {
			for (Purchase purchase : purchases) {
				// Any purchase whose c() equals NO_ADS_SKU turns ads off; several matches repeat
				// the same calls, and an empty list or one without a match changes nothing.
				if (NO_ADS_SKU.equals(purchase.c())) {
					adManager.hideBannerView();
					adManager.disableAds();
				}
			}
		}

		@Override
		public void onSkuDetailsLoaded(List<SkuDetails> skuDetails) {
			// the launcher asks for no product details
		}
	}
}

