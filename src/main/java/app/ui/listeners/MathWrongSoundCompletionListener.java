/*
 * Completion callback that ties wrongSoundPlayer to a single playback, so the math quiz holds no
 * finished player afterwards.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;

/**
 * Releases wrongSoundPlayer when it finishes and drops the activity's reference to it.
 */
public final class MathWrongSoundCompletionListener implements MediaPlayer.OnCompletionListener {
	
	public final MathQuizActivity activity;
	
	public MathWrongSoundCompletionListener(MathQuizActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onCompletion(MediaPlayer player) {
	
		// The callback's own argument is released, and the field is cleared whatever player it
		// holds.
		player.release();
		// Nulled after release so the field does not point at a released player.
		activity.wrongSoundPlayer = null;
	}
	
}
