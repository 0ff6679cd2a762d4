/*
 * Closes the quiz game's start dialog when its button is tapped, playing the activity's tick sound
 * first and then dismissing the dialog passed in at construction.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QuizStartClickListener implements View.OnClickListener {
    public final QuizGameActivity quizGameActivity;
    public final AlertDialog dialog;

    public QuizStartClickListener(QuizGameActivity activity, AlertDialog dlg) {
        quizGameActivity = activity;
        dialog = dlg;
    }

    @Override
    public final void onClick(View view) {
        // A null activity or dialog makes these checks throw before the sound plays.
        Intrinsics.checkNotNullParameter(quizGameActivity, "quizGameActivity");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        quizGameActivity.playTickSound();
        dialog.dismiss();
    }
}
