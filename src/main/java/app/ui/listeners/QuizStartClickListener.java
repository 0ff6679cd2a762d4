package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a dialog on the quiz screen: it plays the tick sound, then closes the dialog.
 */
public final class QuizStartClickListener implements View.OnClickListener {
    public final QuizGameActivity quizGameActivity;
    public final AlertDialog dialog;

    public QuizStartClickListener(QuizGameActivity activity, AlertDialog dlg) {
        quizGameActivity = activity;
        dialog = dlg;
    }

    @Override
    public final void onClick(View view) {
        QuizGameActivity this$0 = quizGameActivity;
        int defaultIndex = QuizGameActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        // The sound starts before the dialog is dismissed.
        this$0.playTickSound();
        dialog.dismiss();
    }
}
