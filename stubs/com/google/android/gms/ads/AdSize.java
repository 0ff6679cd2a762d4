// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): AdSize, with the two sizes the app asks for.
// The stand-in AdView shows nothing, so a size is only named here.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    public AdSize(int width, int height) {
    }
}
