/*
 * A shared singleton completion listener that releases each MediaPlayer as soon as its playback
 * finishes.
 */
package app.ui.listeners;

import android.media.MediaPlayer;


public final class MediaReleaseListener implements MediaPlayer.OnCompletionListener {
    public static final MediaReleaseListener INSTANCE = new MediaReleaseListener();

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
