/*
 * Third-button version of the math quiz answer handler, working on the same view model state as
 * the first-button listener. Round and points live in the view model, so every answer listener
 * must update them the same way. The tapped label is compared as text with correctAnswer. A match
 * scores and advances, and the game ends once round passes 5. Points are submitted through
 * updateGamePoints with the player id read from PaperStorage's stored profile.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.data.PaperStorage;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;

import java.util.Objects;

/**
 * Handles the third answer button of the math quiz.
 */
public final class MathAnswerThreeClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor; it supplies the view model, the views and the countdown.
     */
    public final MathQuizActivity activity;

    @Override
    public final void onClick(View v) {
        // Runs on every tap, before the round check, so it also plays after the game has ended.
        activity.playTimesUpSound();

        CountDownTimer countDownTimer = activity.countDownTimer;
        if (countDownTimer != null) {
            // The countdown stops first so it cannot expire while the answer is checked.
            countDownTimer.cancel();
        }

        // A count below 6 means the round is still running. At 6 or more, a tap only submits the
        // score.
        if (activity.getViewModel().round < 6) {
            // Throws if getViewModel() returns null; the returned value is not used.
            Objects.requireNonNull(activity.getViewModel());
            // Check if the selected answer is correct
            if (!Objects.equals(((AppCompatButton) activity.findViewById(R.id.btnAnswerThree)).getText(),
                    String.valueOf(activity.getViewModel().correctAnswer))) {
                // A wrong answer returns without scoring or submitting. The try-again dialog
                // decides what follows.
                activity.playWrongSound();
                activity.showTryAgainDialog("Incorrect Answer", "Try again with ads");
                return;
            }

            activity.playCorrectSound();

            // Each correct answer adds 20 points, so five correct answers give 100. The counter
            // label is clamped to "5 / 5".
            activity.getViewModel().points += 20;
            activity.getViewModel().round++;

            ((TextView) activity.findViewById(R.id.tv_count)).setText(
                    (activity.getViewModel().round > 5 ? "5" : String.valueOf(activity.getViewModel().round)) + " / 5");
            ((TextView) activity.findViewById(R.id.tv_point)).setText(activity.getViewModel().points + " points");

            // After the fifth correct answer the count becomes 6. The buttons are then hidden and
            // execution falls through to score submission.
            if (activity.getViewModel().round <= 5) {
                // Previous answer choices are cleared before the next question is set up.
                activity.answerOptions.clear();
                activity.setupQuestion();
                Objects.requireNonNull(activity.getViewModel());
                // The countdown cancelled at the start of the tap is started again only when
                // another question follows.
                activity.startCountDown();
                return;
            }
            activity.hideAnswerButtons();
        }

        // Submit score
        activity.getViewModel().updateGamePoints(PaperStorage.INSTANCE.getUserProfile().getPlayer_id(), activity.getViewModel().points);
    }

    public MathAnswerThreeClickListener(MathQuizActivity activity) {
        this.activity = activity;
    }
}
