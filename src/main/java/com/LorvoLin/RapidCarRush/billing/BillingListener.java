/*
 * Callbacks BillingManager uses to report the start and end of a purchase flow, changes to the
 * purchase list, and loaded SKU details.
 */
package com.LorvoLin.RapidCarRush.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface BillingListener {

    void onPurchaseStart();
    void onPurchaseEnd();
    void onPurchasesChanged(List<Purchase> purchases);
    void onSkuDetailsLoaded(List<SkuDetails> skuDetails);

}
