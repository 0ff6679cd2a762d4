// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): VideoOptions and VideoOptions.Builder.
package com.google.android.gms.ads;

public final class VideoOptions {

    private VideoOptions(Builder builder) {
    }

    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
