/*
 * Frees the memory game's background MediaPlayer once it finishes and clears the activity's
 * backgroundSound field, so the activity no longer points at a released player.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MemoryGameMediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MemoryGameActivity memoryGameActivity;

    public MemoryGameMediaCompletionListener(MemoryGameActivity activity) {
        memoryGameActivity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(memoryGameActivity, "memoryGameActivity");
        mediaPlayer.release();
        memoryGameActivity.backgroundSound = null;
    }
}
