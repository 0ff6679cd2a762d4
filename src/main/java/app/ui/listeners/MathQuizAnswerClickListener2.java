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

public final class MathQuizAnswerClickListener2 implements View.OnClickListener {
    public final MathQuizActivity activity;

    public MathQuizAnswerClickListener2(MathQuizActivity mathQuizActivity) {
        this.activity = mathQuizActivity;
    }

    @Override
    public final void onClick(View view) {
        MathQuizActivity mathQuizActivity = this.activity;
        Intrinsics.checkNotNullParameter(mathQuizActivity, "mathQuizActivity");
        mathQuizActivity.playTimesUpSound();
        CountDownTimer countDownTimer = mathQuizActivity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mathQuizActivity.getViewModel().round < 6) {
            Objects.requireNonNull(mathQuizActivity.getViewModel());
            if (!Intrinsics.areEqual(((AppCompatButton) mathQuizActivity.findViewById(R.id.btnAnswerOne)).getText(), String.valueOf(mathQuizActivity.getViewModel().correctAnswers))) {
                mathQuizActivity.playWrongSound();
                mathQuizActivity.showTryAgainDialog("Incorrect Answer", "Try again with ads");
                return;
            }
            mathQuizActivity.playCorrectSound();
            mathQuizActivity.getViewModel().wrongAnswers += 20;
            mathQuizActivity.getViewModel().round++;

            StringBuilder sb = new StringBuilder();
            sb.append(mathQuizActivity.getViewModel().round > 5 ? "5" : Integer.valueOf(mathQuizActivity.getViewModel().round));
            sb.append(" / 5");
            ((TextView) mathQuizActivity.findViewById(R.id.tv_count)).setText(sb.toString());

            StringBuilder sb2 = new StringBuilder();
            sb2.append(mathQuizActivity.getViewModel().wrongAnswers);
            sb2.append(" points");
            ((TextView) mathQuizActivity.findViewById(R.id.tv_point)).setText(sb2.toString());

            if (mathQuizActivity.getViewModel().round <= 5) {
                mathQuizActivity.answerOptions.clear();
                mathQuizActivity.setupQuestion();
                Objects.requireNonNull(mathQuizActivity.getViewModel());
                mathQuizActivity.startCountDown();
                return;
            }
            mathQuizActivity.hideAnswerButtons();
        }
        mathQuizActivity.getViewModel().updateGamePoints(PaperStorage.INSTANCE.getUserProfile().getPlayer_id(), mathQuizActivity.getViewModel().wrongAnswers);
    }
}
