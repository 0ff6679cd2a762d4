package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SplashActivity;

import e.b.c.g_2;
import e.b.c.r_2;

public final class SplashUpdateClickListener implements View.OnClickListener {
	
	public final g_2 dialog;
	public final SplashActivity activity;
	
	public SplashUpdateClickListener(g_2 dialog, SplashActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	
	@Override
	public final void onClick(View v) {
		
		r_2 window = dialog;
		SplashActivity activity = this.activity;
	
		window.dismiss();
		// The version check always receives the fixed string "1.5.2", and runs after the dialog is
		// dismissed.
		activity.getViewModel().checkVersion("1.5.2");
		
	}

}
