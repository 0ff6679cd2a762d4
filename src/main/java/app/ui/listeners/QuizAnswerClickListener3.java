package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import kotlin.jvm.internal.Intrinsics;
import me.myatminsoe.mdetect.MMButtonView;

/**
 * Click handler for the fourth answer button. The selection is recorded only once per question.
 */
public final class QuizAnswerClickListener3 implements View.OnClickListener {
    public final QuizGameActivity activity;

    public QuizAnswerClickListener3(QuizGameActivity quizGameActivity) {
        super();
        this.activity = quizGameActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuizGameActivity quizGameActivity = this.activity;
        int index = QuizGameActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(quizGameActivity, "quizGameActivity");
        // The answered flag is set before anything else, so a repeated tap cannot select twice.
        // Later taps only disable the answer buttons again.
        if (!quizGameActivity.getViewModel().started) {
            quizGameActivity.playTickSound();
            quizGameActivity.getViewModel().started = true;
            // Cancels the question timer so it cannot run out after an answer is chosen. A null
            // timer is skipped.
            CountDownTimer countDownTimer = quizGameActivity.questionTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            quizGameActivity.getViewModel().setAnswer(((MMButtonView) quizGameActivity.findViewById(R.id.btChooseAnswerFour)).getText().toString());
            ((MMButtonView) quizGameActivity.findViewById(R.id.btChooseAnswerFour)).setTextColor(quizGameActivity.getResources().getColor(R.color.white));
            ((MMButtonView) quizGameActivity.findViewById(R.id.btChooseAnswerFour)).setBackgroundResource(R.drawable.btn_answer_pressed);
            ((MMButtonView) quizGameActivity.findViewById(R.id.btChooseAnswerOne)).setEnabled(false);
            ((MMButtonView) quizGameActivity.findViewById(R.id.btChooseAnswerTwo)).setEnabled(false);
            ((MMButtonView) quizGameActivity.findViewById(R.id.btChooseAnswerThree)).setEnabled(false);
            ((MMButtonView) quizGameActivity.findViewById(R.id.btChooseAnswerFour)).setEnabled(false);
            quizGameActivity.getViewModel().selectedIndex = 3;
            return;
        }
        quizGameActivity.disableAnswerButtons();
    }
}
