/*
 * Update button of a splash-screen dialog. It dismisses the dialog first, then calls the splash
 * view model's versionUpdate with the fixed string "1.5.2", so the value sent does not come from
 * the installed build.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SplashActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class SplashUpdateClickListener implements View.OnClickListener {
	
	public final AlertDialog dialog;
	public final SplashActivity activity;
	
	public SplashUpdateClickListener(AlertDialog dialog, SplashActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	
	@Override
	public final void onClick(View v) {
		
		AppCompatDialog window = dialog;
	
		window.dismiss();
		activity.getViewModel().versionUpdate("1.5.2");
		
	}

}
