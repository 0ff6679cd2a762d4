/*
 * When playback completes, releases the finished player and clears activity.tickPlayer, so the
 * activity no longer holds a released MediaPlayer.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

public final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    private final SongQuizActivity activity;

    public ReleaseOnCompletionListener(SongQuizActivity songQuizActivity) {
        activity = songQuizActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        player.release();
        activity.tickPlayer = null;
    }
}
