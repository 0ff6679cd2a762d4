/*
 * Counts down 16 seconds per question in one-second ticks. Each tick stores the remaining
 * milliseconds in the view model and refreshes the timer display for the current question. At the
 * end it writes zero, refreshes once more and cancels the activity's questionTimer.
 */
package app.ui.listeners;

import android.os.CountDownTimer;

import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

public final class QuizGameCountdownTimer extends CountDownTimer {
    public final QuizGameActivity activity;

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getViewModel().elapsed = millisUntilFinished;
        QuizGameActivity.updateTimerDisplay(activity, activity.getViewModel().questionPosition);
    }

    @Override
    public void onFinish() {
        // Zero is written here so the last refresh shows an expired timer even though the final
        // tick value was above zero.
        activity.getViewModel().elapsed = 0L;
        QuizGameActivity.updateTimerDisplay(activity, activity.getViewModel().questionPosition);

        CountDownTimer questionTimer = activity.questionTimer;
        if (questionTimer != null) {
            questionTimer.cancel();
        }
    }

    public QuizGameCountdownTimer(QuizGameActivity activity) {
        // 16000 ms in total with a tick every 1000 ms.
        super(16000L, 1000L);
        this.activity = activity;
    }
}
