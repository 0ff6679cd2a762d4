/*
 * Sets the stored view enabled when run and does nothing else, so the caller decides when that
 * happens.
 */
package app.ui.listeners;

import android.view.View;


public final class DelayedEnableRunnable implements Runnable {
	
	public final View view;
	
	public DelayedEnableRunnable(View view) {
		this.view = view;
	}
	@Override
	public final void run() {
		View view = this.view;
		view.setEnabled(true);
	}
	
}
