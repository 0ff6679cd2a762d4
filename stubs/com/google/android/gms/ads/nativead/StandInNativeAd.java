// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): the native ad a load hands back
// (no such class in the SDK). Its headline, body and call to action are empty; it has no icon,
// price, store, rating or advertiser, and its media has no video.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public final class StandInNativeAd extends NativeAd {
    private final VideoController videoController = new VideoController();
    private final MediaContent mediaContent = () -> videoController;

    @Override
    public String getHeadline() {
        return "";
    }

    @Override
    public String getBody() {
        return "";
    }

    @Override
    public String getCallToAction() {
        return "";
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public String getAdvertiser() {
        return null;
    }

    @Override
    public MediaContent getMediaContent() {
        return mediaContent;
    }

    @Override
    public void destroy() {
    }
}
