/*
 * Handles a tap on the math quiz's first answer button. It stops the countdown. While the view
 * model's round is below 6, it checks the button label against correctAnswer. A mismatch opens the
 * try-again dialog and ends the tap. A match adds 20 points, advances round and refreshes the
 * count and points labels. If round is still 5 or less, the next question and countdown start.
 * Otherwise the buttons are hidden and the points are sent with the stored player id.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;

import java.util.Objects;

import app.data.PaperStorage;
import kotlin.jvm.internal.Intrinsics;

public final class MathAnswerOneClickListener implements View.OnClickListener {
    public final MathQuizActivity activity;

    public MathAnswerOneClickListener(MathQuizActivity mathQuizActivity) {
        this.activity = mathQuizActivity;
    }

    @Override
    public final void onClick(View view) {
        // Throws if activity is null, before any sound or timer call.
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.playTimesUpSound();
        CountDownTimer countDownTimer = activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (activity.getViewModel().round < 6) {
            Objects.requireNonNull(activity.getViewModel());
            // Intrinsics.areEqual compares the label with String.valueOf(correctAnswer), so a
            // correctAnswer of 12 matches only the text "12".
            if (!Intrinsics.areEqual(((AppCompatButton) activity.findViewById(R.id.btnAnswerOne)).getText(), String.valueOf(activity.getViewModel().correctAnswer))) {
                activity.playWrongSound();
                activity.showTryAgainDialog("Incorrect Answer", "Try again with ads");
                return;
            }
            activity.playCorrectSound();
            // From round 3 and 40 points, a correct tap gives round 4 and 60 points, shown as "4 /
            // 5" and "60 points".
            activity.getViewModel().points += 20;
            activity.getViewModel().round++;

            StringBuilder sb = new StringBuilder();
            sb.append(activity.getViewModel().round > 5 ? "5" : Integer.valueOf(activity.getViewModel().round));
            sb.append(" / 5");
            ((TextView) activity.findViewById(R.id.tv_count)).setText(sb.toString());

            StringBuilder sb2 = new StringBuilder();
            sb2.append(activity.getViewModel().points);
            sb2.append(" points");
            ((TextView) activity.findViewById(R.id.tv_point)).setText(sb2.toString());

            if (activity.getViewModel().round <= 5) {
                activity.answerOptions.clear();
                activity.setupQuestion();
                Objects.requireNonNull(activity.getViewModel());
                activity.startCountDown();
                return;
            }
            activity.hideAnswerButtons();
        }
        activity.getViewModel().updateGamePoints(PaperStorage.INSTANCE.getUserProfile().getPlayer_id(), activity.getViewModel().points);
    }
}
