/*
 * Wraps the Play Billing client so callers can buy in-app items, list owned purchases and load SKU
 * details, with results reported through a BillingListener. start builds the client and must run
 * before any other call. After that, every query or purchase goes through runWhenConnected, which
 * runs it at once or after connect succeeds. Purchases from the client or from queryPurchases pass
 * through onPurchasesUpdated and addPurchase, and only those whose signature verifies join the
 * shared purchases list handed to the listener. SKU details are cached in skuDetails and replaced
 * on each successful response.
 */
package com.LorvoLin.RapidCarRush.billing;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener, SkuDetailsResponseListener {
    private static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhizlQES14+z0eh1lWp0xCyQ9oxGRw5DS9Bb20oGu+NmcecQ43VCNFslDjaIjhDZbkCEnN6zbIR+Mh5Amdiic/effYg+p2RRdsQ0xfourdm8nc/Mljfs0XhokJ9krwRgrPMwOLOz2BkV0LrQ2G921e71LriTQ0mzKxmVXgqElz4U9HJGzPnLkQKyVvBSAqBvQrC3XNgyQB2/DKfowZkM7aaTxFftwPW9ZoFqp+0tHTO5gx+DQhanD53uqjplzrwbIMWTu679PxHXii1RUsnhCpCoQq7K5qfKXOyS1nZPt368k7bk6nRLuK3Ma+1aAknY4RghEXQxEOc4MN9EPpqsVwQIDAQAB";
    /**
     * Response code of the most recent setup attempt, written whatever the code, after onConnected
     * has already run.
     */
    int billingResponseCode;

    private BillingClient billingClient;
    private Context context;
    /**
     * Verified purchases; the same list instance is passed to the listener on every change, so a
     * listener that keeps it without copying sees later adds and clears.
     */
    private final List<Purchase> purchases = new ArrayList<>();
    BillingListener listener;
    private Activity activity;
    /**
     * Set by a successful setup and cleared on disconnect; while it is false, runWhenConnected
     * starts a new connection.
     */
    boolean connected = false;
    private List<SkuDetails> skuDetails = new ArrayList<>();

    /**
     * Does nothing unless the client exists and the code equals BillingResponse.OK. Otherwise it
     * reports the current list, empties it, and rebuilds it from res.b() through
     * onPurchasesUpdated, which notifies once per verified purchase: with two verified purchases
     * the listener gets the old list, then the list at size one, then at size two.
     */
    private void handlePurchaseResult(Purchase.PurchasesResult res) {
        if (billingClient != null) {
            final int code = res.a();
            if (code != BillingResponse.OK) {
                return;
            }

            listener.onPurchasesChanged(purchases);
            purchases.clear();
            onPurchasesUpdated(code, res.b());
        }
    }

    /**
     * A purchase whose signature fails is dropped without notifying the listener.
     */
    private void addPurchase(Purchase purchase) {
        if (!this.verifySignature(purchase.c(), purchase.g(), purchase.h())) {
            return;
        }
        this.purchases.add(purchase);
        this.listener.onPurchasesChanged(this.purchases);
    }

    /**
     * Throws a RuntimeException when the key contains the text CONSTRUCT_YOUR; otherwise the
     * answer comes from PurchaseVerifier.
     */
    private boolean verifySignature(String signedData, String signature, String nativeSignature) {
        String base64Key = BillingManager.publicKey;
        if (base64Key.contains("CONSTRUCT_YOUR")) {
            throw new RuntimeException("Please update your app's public key at: BASE_64_ENCODED_PUBLIC_KEY");
        } else {
            return PurchaseVerifier.verifyPurchase(signedData, base64Key, signature, nativeSignature);
        }
    }

    public BillingManager(BillingListener listener) {
        this.listener = listener;
    }

    // Runs the task right away when connected, otherwise once the connection is set up.
    private void runWhenConnected(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            connect(runnable);
        }
    }

    /**
     * Creates billingClient and registers this object for purchase updates, so it must precede
     * every other call; existing purchases are loaded once the first connection succeeds. Returns
     * this for chaining.
     */
    public BillingManager start(final Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.billingClient = BillingClient.newBuilder(context).setListener(this).build();
        connect(new Runnable() {
            @Override
            public void run() {
                queryPurchases();
            }
        });
        return this;
    }


    /**
     * Each call starts a new connection attempt. onConnected runs only when setup returns OK; on
     * any other code it never runs and the queued task is lost.
     */
    public BillingManager connect(final Runnable onConnected) {
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }

            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingResponse.OK) {
                    connected = true;
                    if (onConnected != null) {
                        onConnected.run();
                    }
                }
                billingResponseCode = responseCode;
            }
        });
        return this;
    }

    @Override
    public void onPurchasesUpdated(final int responseCode, @Nullable List<Purchase> purchases) {
        if (responseCode == BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                addPurchase(purchase);
            }
        } else if (responseCode == BillingResponse.USER_CANCELED) {
            return;
        } else if (responseCode == BillingResponse.ITEM_ALREADY_OWNED && purchases != null) {
            for (Purchase purchase : purchases) {
                addPurchase(purchase);
            }
        }

    }

    public void purchase(String sku) {
        // Fires before the connection check, so it is reported even when the connection never
        // comes up and no flow launches.
        listener.onPurchaseStart();
        launchBillingFlow(sku, BillingClient.SkuType.INAPP);
    }

    public void launchBillingFlow(final String sku, final String billingType) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {

                BillingFlowParams params = BillingFlowParams.newBuilder().a(sku).b(billingType).build();

                billingClient.launchBillingFlow(activity, params);
                // Fires as soon as the flow is launched; the outcome arrives later through
                // onPurchasesUpdated.
                listener.onPurchaseEnd();
            }
        });
    }

    public void querySkuDetails(String billingType, List<String> skuList) {
        // Passing this sends the results to onSkuDetailsResponse below, which caches them and
        // tells the listener.
        querySkuDetailsWithListener(billingType, skuList, this);
    }

    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        // Only an OK response replaces the cache; any other code keeps the previous details and
        // does not notify.
        if (responseCode == BillingResponse.OK) {
            skuDetails.clear();
            skuDetails.addAll(skuDetailsList);
            listener.onSkuDetailsLoaded(skuDetails);
        }

    }


    /**
     * The listener parameter hides the BillingListener field, so the response goes only to the
     * listener passed in.
     */
    public void querySkuDetailsWithListener(final String billingType, final List<String> skuList, final SkuDetailsResponseListener listener) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
                skuDetailsParams.setSkusList(skuList).setType(billingType);
                billingClient.querySkuDetailsAsync(skuDetailsParams.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int respons, List<SkuDetails> skuDetailsList) {

                        listener.onSkuDetailsResponse(respons, skuDetailsList);

                    }
                });
            }
        });
    }

    public void queryInAppSkus(List<String> skuList) {
        this.querySkuDetails(BillingClient.SkuType.INAPP, skuList);
    }

    public boolean isSubscriptionsSupported() {
        // billingClient is null until start has run.
        int code = billingClient.a(BillingClient.FeatureType.SUBSCRIPTIONS);
        return code == BillingResponse.OK;
    }

    /**
     * Reads in-app purchases; when subscriptions are supported and their query returns 0, the
     * subscription purchases are appended to the list from resultInapp.b() before everything goes
     * through handlePurchaseResult.
     */
    public void queryPurchases() {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                System.currentTimeMillis();
                Purchase.PurchasesResult resultInapp = billingClient.b(BillingClient.SkuType.INAPP);
                String resultCode;
                if (isSubscriptionsSupported()) {
                    Purchase.PurchasesResult resultSubscription = billingClient.b(BillingClient.SkuType.SUBS);
                    if (resultSubscription.a() == 0) {
                        // Subscriptions are merged into the in-app purchase list
                        List<Purchase> mergedPurchasesList = resultInapp.b();
                        mergedPurchasesList.addAll(resultSubscription.b());
                    }
                } else if (resultInapp.a() == 0) {
                    resultCode = resultInapp.a() + "";
                    Gdx.app.log("Crossword", "Skipped subscription purchases query since they are not supported" + resultCode);
                }

                handlePurchaseResult(resultInapp);
            }});
    }

    public List<SkuDetails> getSkuDetails() {
        // Returns the cached list itself, which each OK response clears and refills.
        return skuDetails;
    }

}
