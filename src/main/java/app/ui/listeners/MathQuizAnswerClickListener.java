/*
 * Handles the button on the math quiz answer dialog: plays a sound, closes the dialog and advances
 * the view model's round. When the new round passes 5, the answer buttons are hidden and the
 * collected points are sent for the stored player. Otherwise the round label is updated, a fresh
 * question is set up and the countdown restarts.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;

import app.data.PaperStorage;

import java.util.Objects;

/**
 * Moves the math quiz to the next question, or submits the points after the fifth one.
 */
public final class MathQuizAnswerClickListener implements View.OnClickListener {

    public final MathQuizActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public MathQuizAnswerClickListener(MathQuizActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.dialog, "dialog");
        activity.playTimesUpSound();
        this.dialog.dismiss();
        // The round is increased before the check. A click on round 5 gives 6 and ends the quiz,
        // while a click on round 3 gives 4 and shows "4 / 5".
        activity.getViewModel().round++ ;
        if (activity.getViewModel().round > 5) {
            activity.hideAnswerButtons();
            activity.getViewModel().updateGamePoints(
                    PaperStorage.INSTANCE.getUserProfile().getPlayer_id(),
                    activity.getViewModel().points);
        } else {
            ((TextView) activity.findViewById(R.id.tv_count)).setText(
                    new StringBuilder()
                            .append(activity.getViewModel().round > 5
                                    ? "5"
                                    : Integer.valueOf(activity.getViewModel().round))
                            .append(" / 5")
                            .toString());
            if (activity.getViewModel().round <= 5) {
                // The previous options are cleared so setupQuestion starts from an empty option
                // list.
                activity.answerOptions.clear();
                activity.setupQuestion();
                Objects.requireNonNull(activity.getViewModel());
                activity.startCountDown();
            }
        }
    }
}
