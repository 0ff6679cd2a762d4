/*
 * Releases a finished correct-answer sound player and clears the activity's correctSoundPlayer
 * reference, so the activity no longer holds the released player.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MathQuizCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MathQuizActivity activity;

    public MathQuizCompletionListener(MathQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        mediaPlayer.release();
        activity.correctSoundPlayer = null;
    }
}
