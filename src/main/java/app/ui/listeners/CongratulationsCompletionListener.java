/*
 * Frees the congratulations screen's media player when playback ends and clears the activity's
 * reference, so the released player is not used again.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;

public final class CongratulationsCompletionListener implements MediaPlayer.OnCompletionListener {
	
	public final CongratulationsActivity activity;
	
	public CongratulationsCompletionListener(CongratulationsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCompletion(MediaPlayer player) {
	
		player.release();
		activity.mediaPlayer = null;
	}
	
}
