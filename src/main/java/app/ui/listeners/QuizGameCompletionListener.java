/*
 * Releases the finished player and clears the quiz activity's tickSoundPlayer, so the activity
 * holds no released player.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

public final class QuizGameCompletionListener implements MediaPlayer.OnCompletionListener {
	
	public final QuizGameActivity activity;
	
	public QuizGameCompletionListener(QuizGameActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onCompletion(MediaPlayer player) {
	
		player.release();
		activity.tickSoundPlayer = null;
	}
	
}
