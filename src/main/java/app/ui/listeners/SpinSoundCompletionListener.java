/*
 * Releases a sound player once its playback completes and clears the lucky wheel activity's
 * mediaPlayer field.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SpinSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final LuckyWheelActivity activity;

    public SpinSoundCompletionListener(LuckyWheelActivity activity) {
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
