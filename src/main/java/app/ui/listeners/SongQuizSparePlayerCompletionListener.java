/*
 * Completion callback for the song quiz's spareMediaPlayer, freeing a player once it has finished
 * so the activity keeps no released instance.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SongQuizSparePlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SongQuizActivity activity;

    public SongQuizSparePlayerCompletionListener(SongQuizActivity songQuizActivity) {
        this.activity = songQuizActivity;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Throws if activity is null, before the player is released.
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Releases the player when playback completes. The spareMediaPlayer field is cleared even
        // if it holds a different player from the one that completed.
        mediaPlayer.release();
        activity.spareMediaPlayer = null;
    }
}
