// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): VideoController and VideoController.VideoLifecycleCallbacks.
// The stand-in ads carry no video, so hasVideoContent() is false and no callback is run.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks videoLifecycleCallbacks;

    public VideoController() {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        videoLifecycleCallbacks = callbacks;
    }

    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        return videoLifecycleCallbacks;
    }

    /**
     * The SDK's callbacks also include onVideoStart, onVideoPlay, onVideoPause and onVideoMute.
     */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
