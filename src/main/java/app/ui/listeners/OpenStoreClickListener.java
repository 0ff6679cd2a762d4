package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SplashActivity;

import e.b.c.g_2;
import e.b.c.r_2;

/**
 * Sends the user to the app's Play Store page from a dialog button, using ACTION_VIEW on the
 * store's web URL.
 */
public final class OpenStoreClickListener implements View.OnClickListener {
	
	public final g_2 dialog;
	public final SplashActivity activity;
	
	public OpenStoreClickListener(g_2 dialog, SplashActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	
	@Override
	public final void onClick(View v) {
		
		r_2 window = dialog;
		SplashActivity activity = this.activity;
	
	
		// Dismissed first so the dialog does not stay attached to the activity once the store page
		// opens.
		window.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.jalnotra.knowledgebox"));
		activity.startActivity(intent);
  
	}


}
