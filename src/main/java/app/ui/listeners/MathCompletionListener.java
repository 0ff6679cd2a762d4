/*
 * Releases the math quiz's warning sound player once playback completes and clears
 * warningSoundPlayer, so the activity never keeps a released player.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;

public final class MathCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MathQuizActivity activity;

    public MathCompletionListener(MathQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        player.release();
        activity.warningSoundPlayer = null;
    }
}
