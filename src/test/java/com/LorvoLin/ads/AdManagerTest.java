package com.LorvoLin.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import com.LorvoLin.callbacks.Stateful;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdView;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final List<String> logged = new ArrayList<>();
    private int starts;

    private final Stateful game = new Stateful() {
        @Override public void onStart() { starts++; }
        @Override public void onStop() { }
        @Override public void onReset() { }
    };

    @After
    public void tearDown() {
        Gdx.app = null;
    }

    private int adsLoaded() {
        shadowOf(getMainLooper()).idle();
        return (int) logged.stream().filter("GlobalAdListener:onAdLoaded"::equals).count();
    }

    @Test
    public void bannerAndInterstitialFollowTheCalls() {
        // records the tags AdManager logs, as the game's Gdx.app would print them
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[] {Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("log")) logged.add((String) args[0]);
                    return null;
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        AdManager ads = new AdManager(game, activity, container, activity.getApplication(), activity, new Handler());

        ads.loadInterstitial();
        assertEquals(1, container.getChildCount());
        AdView banner = (AdView) container.getChildAt(0);
        assertTrue(ads.isAdReady());
        assertEquals(1, adsLoaded());

        ads.hideBannerView();
        assertEquals(1, adsLoaded());
        assertEquals(View.GONE, banner.getVisibility());
        ads.showBannerView();
        assertEquals(1, adsLoaded());
        assertEquals(View.VISIBLE, banner.getVisibility());

        ads.onAdTrigger();
        assertEquals(1, adsLoaded());
        ads.onAdTrigger();
        assertEquals(2, adsLoaded());

        ads.refreshInterstitial();
        assertEquals(3, adsLoaded());
        ads.showInterstitial();
        adsLoaded();
        assertEquals(3, starts);
        assertTrue(ads.isInterstitialClosed());

        ads.hideBannerView();
        ads.showBannerView();
        adsLoaded();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
