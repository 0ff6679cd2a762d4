/*
 * Counts down three seconds in one-second ticks while the top player ad dialog is open, showing
 * and recording the time left. When it finishes, it hides the timer text and shows the close icon.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.TopPlayerActivity;

public final class TopPlayerCountdownTimer extends CountDownTimer {
    public final TopPlayerActivity activity;
    public final AlertDialog dialog;

    public TopPlayerCountdownTimer(TopPlayerActivity activity, AlertDialog dialog) {
        // A total of 3000 ms with 1000 ms intervals gives ticks near 3, 2 and 1 seconds left
        // before onFinish.
        super(3000L, 1000L);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        CountDownTimer countDownTimer = activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ((TextView) dialog.findViewById(R.id.tvTimer)).setVisibility(View.GONE);
        ((ImageView) activity.dialogView.findViewById(R.id.imvClose)).setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        // elapsedTime receives the time still remaining, in milliseconds; the text floors it to
        // whole seconds, so 2999 ms shows "2 s".
        activity.elapsedTime = millisUntilFinished;
        ((TextView) dialog.findViewById(R.id.tvTimer)).setText((millisUntilFinished / 1000) + " s");
    }
}
