// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): AdError, the base of LoadAdError.
// The app reads nothing of an error: it only hears that a load failed.
package com.google.android.gms.ads;

public class AdError {
    /**
     * Drops its arguments, which the SDK keeps.
     */
    public AdError(int code, String message, String domain) {
    }
}
