// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api), which can't be
// had here. There is no store behind it: it answers as for a player who has bought nothing, on the
// main thread as the service does. Only a test's own call (deliverPurchases) hands in a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * build() works without a listener here and keeps this client for deliverPurchases,
         * whereas the library's build() throws IllegalArgumentException when no listener was set.
         */
        public BillingClient build() {
            latest = new BillingClient(listener);
            return latest;
        }
    }

    private static BillingClient latest;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // Always reports OK and never calls onBillingServiceDisconnected, whereas the library
        // reports an error code when billing cannot be set up.
        main.post(() -> stateListener.onBillingSetupFinished(BillingResponse.OK));
    }

    /** Nothing can be bought here: the flow ends at once with the item unavailable. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> listener.onPurchasesUpdated(BillingResponse.ITEM_UNAVAILABLE, null));
        return BillingResponse.ITEM_UNAVAILABLE;
    }

    /** The store lists no products. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener skuListener) {
        main.post(() -> skuListener.onSkuDetailsResponse(BillingResponse.OK, new ArrayList<SkuDetails>()));
    }

    /** isFeatureSupported: every feature asked for is supported. */
    public int a(String featureType) {
        return BillingResponse.OK;
    }

    /** queryPurchases: the player owns nothing of either type. */
    public Purchase.PurchasesResult b(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<Purchase>());
    }

    /** For tests only: hands purchases to the listener of the last client built, as the store would. */
    public static void deliverPurchases(int responseCode, List<Purchase> purchases) {
        latest.listener.onPurchasesUpdated(responseCode, purchases);
    }
}
