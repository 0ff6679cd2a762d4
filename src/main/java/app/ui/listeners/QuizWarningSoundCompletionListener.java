/*
 * Completion callback for the quiz game's warningPlayer: the player that MediaPlayer reports as
 * finished is released, and the field is reset whatever player it holds.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

/**
 * Frees the warning player when it finishes and clears the field. Later code then sees null
 * instead of a released player.
 */
public final class QuizWarningSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final QuizGameActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.release();
        activity.warningPlayer = null;
    }

    public QuizWarningSoundCompletionListener(QuizGameActivity activity) {
        this.activity = activity;
    }
}
