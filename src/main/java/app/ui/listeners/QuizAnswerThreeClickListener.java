package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import me.myatminsoe.mdetect.MMButtonView;

/**
 * Third answer button. isAnswered lets only the first click per question be judged.
 */
public final class QuizAnswerThreeClickListener implements View.OnClickListener {

    public final QuizGameActivity activity;

    public QuizAnswerThreeClickListener(QuizGameActivity quizGameActivity) {
        this.activity = quizGameActivity;
    }

    private void handleClick(View view) {
        QuizGameActivity quizGameActivity = this.activity;
        if (!quizGameActivity.getViewModel().started) {
            quizGameActivity.playTickSound();
            // isAnswered is set before the answer is checked, so a repeat click here goes to the
            // else branch.
            quizGameActivity.getViewModel().started = true;
            CountDownTimer countDownTimer = quizGameActivity.questionTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The answer is judged from the button's displayed text. The button is then styled as
            // pressed and all four buttons are disabled.
            quizGameActivity.getViewModel().setAnswer(((MMButtonView)quizGameActivity.findViewById(R.id.btChooseAnswerThree)).getText().toString());
            ((MMButtonView)quizGameActivity.findViewById(R.id.btChooseAnswerThree)).setTextColor(quizGameActivity.getResources().getColor(R.color.white));
            ((MMButtonView)quizGameActivity.findViewById(R.id.btChooseAnswerThree)).setBackgroundResource(R.drawable.btn_answer_pressed);
            ((MMButtonView)quizGameActivity.findViewById(R.id.btChooseAnswerOne)).setEnabled(false);
            ((MMButtonView)quizGameActivity.findViewById(R.id.btChooseAnswerTwo)).setEnabled(false);
            ((MMButtonView)quizGameActivity.findViewById(R.id.btChooseAnswerThree)).setEnabled(false);
            ((MMButtonView)quizGameActivity.findViewById(R.id.btChooseAnswerFour)).setEnabled(false);
            // Index 2 marks the third button, counting from zero.
            quizGameActivity.getViewModel().selectedIndex = 2;
        } else {
            // A later click only disables the buttons again. The judged answer and
            // selectedAnswerIndex stay unchanged.
            quizGameActivity.disableAnswerButtons();
        }
    }

    @Override
    public final void onClick(View view) {
        this.handleClick(view);
    }
}
