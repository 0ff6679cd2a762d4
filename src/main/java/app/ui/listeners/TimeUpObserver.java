package app.ui.listeners;

import android.os.CountDownTimer;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;

/**
 * Takes a Boolean flag. Either way it stops the timer and shows the game-over dialog.
 */
public final class TimeUpObserver implements Observer<Boolean> {
    private final MemoryGameActivity activity;

    public TimeUpObserver(MemoryGameActivity memoryGameActivity) {
        activity = memoryGameActivity;
    }

    @Override
    public final void onChanged(Boolean timeUp) {
        // A null value would throw on unboxing in the check below.
        // True shows "Time Up!" with the time-up sound, and false shows "Game Over" with its own
        // sound. Both branches first clear the timer animation and cancel secondTimer so it stops
        // ticking under the dialog.
        if (timeUp) {
            ((LinearLayout) activity.findViewById(R.id.ll_timer)).clearAnimation();
            CountDownTimer timer = activity.secondTimer;
            if (timer != null) {
                timer.cancel();
            }
            activity.showGameOverDialog("Time Up!", R.raw.time_up);
        } else {
            ((LinearLayout) activity.findViewById(R.id.ll_timer)).clearAnimation();
            CountDownTimer timer = activity.secondTimer;
            if (timer != null) {
                timer.cancel();
            }
            activity.showGameOverDialog("Game Over", R.raw.game_over);
        }
    }
}
