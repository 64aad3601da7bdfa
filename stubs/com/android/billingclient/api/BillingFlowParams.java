// Stand-in for Google Play Billing's BillingFlowParams (com.android.billingclient.api): what to buy.
// The stand-in store sells nothing, so the product and its type are not kept.
package com.android.billingclient.api;

public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /** setSku */
        public Builder a(String sku) {
            return this;
        }

        /** setType */
        public Builder b(String type) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
