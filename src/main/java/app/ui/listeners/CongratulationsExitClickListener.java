/*
 * Handles the exit button of a dialog on the congratulations screen. It closes the dialog,
 * finishes the activity and opens the game zone screen through Anko's activity starter with no
 * extras.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;
import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import kotlin.Pair;

public final class CongratulationsExitClickListener implements View.OnClickListener {
	
	public final AlertDialog dialog;
	public final CongratulationsActivity activity;
	
	public CongratulationsExitClickListener(AlertDialog dialog, CongratulationsActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	
	@Override
	public final void onClick(View v) {
		
		AppCompatDialog window = dialog;
	
	
		window.dismiss();
		// finish() only marks the activity to close, so the start call below still runs with it as
		// the context.
		activity.finish();
		org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, GameZoneActivity.class, new Pair[0]);
		
	}


}
