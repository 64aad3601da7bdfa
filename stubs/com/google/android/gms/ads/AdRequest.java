// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads): the ad asked for. There
// is no service to send it to, so the devices named to get test ads are not kept.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
