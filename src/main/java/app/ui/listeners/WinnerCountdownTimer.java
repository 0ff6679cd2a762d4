/*
 * A three-second countdown that ticks once a second. Each tick stores the remaining time on the
 * activity and writes the remaining whole seconds into the dialog's timer label. On finish it
 * cancels the activity's countDownTimer, hides the timer label, and shows the close image inside
 * the activity's native ad view when both exist.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.WinnerListActivity;

/**
 * Three-second countdown on the winner dialog; shows the close button once it runs out.
 */
public final class WinnerCountdownTimer extends CountDownTimer {

    public final WinnerListActivity activity;
    public final AlertDialog dialog;

    public WinnerCountdownTimer(WinnerListActivity activity, AlertDialog dialog) {
        super(3000, 1000);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        ((TextView) this.dialog.findViewById(R.id.tvTimer)).setVisibility(View.GONE);
        if (activity.nativeAdView != null) {
            ImageView gameOverClose = activity.nativeAdView.findViewById(R.id.imvClose);
            if (gameOverClose != null) {
                gameOverClose.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        activity.lastBackPressTime = millisUntilFinished;

        // Integer division drops the remainder, so 2999 ms shows "2 s" and 1500 ms shows "1 s".
        long ss = millisUntilFinished / 1000;
        ((TextView) this.dialog.findViewById(R.id.tvTimer)).setText(ss + " s");
    }
}
