package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;
import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;

import e.b.c.g_2;
import e.b.c.r_2;
import kotlin.Pair;

public final class CongratulationsExitClickListener implements View.OnClickListener {
	
	public final g_2 dialog;
	public final CongratulationsActivity activity;
	
	public CongratulationsExitClickListener(g_2 dialog, CongratulationsActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	
	@Override
	public final void onClick(View v) {
		
		r_2 window = dialog;
		CongratulationsActivity activity = this.activity;
	
	
		// The dialog is dismissed before finish. finish only marks the activity for closing, so
		// the call below still runs.
		window.dismiss();
		activity.finish();
		q.a.a.c.a.a(activity, GameZoneActivity.class, new Pair[0]);
		
	}


}
