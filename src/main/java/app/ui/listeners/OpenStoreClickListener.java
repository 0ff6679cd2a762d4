/*
 * Closes the splash dialog and opens the app's store listing with an ACTION_VIEW intent. It does
 * not finish the splash activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SplashActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class OpenStoreClickListener implements View.OnClickListener {
	
	public final AlertDialog dialog;
	public final SplashActivity activity;
	
	public OpenStoreClickListener(AlertDialog dialog, SplashActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	
	@Override
	public final void onClick(View v) {
		
		AppCompatDialog window = dialog;
	
	
		window.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.jalnotra.knowledgebox"));
		// startActivity throws ActivityNotFoundException if no installed app can handle the URI,
		// and nothing here catches it.
		activity.startActivity(intent);
  
	}


}
