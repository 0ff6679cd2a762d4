package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import e.b.c.g_2;
import e.b.c.r_2;

/**
 * Only dismisses the dialog. No activity state changes.
 */
public final class DismissClickListener implements View.OnClickListener {
	
	public final g_2 dialog;
	
	public DismissClickListener(g_2 dialog) {
		this.dialog = dialog;
	}
	
	
	@Override
	public final void onClick(View v) {
		
		r_2 dialogWindow = dialog;
		int defaultIndex = QuizGameActivity.defaultIndex;
	
		dialogWindow.dismiss();
		
	}

}
