// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): nativead.NativeAdOptions and its Builder.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {

    private NativeAdOptions(Builder builder) {
    }

    public static final class Builder {
        /**
         * Drops the options; the SDK builder keeps them.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
