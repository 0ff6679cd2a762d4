// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): AdRequest and AdRequest.Builder.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
