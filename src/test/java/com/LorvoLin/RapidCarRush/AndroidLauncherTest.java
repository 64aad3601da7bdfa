/*
 * Starts the real launcher activity under Robolectric and checks what its platform object does on
 * Android: the layout, the progress dialog, store and page intents, purchases, ads and the consent
 * question. Platform calls only post work, so each test idles the main looper before it asserts.
 * Tests that need the game itself first call startGame, then drive it with runFor and tap, which
 * alternate looper time and rendered frames. tearDown clears the high-score static that the
 * Android start sets, so later tests start with it off.
 */
package com.LorvoLin.RapidCarRush;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.common.Platform;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.config.HighScoreFlags;
import com.LorvoLin.stubs.HighScoreServer;
import com.LorvoLin.testing.HeadlessGame;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.google.android.gms.ads.AdView;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import javax.microedition.khronos.opengles.GL10;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * AndroidLauncher started as the phone starts it. The game calls its platform on the GL thread;
 * here the test makes those calls, or steps that thread's frames so the game makes them, and the
 * main looper then runs what they posted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

    /**
     * A purchase record for the no-ads product, shared by both purchase tests.
     */
    static final String NO_ADS = "{\"productId\":\"noads\",\"purchaseToken\":\"token\"}";

    AndroidLauncher launcher;
    AndroidLauncher.AndroidPlatform platform;

    @Before
    public void setUp() {
        // setup() takes the activity through its full start. Idling then runs whatever that start
        // posted to the main looper.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        platform = launcher.platform;
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // the Android start switches high scores on; the desktop start leaves this static off
        HighScoreFlags.highScoreEnabled = false;
    }

    AdView banner() {
        // The banner is the layout's second child, and index 0 is the game view, as the first test
        // checks.
        return (AdView) launcher.layout.getChildAt(1);
    }

    /**
     * What libGDX's GL thread does once the game view has its 720 by 480 surface: the GL (one that
     * answers zero, as the headless tests use), then the game's create().
     */
    void startGame() {
        AndroidGraphics graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.setGL20(HeadlessGame.gl());
        // Every GL10 method on the proxy returns null, so the surface change needs no real
        // context.
        graphics.onSurfaceChanged((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[] {GL10.class}, (proxy, method, args) -> null), 720, 480);
    }

    /** Frames 1/60 s apart: each runs what was posted to the game, its input, then render(). */
    void runFor(float seconds) {
        // The frame count is seconds divided by FRAME, so about 18 frames for 0.3 s.
        for (float t = 0; t < seconds; t += HeadlessGame.FRAME) {
            // Moves the main looper's clock on by about one frame (17 ms rounds 1/60 s up), so
            // posts due by then run before the frame.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(17));
            ((AndroidGraphics) launcher.getGraphics()).onDrawFrame(null);
        }
    }

    // a finger on the game view, pressed and lifted at a point of the 720 by 480 screen (y up)
    void tap(float x, float y) {
        View gameView = launcher.layout.getChildAt(0);
        // Android touch y grows downward from the top, so 480 - y converts the game's y-up point:
        // tap(60, 300) lands at y 180.
        gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 480 - y, 0));
        // One frame passes between down and up, so the game sees the press before the release.
        runFor(HeadlessGame.FRAME);
        gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 480 - y, 0));
        runFor(0.1f);
    }

    @Test
    public void startsWithTheGameViewAndTheBanner() {
        // The launcher's start sets this static platform value.
        assertEquals(Platform.ANDROID, AppConfig.platform);
        ViewGroup content = launcher.findViewById(android.R.id.content);
        assertEquals(launcher.layout, content.getChildAt(0));
        assertEquals(2, launcher.layout.getChildCount());
        assertTrue(launcher.layout.getChildAt(0) instanceof GLSurfaceView20);
        RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) banner().getLayoutParams();
        // The banner is pinned to the top-right corner.
        assertEquals(RelativeLayout.TRUE, place.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, place.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(View.VISIBLE, banner().getVisibility());
        // the splash offers the no-ads purchase while ads show
        assertTrue(platform.isReplayAvailable());
    }

    @Test
    public void firstRunLoadingShowsAndClosesTheProgressDialog() {
        // The store reports to the game's own leaderboard service.
        ProfileStore store = new ProfileStore(launcher.game.leaderboardService);
        SaveData profile = new SaveData(store, "Ann", "1700000000000", 5, 10);

        // the order of MenuScreen's first-run profile creation
        platform.startLoading();
        platform.resetState();
        platform.setProgress(10);
        platform.setProgress(20);
        // Saving reports its progress through the platform, within the 20 to 80 range given here.
        store.saveProfileAt(profile, platform, 20, 80);
        // The dialog updates are posted, so they show only after the looper runs.
        shadowOf(getMainLooper()).idle();

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("First Time Loading... 77% Done",
                ((TextView) progress.findViewById(R.id.dialogMessage)).getText().toString());

        // Reaching 100 and finishing must close the same dialog that the first run opened.
        platform.setProgress(100);
        platform.finishLoading();
        shadowOf(getMainLooper()).idle();
        assertFalse(progress.isShowing());
    }

    @Test
    public void ratingOpensTheStorePage() {
        platform.openRating();
        shadowOf(getMainLooper()).idle();

        // openRating posts the start of a view intent, and idling the looper lets it run.
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.LorvoLin.RapidCarRush", store.getDataString());
    }

    @Test
    public void moreGamesAndThePageLinkOpenTheirPages() {
        platform.openGames();
        shadowOf(getMainLooper()).idle();
        assertEquals("market://search?q=pub:LorvoLin", shadowOf(launcher).getNextStartedActivity().getDataString());

        // The page link goes out through the same started-activity path as the store links.
        launcher.game.socialLinks.onComplete();
        shadowOf(getMainLooper()).idle();
        assertEquals(GameConstants.FACEBOOK_PAGE_URL, shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void purchaseWithoutValidSignatureIsDroppedAndAdsStay() throws Exception {
        // the splash's no-ads button: the stand-in store has nothing to sell
        platform.restartLevel();
        shadowOf(getMainLooper()).idle();

        // Both purchases are delivered with an OK result but carry signatures the test expects to
        // fail, so neither may switch ads off.
        String forged = Base64.getEncoder().encodeToString(new byte[256]);
        BillingClient.deliverPurchases(BillingClient.BillingResponse.OK,
                Arrays.asList(new Purchase(NO_ADS, forged), new Purchase(NO_ADS, "")));
        shadowOf(getMainLooper()).idle();

        assertEquals(View.VISIBLE, banner().getVisibility());
        assertTrue(platform.isReplayAvailable());
        // The purchase flow must leave no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void verifiedNoAdsPurchaseTurnsAdsOff() throws Exception {
        // as BillingManager reports a purchase whose signature checked out
        platform.onPurchasesChanged(Arrays.asList(new Purchase(NO_ADS, "signature")));
        shadowOf(getMainLooper()).idle();

        // Only this verified purchase hides the banner and withdraws the no-ads offer.
        assertEquals(View.GONE, banner().getVisibility());
        assertFalse(platform.isReplayAvailable());
    }

    @Test
    public void playOnTheSplashShowsTheInterstitial() {
        startGame();
        // 0.3 s lets the splash pass its loading image so that the play button can be tapped.
        runFor(0.3f);
        assertFalse(launcher.adManager.isInterstitialClosed());

        // Tapping play is what shows the interstitial.
        tap(520, 240);
        // the stand-in's ad opens and closes as soon as it shows
        assertTrue(launcher.adManager.isInterstitialClosed());
    }

    @Test
    public void loadingTheBannerAgainMakesNoSecondBanner() {
        // Loading the banner again and loading the interstitial must leave exactly the game view
        // and the one banner in the layout.
        launcher.adManager.loadBanner();
        launcher.adManager.loadInterstitial();
        assertEquals(2, launcher.layout.getChildCount());
    }

    @Test
    public void consentBubbleAsksOnceAndTheAnswerIsKept() {
        startGame();
        runFor(0.3f);
        // the bubble stands left of the play button
        tap(60, 300);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(question.isShowing());

        // Answering with the negative button must close the question.
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(question.isShowing());
        // the bubble is gone: a tap where it stood asks nothing
        tap(60, 300);
        // The latest dialog is still the first one, so no new question was opened.
        assertEquals(question, ShadowAlertDialog.getLatestAlertDialog());

        // A fresh activity reads the kept answer, and isMenuAvailable then reports false.
        AndroidLauncher restarted = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertFalse(restarted.platform.isMenuAvailable());
    }

    @Test
    public void firstRunWithANamePutsThePlayerOnTheHighScoreServer() {
        HighScoreServer server = (HighScoreServer) launcher.game.leaderboardService;
        startGame();
        runFor(0.3f);
        // Play on the splash, then time for the menu to open its name prompt.
        tap(520, 240);
        runFor(0.1f);

        // the menu asks for a name
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText("Ann");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runFor(0.1f);

        // ProfileStore sends the new player's user name with its total score
        String player = GameApp.sharedSaveData.getUsername();
        // The stored user name begins with the typed name, and the code may add more after it.
        assertTrue(player.startsWith("Ann"));
        assertTrue(server.checkPair(player, player));
    }
}
