/*
 * Runs a three-second countdown for the song quiz answer dialog. Each second it writes the whole
 * seconds left into the dialog's timer text, and at the end it swaps that text for a close button.
 * It shares backDialogView, idleTimer and startedAt with the activity.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

public final class AnswerCountdownTimer extends CountDownTimer {
    public final SongQuizActivity activity;

    public AnswerCountdownTimer(SongQuizActivity songQuizActivity) {
        // The total is 3000 ms, with a tick every 1000 ms.
        super(3000, 1000);
        this.activity = songQuizActivity;
    }

    public void onFinish() {
        CountDownTimer countDownTimer = this.activity.idleTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        View view = this.activity.backDialogView;
        // Every lookup allows for a null dialog view, so finishing with no dialog open only
        // cancels the idle timer.
        TextView textView = view == null ? null : (TextView) view.findViewById(R.id.tvTimerAns);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        ImageView imageView = view == null ? null : (ImageView) view.findViewById(R.id.imvCloseAnswer);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint({"SetTextI18n"})
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value, so 2400 ms left shows "2 s", while startedAt keeps
        // the raw milliseconds.
        long secondsLeft = millisUntilFinished / 1000;
        activity.startedAt = millisUntilFinished;
        View view = this.activity.backDialogView;
        TextView textView = view == null ? null : (TextView) view.findViewById(R.id.tvTimerAns);
        if (textView == null) {
            return;
        }
        textView.setText(secondsLeft + " s");
    }
}
