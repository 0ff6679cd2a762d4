/*
 * Runs the confirmed exit from the quiz game. It plays the tick sound, closes the dialog and
 * cancels both the question timer and the game timer. It then releases the three sound players and
 * finishes the activity; each null field is skipped.
 */
package app.ui.listeners;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

public final class QuizGameExitListener implements View.OnClickListener {
    public final QuizGameActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        activity.playTickSound();

        dialog.dismiss();

        CountDownTimer questionTimer = activity.questionTimer;
        if (questionTimer != null) {
            // Both timers are cancelled before finish so neither one's callbacks run against the
            // closing screen.
            questionTimer.cancel();
        }
        CountDownTimer gameTimer = activity.gameTimer;
        if (gameTimer != null) {
            gameTimer.cancel();
        }

        MediaPlayer correctPlayer = activity.correctPlayer;
        if (correctPlayer != null) {
            // A released player can't be reused, so these fields must not be played after this
            // point.
            correctPlayer.release();
        }
        MediaPlayer wrongPlayer = activity.wrongPlayer;
        if (wrongPlayer != null) {
            wrongPlayer.release();
        }
        MediaPlayer warningPlayer = activity.warningPlayer;
        if (warningPlayer != null) {
            warningPlayer.release();
        }

        // Finishing comes last, after timers and players are cleaned up.
        activity.finish();
    }

    public QuizGameExitListener(QuizGameActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
