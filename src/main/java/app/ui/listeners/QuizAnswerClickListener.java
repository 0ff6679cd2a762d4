/*
 * Locks in a choice of answer one once per question, guarded by the view model's started flag.
 * While started is false, a tap plays the tick sound, sets the flag, cancels the question timer,
 * stores this button's text as the answer with selectedIndex 0, marks the button as pressed and
 * disables all four buttons. While started is true, a tap only calls disableAnswerButtons.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import kotlin.jvm.internal.Intrinsics;
import me.myatminsoe.mdetect.MMButtonView;

/*
* Handles a tap on the first answer button
* */
public final class QuizAnswerClickListener implements View.OnClickListener {
    public final QuizGameActivity activity;

    public QuizAnswerClickListener(QuizGameActivity quizGameActivity) {
        this.activity = quizGameActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // started is set at once, so a repeated tap takes the disableAnswerButtons path instead of
        // recording a second answer.
        if (!activity.getViewModel().started) {
            activity.playTickSound();
            activity.getViewModel().started = true;
            CountDownTimer countDownTimer = activity.questionTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The stored answer is the button's displayed text, so comparison elsewhere depends on
            // the label and not on an option id.
            activity.getViewModel().setAnswer(((MMButtonView) activity.findViewById(R.id.btChooseAnswerOne)).getText().toString());
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerOne)).setTextColor(activity.getResources().getColor(R.color.white));
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerOne)).setBackgroundResource(R.drawable.btn_answer_pressed);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerOne)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerTwo)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerThree)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerFour)).setEnabled(false);
            // 0 is this button's position among the four answer buttons.
            activity.getViewModel().selectedIndex = 0;
            return;
        }
        activity.disableAnswerButtons();
    }
}
