/*
 * Runs a three-second countdown that ticks every second and shows the remaining seconds in the
 * dialog. When time runs out, it hides the counter and shows the close button in the activity's
 * dialog view.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;

import androidx.appcompat.app.AlertDialog;

public final class CongratQuizTimer extends CountDownTimer {
	
	public final CongratQuizActivity activity;
	public final AlertDialog dialog;
	
	public CongratQuizTimer(CongratQuizActivity activity, AlertDialog dialog){
		super(3_000 ,1_000 );
		this.activity = activity;
		this.dialog = dialog;
	}
	
	
	
	@SuppressLint(value={"SetTextI18n"})
	@Override
	public void onTick(long millisUntilFinished) {
		// Keeps the raw milliseconds left in the activity. The label below uses whole seconds, cut
		// down by integer division, so 2,400 ms left shows "2 s".
		activity.startTime = (millisUntilFinished);
		long currentTime = (millisUntilFinished / 1_000);
		((TextView)dialog.findViewById(R.id.tvTimer))
				.setText(currentTime + " s");
	}
	
	@Override
	public void onFinish() {
		CountDownTimer result = activity.countDownTimer;
		if (result != null){
			result.cancel();
		}
		((TextView)dialog.findViewById(R.id.tvTimer))
				.setVisibility(View.GONE);
  
  
		View view = activity.dialogView;
		((ImageView)view.findViewById(R.id.imvClose))
				.setVisibility(View.VISIBLE);
	}
}
