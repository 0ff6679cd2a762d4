/*
 * Exit button of a splash-screen dialog. It dismisses the dialog, then calls finishAffinity, which
 * finishes the splash activity and the activities below it in the task that share its affinity.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SplashActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class SplashExitClickListener implements View.OnClickListener {
	
	public final AlertDialog dialog;
	public final SplashActivity activity;
	
	public SplashExitClickListener(AlertDialog dialog, SplashActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	
	@Override
	public final void onClick(View v) {
		
		AppCompatDialog window = dialog;
	
	
		window.dismiss();
		activity.finishAffinity();
		
	}

}
