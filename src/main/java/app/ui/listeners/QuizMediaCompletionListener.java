/*
 * Frees a MediaPlayer when it finishes playing and clears the quiz activity's correctPlayer field,
 * so the field no longer refers to a released player.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Releases the quiz game's sound player once it has finished playing.
 */
public final class QuizMediaCompletionListener implements MediaPlayer.OnCompletionListener {

    public final QuizGameActivity activity;

    public QuizMediaCompletionListener(QuizGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The player passed in is the one released, and the field is nulled whichever player it
        // held.
        mediaPlayer.release();
        activity.correctPlayer = null;
    }
}
