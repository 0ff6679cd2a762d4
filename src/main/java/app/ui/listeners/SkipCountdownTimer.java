/*
 * Runs a three-second countdown that keeps the information screen's skip label disabled and shows
 * the seconds remaining. When the countdown ends, the label is re-enabled as plain "Skip". Each
 * tick also stores the remaining time in the activity's timeLeftInMillis.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.InformationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SkipCountdownTimer extends CountDownTimer {
    public final InformationActivity activity;

    public SkipCountdownTimer(InformationActivity informationActivity) {
        super(3000, 1000);
        this.activity = informationActivity;
    }

    @Override
    public void onFinish() {
        CountDownTimer countDownTimer = this.activity.skipTimer;
        if (countDownTimer != null) {
            // onFinish requires the activity's skipTimer to be set. If it is null, an
            // uninitialized-property exception is thrown and the label stays disabled.
            countDownTimer.cancel();
            ((AppCompatTextView) this.activity.findViewById(R.id.tv_info_skip)).setText("Skip");
            ((AppCompatTextView) this.activity.findViewById(R.id.tv_info_skip)).setEnabled(true);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("timers");
        throw null;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onTick(long millisUntilFinished) {
        // The label truncates to whole seconds, so 2999 ms shows "Skip 2 s".
        this.activity.timeLeftInMillis = millisUntilFinished;
        ((AppCompatTextView) this.activity.findViewById(R.id.tv_info_skip)).setText("Skip " + (millisUntilFinished / ((long) 1000)) + " s");
        ((AppCompatTextView) this.activity.findViewById(R.id.tv_info_skip)).setEnabled(false);
    }
}
