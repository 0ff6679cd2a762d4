/*
 * Turns the jigsaw game's boolean result into its end dialog after stopping the activity's
 * countdown. True shows the try-again dialog with the game-over animation, and false shows the
 * congratulation dialog with the winner animation.
 */
package app.ui.listeners;

import android.os.CountDownTimer;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

public final class JigsawGameResultObserver implements Observer<Boolean> {
    public final JigsawGameActivity activity;

    public JigsawGameResultObserver(JigsawGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean result) {
        if (result) {
            // Both branches cancel the timer first, so it cannot tick or finish behind the dialog.
            CountDownTimer countDownTimer = activity.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            activity.showDialog("Try Again", R.raw.game_over);
        } else {
            CountDownTimer countDownTimer = activity.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            activity.showDialog("Congratulation", R.raw.winner);
        }
    }
}
