package app.ui.listeners;

import android.media.MediaPlayer;

import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

/**
 * Frees tsPlayer once its playback ends.
 */
public final class JigsawCompletionListener2 implements MediaPlayer.OnCompletionListener {
	
	public final JigsawGameActivity activity;
	
	public JigsawCompletionListener2(JigsawGameActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onCompletion(MediaPlayer it) {
		JigsawGameActivity activity = this.activity;
	
		it.release();
		// Cleared after release so the field no longer points at a released player.
		activity.tsPlayer = null;
	}


}
