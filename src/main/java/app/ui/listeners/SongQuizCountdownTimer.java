/*
 * Sixteen-second quiz countdown that ticks every second. Each tick stores the remaining time in
 * the view model and refreshes the timer text. When it finishes, it sets the time to zero, pauses
 * the song player and cancels the activity's timer.
 */
package app.ui.listeners;

import android.os.CountDownTimer;

import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class SongQuizCountdownTimer extends CountDownTimer {

    public final SongQuizActivity activity;

    public SongQuizCountdownTimer(SongQuizActivity songQuizActivity) {
        // The first tick comes almost at once with about 16000 ms left, and later ticks follow
        // roughly every 1000 ms.
        super(16000L, 1000L);
        this.activity = songQuizActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The field receives the milliseconds still remaining.
        activity.getViewModel().elapsed = millisUntilFinished;
        SongQuizActivity.setTimerText(activity, activity.getViewModel().questionPosition);
    }

    @Override
    public void onFinish() {
        activity.getViewModel().elapsed = 0L;
        SongQuizActivity.setTimerText(activity, activity.getViewModel().questionPosition);
        SimpleExoPlayer player = activity.songPlayer;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        CountDownTimer timer = activity.quizTimer;
        if (timer != null) {
            timer.cancel();
        }
    }
}
