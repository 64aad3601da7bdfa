// Stand-in for Google Play Billing's Purchase (com.android.billingclient.api): a purchase as the
// store signed it. The stand-in store makes none; a test builds one and hands it in.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final String sku;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.sku = new JSONObject(originalJson).optString("productId");
    }

    /** getSku */
    public String c() {
        return sku;
    }

    /** getOriginalJson: the purchase data the store signed */
    public String g() {
        return originalJson;
    }

    /** getSignature: the store's signature of g(), Base64 */
    public String h() {
        return signature;
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchases;

        public PurchasesResult(int responseCode, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        /** getResponseCode */
        public int a() {
            return responseCode;
        }

        /** getPurchasesList */
        public List<Purchase> b() {
            return purchases;
        }
    }
}
