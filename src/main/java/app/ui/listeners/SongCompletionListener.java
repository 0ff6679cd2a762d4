/*
 * Releases the song quiz's correct-answer player once playback completes and clears correctPlayer,
 * so the activity never keeps a released player.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

public final class SongCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SongQuizActivity activity;

    public SongCompletionListener(SongQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        player.release();
        activity.correctPlayer = null;
    }
}
