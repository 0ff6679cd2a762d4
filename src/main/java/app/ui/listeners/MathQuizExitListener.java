/*
 * Runs the confirmed exit from the math quiz. It plays the times-up sound, closes the dialog and
 * cancels the activity's countdown timer. It then releases the three sound players and finishes
 * the activity; a null timer or player is skipped.
 */
package app.ui.listeners;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;

public final class MathQuizExitListener implements View.OnClickListener {
    public final MathQuizActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        // The sound is triggered before any player is released below.
        activity.playTimesUpSound();

        dialog.dismiss();

        CountDownTimer countDownTimer = activity.countDownTimer;
        if (countDownTimer != null) {
            // The timer is cancelled before finish so its callbacks stop firing for this screen.
            countDownTimer.cancel();
        }

        MediaPlayer correctSoundPlayer = activity.correctSoundPlayer;
        if (correctSoundPlayer != null) {
            // A released MediaPlayer can't be used again, so these fields must not be played after
            // this point.
            correctSoundPlayer.release();
        }
        MediaPlayer wrongSoundPlayer = activity.wrongSoundPlayer;
        if (wrongSoundPlayer != null) {
            wrongSoundPlayer.release();
        }
        MediaPlayer warningSoundPlayer = activity.warningSoundPlayer;
        if (warningSoundPlayer != null) {
            warningSoundPlayer.release();
        }

        // Finishing comes last, after all cleanup.
        activity.finish();
    }

    public MathQuizExitListener(MathQuizActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
