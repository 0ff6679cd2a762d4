/*
 * Exits the song quiz from a dialog button. It dismisses the dialog, cancels quizTimer and
 * nextTimer, releases the correct, wrong and spare media players, pauses the song and finishes the
 * activity. Each timer and player is skipped when null.
 */
package app.ui.listeners;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SongQuizExitListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final SongQuizActivity activity;

    public SongQuizExitListener(AlertDialog alertDialog, SongQuizActivity songQuizActivity) {
        this.dialog = alertDialog;
        this.activity = songQuizActivity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog appCompatDialog = dialog;
        Intrinsics.checkNotNullParameter(appCompatDialog, "appCompatDialog");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The dialog is dismissed before the activity finishes, so no dialog is left attached to
        // the closing window.
        appCompatDialog.dismiss();
        CountDownTimer countDownTimer = activity.quizTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CountDownTimer countDownTimer2 = activity.nextTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        // Releasing frees each player's resources; the activity fields keep their references.
        MediaPlayer mediaPlayer = activity.correctPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        MediaPlayer mediaPlayer2 = activity.wrongPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
        MediaPlayer mediaPlayer3 = activity.spareMediaPlayer;
        if (mediaPlayer3 != null) {
            mediaPlayer3.release();
        }
        // pauseSong runs before finish, while the activity is still active.
        activity.pauseSong();
        activity.finish();
    }
}
