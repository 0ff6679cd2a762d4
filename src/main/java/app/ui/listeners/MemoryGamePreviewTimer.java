/*
 * Counts down before a memory game starts. Each tick writes the whole seconds left into the
 * dialog's tv_start_timer and stores the milliseconds in the activity's remainingTime. On finish
 * the label is hidden, and the btnStart found under the activity's pendingView gets a
 * StartGameClickListener. That button therefore does nothing until the countdown ends.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;

import androidx.appcompat.app.AlertDialog;

/**
 * Seven-second countdown in the memory game start dialog, ticking once a second.
 */
public final class MemoryGamePreviewTimer extends CountDownTimer {
	
	public final MemoryGameActivity activity;
	public final AlertDialog dialog;
	
	public MemoryGamePreviewTimer(MemoryGameActivity activity, AlertDialog dialog){
		super(7_000, 1_000);
		this.activity = activity;
		this.dialog = dialog;
	}
	
	
	@Override
	public void onFinish() {
		// Cancels whatever timer the activity keeps in previewTimer, which may be this one.
		CountDownTimer result = activity.previewTimer;
		if (result != null) {
			result.cancel();
		}
		((TextView)dialog.findViewById(R.id.tv_start_timer)).setVisibility(View.GONE);
		// The start button gets its listener only here, after the countdown. With no pendingView
		// or button it stays unwired.
		View view = activity.pendingView;
		if (view != null) {
	  
	  
			Button button = (AppCompatButton)view.findViewById(R.id.btnStart);
			if (button != null) {
				button.setOnClickListener(new StartGameClickListener(activity, dialog));
			}
		}
	}
	
	@SuppressLint(value={"SetTextI18n"})
	@Override
	public void onTick(long millisUntilFinished) {
		// Stores the raw milliseconds, not the truncated seconds that are shown.
		activity.remainingTime = millisUntilFinished;
        // Integer division truncates, so 6_950 ms left shows "6 s".
        long currentTime = (millisUntilFinished / 1000);
        ((TextView)dialog.findViewById(R.id.tv_start_timer)).setText(currentTime + " s");
	}
}
