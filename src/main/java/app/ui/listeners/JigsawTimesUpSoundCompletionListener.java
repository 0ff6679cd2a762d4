/*
 * Completion callback for the jigsaw game's tsPlayer: the player that reports completion is
 * released, then the activity's field is reset to null.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

/**
 * Frees tsPlayer once its playback ends.
 */
public final class JigsawTimesUpSoundCompletionListener implements MediaPlayer.OnCompletionListener {
	
	public final JigsawGameActivity activity;
	
	public JigsawTimesUpSoundCompletionListener(JigsawGameActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onCompletion(MediaPlayer player) {
	
		// The released player is the callback's argument, not the value held in tsPlayer.
		player.release();
		// Cleared after release so the field no longer points at a released player.
		activity.tsPlayer = null;
	}


}
