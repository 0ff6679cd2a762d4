package app.ui.listeners;

import android.os.CountDownTimer;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;

/**
 * Takes a Boolean flag. Either way it stops the timer and shows the game-over dialog.
 */
public final class TimeUpObserver implements Observer {
    private final MemoryGameActivity activity;

    public TimeUpObserver(MemoryGameActivity memoryGameActivity) {
        activity = memoryGameActivity;
    }

    @Override
    public final void onChanged(Object it) {
        MemoryGameActivity this_$receiver = activity;
        // A null value would throw on unboxing in the check below.
        Boolean timeUp = (Boolean) it;
        int score = 0;
        score = MemoryGameActivity.baseValue;
        final MemoryGameActivity memoryGameActivity = this_$receiver;
        // True shows "Time Up!" with the time-up sound, and false shows "Game Over" with its own
        // sound. Both branches first clear the timer animation and cancel secondTimer so it stops
        // ticking under the dialog.
        if (timeUp) {
            final MemoryGameActivity memoryGameActivity1 = memoryGameActivity;
            ((LinearLayout) memoryGameActivity1.findViewById(R.id.ll_timer)).clearAnimation();
            CountDownTimer timer = memoryGameActivity1.secondTimer;
            if (timer != null) {
                timer.cancel();
            }
            memoryGameActivity1.showGameOverDialog("Time Up!", R.raw.time_up);
        } else {
            final MemoryGameActivity memoryGameActivity2 = memoryGameActivity;
            ((LinearLayout) memoryGameActivity2.findViewById(R.id.ll_timer)).clearAnimation();
            CountDownTimer timer = memoryGameActivity2.secondTimer;
            if (timer != null) {
                timer.cancel();
            }
            memoryGameActivity2.showGameOverDialog("Game Over", R.raw.game_over);
        }
    }
}
