package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;

/**
 * Same as DelayedEnableRunnable: re-enables the held view when run, on the main thread.
 */
public final class ViewEnableRunnable2 implements Runnable {
	
	public final View view;
	
	public ViewEnableRunnable2(View view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		View view = this.view;
	  
	  
		view.setEnabled(true);
	}
}
