/*
 * Counts down three seconds in one-second ticks on a congratulations dialog. Each tick stores the
 * remaining milliseconds on the activity and writes whole seconds into the dialog's timer text.
 * When the countdown ends it cancels the activity's own timer, hides the countdown text and shows
 * the close icon.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;

public final class CongratulationsCountdownTimer extends CountDownTimer {
    public final CongratulationsActivity activity;
    public final AlertDialog dialog;

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        // The activity's startTime is overwritten with the remaining milliseconds on every tick.
        activity.startTime = millisUntilFinished;
        // Integer division truncates, so 2999 ms shows as "2 s".
        long seconds = millisUntilFinished / 1000;
        ((TextView) dialog.findViewById(R.id.tvTimer)).setText(seconds + " s");
    }

    @Override
    public void onFinish() {
        // Cancels whatever timer the activity holds in countDownTimer, which need not be this
        // instance; a null field is skipped.
        CountDownTimer countDownTimer = activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ((TextView) dialog.findViewById(R.id.tvTimer)).setVisibility(View.GONE);
        // The close icon is found through the activity's dialogView rather than through the
        // dialog.
        View dialogView = activity.dialogView;
        ((ImageView) dialogView.findViewById(R.id.imvClose)).setVisibility(View.VISIBLE);
    }

    public CongratulationsCountdownTimer(CongratulationsActivity activity, AlertDialog dialog) {
        // 3000 ms in total with a tick every 1000 ms.
        super(3000L, 1000L);
        this.activity = activity;
        this.dialog = dialog;
    }
}
