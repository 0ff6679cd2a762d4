/*
 * Click handler that only dismisses the dialog it was built with. It ignores the clicked view, so
 * one instance can serve any button of that dialog.
 */
package app.ui.listeners;

import android.view.View;


import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DismissClickListener implements View.OnClickListener {
	
	public final AlertDialog dialog;
	
	public DismissClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	
	@Override
	public final void onClick(View v) {
		
		AppCompatDialog dialogWindow = dialog;
	
		dialogWindow.dismiss();
		
	}

}
