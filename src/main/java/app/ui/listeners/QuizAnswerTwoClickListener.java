/*
 * Tap handler for the quiz game's second answer button, following the same pattern as the other
 * answer listeners. The view model's started flag is tested and set first, then the question timer
 * is stopped and the label submitted. The tapped button is then restyled with white text on the
 * pressed background. All four answer buttons are disabled, this one included, before
 * selectedIndex is written.
 */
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
public final class QuizAnswerTwoClickListener implements View.OnClickListener {

    public final QuizGameActivity activity;

    public QuizAnswerTwoClickListener(QuizGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Throws if activity is null, before the flag is read.
        Intrinsics.checkNotNullParameter(activity, "activity");
        // answerLocked lets only the first tap submit; any later tap just disables the answer
        // buttons again.
        if (!activity.getViewModel().started) {
            // The tick sound plays only for the tap that submits.
            activity.playTickSound();
            activity.getViewModel().started = true;
            // The timer is cancelled before submitting, so activity stops counting once an answer is
            // chosen.
            CountDownTimer countDownTimer = activity.questionTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The text shown on the button is what gets submitted as the answer.
            activity.getViewModel().setAnswer(((MMButtonView) activity.findViewById(R.id.btChooseAnswerTwo)).getText().toString());
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerTwo)).setTextColor(activity.getResources().getColor(R.color.white));
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerTwo)).setBackgroundResource(R.drawable.btn_answer_pressed);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerOne)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerTwo)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerThree)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerFour)).setEnabled(false);
            // 1 is the index recorded for btChooseAnswerTwo.
            activity.getViewModel().selectedIndex = 1;
        } else {
            // Also reached when another answer button already set started for this question,
            // because the flag lives in the shared view model.
            activity.disableAnswerButtons();
        }
    }
}
