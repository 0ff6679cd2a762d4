// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): MediaContent (a native ad's media).
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
