/*
 * Releases the jigsaw game's media player once playback completes and clears the activity's
 * mediaPlayer field, so the activity never keeps a released player.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

public final class JigsawCompletionListener implements MediaPlayer.OnCompletionListener {
    public final JigsawGameActivity activity;

    public JigsawCompletionListener(JigsawGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        player.release();
        activity.mediaPlayer = null;
    }
}
