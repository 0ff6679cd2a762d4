/*
 * Completion callback for the math quiz's timesUpSoundPlayer: the finished player is released and
 * the activity field is then cleared.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MathTimesUpSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MathQuizActivity activity;

    public MathTimesUpSoundCompletionListener(MathQuizActivity mathQuizActivity) {
        this.activity = mathQuizActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Throws if activity is null, before the player is released.
        Intrinsics.checkNotNullParameter(activity, "activity");
        mediaPlayer.release();
        activity.timesUpSoundPlayer = null;
    }
}
