/*
 * Checks the second answer button on the math quiz. It first plays the times-up sound and cancels
 * the running countdown. While round is below 6, a wrong answer shows the try-again dialog and
 * stops there. A correct answer adds 20 points, advances the round, refreshes the count and points
 * labels, and either loads the next question with a fresh countdown or, after the fifth, hides the
 * answer buttons. Points are then sent with the stored player id.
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

public final class MathAnswerTwoClickListener implements View.OnClickListener {

    public final MathQuizActivity activity;

    public MathAnswerTwoClickListener(MathQuizActivity mathQuizActivity) {
        this.activity = mathQuizActivity;
    }

    private void handleClick(View view) {
        activity.playTimesUpSound();
        CountDownTimer countDownTimer = activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (activity.getViewModel().round < 6) {
            Objects.requireNonNull(activity.getViewModel());
            AppCompatButton appCompatButton = (AppCompatButton)activity.findViewById(R.id.btnAnswerTwo);
            String string = String.valueOf(activity.getViewModel().correctAnswer);
            // The answer is checked by comparing the button's displayed text with the decimal
            // string of correctAnswer.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(appCompatButton.getText(), string)) {
                activity.playWrongSound();
                activity.showTryAgainDialog("Incorrect Answer", "Try again with ads");
                return;
            }
            activity.playCorrectSound();
            activity.getViewModel().points += 20;
            activity.getViewModel().round = 1 + activity.getViewModel().round;
            TextView textView = (TextView)activity.findViewById(R.id.tv_count);
            // The label is capped so it never reads past 5. For example, at round 5 with 80
            // points, a correct answer makes round 6, shows "5 / 5" and "100 points", hides the
            // buttons and submits 100.
            Object countText = activity.getViewModel().round > 5 ? "5" : Integer.valueOf(activity.getViewModel().round);
            textView.setText(countText + " / 5");
            TextView textView2 = (TextView)activity.findViewById(R.id.tv_point);
            textView2.setText(activity.getViewModel().points + " points");
            if (activity.getViewModel().round <= 5) {
                activity.answerOptions.clear();
                activity.setupQuestion();
                Objects.requireNonNull(activity.getViewModel());
                activity.startCountDown();
                return;
            }
            activity.hideAnswerButtons();
        }
        // This is reached after the final correct answer, or right away when round is already 6 or
        // more at tap time.
        activity.getViewModel().updateGamePoints(PaperStorage.INSTANCE.getUserProfile().getPlayer_id(), activity.getViewModel().points);
    }

    @Override
    public final void onClick(View view) {
        this.handleClick(view);
    }
}
