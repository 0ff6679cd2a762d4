package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import kotlin.jvm.internal.Intrinsics;
import me.myatminsoe.mdetect.MMButtonView;

/**
 * Handles a tap on the second answer button of the quiz game.
 */
public final class QuizAnswerClickListener2 implements View.OnClickListener {

    public final QuizGameActivity activity;

    public QuizAnswerClickListener2(QuizGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        QuizGameActivity it = activity;
        int defaultIndex = QuizGameActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(it, "it");
        // answerLocked lets only the first tap submit; any later tap just disables the answer
        // buttons again.
        if (!it.getViewModel().started) {
            it.playTickSound();
            it.getViewModel().started = true;
            // The timer is cancelled before submitting, so it stops counting once an answer is
            // chosen.
            CountDownTimer countDownTimer = it.questionTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The text shown on the button is what gets submitted as the answer.
            it.getViewModel().setAnswer(((MMButtonView) it.findViewById(R.id.btChooseAnswerTwo)).getText().toString());
            ((MMButtonView) it.findViewById(R.id.btChooseAnswerTwo)).setTextColor(it.getResources().getColor(R.color.white));
            ((MMButtonView) it.findViewById(R.id.btChooseAnswerTwo)).setBackgroundResource(R.drawable.btn_answer_pressed);
            ((MMButtonView) it.findViewById(R.id.btChooseAnswerOne)).setEnabled(false);
            ((MMButtonView) it.findViewById(R.id.btChooseAnswerTwo)).setEnabled(false);
            ((MMButtonView) it.findViewById(R.id.btChooseAnswerThree)).setEnabled(false);
            ((MMButtonView) it.findViewById(R.id.btChooseAnswerFour)).setEnabled(false);
            // 1 is the index recorded for btChooseAnswerTwo.
            it.getViewModel().selectedIndex = 1;
        } else {
            it.disableAnswerButtons();
        }
    }
}
