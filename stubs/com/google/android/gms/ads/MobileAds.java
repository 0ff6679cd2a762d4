// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): MobileAds.
// No ad service is reached, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
