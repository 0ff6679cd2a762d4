/*
 * Releases a sound player once its playback completes and clears the congratulation activity's
 * mediaPlayer field.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CongratSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final CongratQuizActivity activity;

    public CongratSoundCompletionListener(CongratQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        mediaPlayer.release();
        // Clearing the field means the activity no longer refers to a player that has already been
        // released.
        activity.mediaPlayer = null;
    }
}
