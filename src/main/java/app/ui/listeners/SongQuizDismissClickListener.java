/*
 * Dialog button handler for the song quiz that plays the tick sound, then dismisses the dialog it
 * was built with; it leaves the quiz state and timer untouched.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

public final class SongQuizDismissClickListener implements View.OnClickListener {

    public final SongQuizActivity activity;

    public final AlertDialog dialog;

    public SongQuizDismissClickListener(SongQuizActivity songQuizActivity, AlertDialog alertDialog) {
        this.activity = songQuizActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        activity.playTickSound();
        dialog.dismiss();
    }
}
