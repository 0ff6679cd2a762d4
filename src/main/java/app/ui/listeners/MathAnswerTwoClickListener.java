package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;

import java.util.Objects;

import app.data.PaperStorage;

/**
 * Judges the second answer button against correctAnswer. A match adds 20 points and advances
 * through five questions.
 */
public final class MathAnswerTwoClickListener implements View.OnClickListener {

    public final MathQuizActivity activity;

    public MathAnswerTwoClickListener(MathQuizActivity mathQuizActivity) {
        this.activity = mathQuizActivity;
    }

    private void handleClick(View view) {
        MathQuizActivity mathQuizActivity = this.activity;
        // On every click the times-up sound plays and the countdown is cancelled, before the
        // answer is judged.
        mathQuizActivity.playTimesUpSound();
        CountDownTimer countDownTimer = mathQuizActivity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Below 6 the answer is judged. From 6 on, a click only saves the points.
        if (mathQuizActivity.getViewModel().round < 6) {
            Objects.requireNonNull(mathQuizActivity.getViewModel());
            AppCompatButton appCompatButton = (AppCompatButton)mathQuizActivity.findViewById(R.id.btnAnswerTwo);
            // The button label is compared against correctAnswer converted with String.valueOf.
            String string2 = String.valueOf(mathQuizActivity.getViewModel().correctAnswers);
            if (!kotlin.jvm.internal.Intrinsics.areEqual(appCompatButton.getText(), string2)) {
                mathQuizActivity.playWrongSound();
                // A wrong answer returns here with no points, no count change and nothing saved.
                mathQuizActivity.showTryAgainDialog("Incorrect Answer", "Try again with ads");
                return;
            }
            mathQuizActivity.playCorrectSound();
            mathQuizActivity.getViewModel().wrongAnswers += 20;
            mathQuizActivity.getViewModel().round = 1 + mathQuizActivity.getViewModel().round;
            TextView textView = (TextView)mathQuizActivity.findViewById(R.id.tv_count);
            // The label is capped: after the fifth correct answer questionCount is 6, yet it reads
            // "5 / 5".
            Object countText = mathQuizActivity.getViewModel().round > 5 ? "5" : (Object)Integer.valueOf(mathQuizActivity.getViewModel().round);
            textView.setText(countText + " / 5");
            TextView textView2 = (TextView)mathQuizActivity.findViewById(R.id.tv_point);
            textView2.setText(mathQuizActivity.getViewModel().wrongAnswers + " points");
            // Counts up to 5 load a new question and restart the countdown. Reaching 6 hides the
            // buttons and falls through to saving.
            if (mathQuizActivity.getViewModel().round <= 5) {
                mathQuizActivity.answerOptions.clear();
                mathQuizActivity.setupQuestion();
                Objects.requireNonNull(mathQuizActivity.getViewModel());
                mathQuizActivity.startCountDown();
                return;
            }
            mathQuizActivity.hideAnswerButtons();
        }
        // Reached after the fifth correct answer, or on any click once questionCount is 6 or more.
        mathQuizActivity.getViewModel().updateGamePoints(PaperStorage.INSTANCE.getUserProfile().getPlayer_id(), mathQuizActivity.getViewModel().wrongAnswers);
    }

    @Override
    public final void onClick(View view) {
        this.handleClick(view);
    }
}
