/*
 * Handles a tap on the third of four quiz answer buttons. The view model's started flag lets only
 * the first tap count. That tap plays a tick sound, cancels the activity's questionTimer, records
 * the button text as the answer, highlights this button, disables all four buttons, and stores
 * selectedIndex. A tap after started is already set only disables the answer buttons.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import me.myatminsoe.mdetect.MMButtonView;

public final class QuizAnswerThreeClickListener implements View.OnClickListener {

    public final QuizGameActivity activity;

    public QuizAnswerThreeClickListener(QuizGameActivity quizGameActivity) {
        this.activity = quizGameActivity;
    }

    private void handleClick(View view) {
        // Setting started before anything else keeps a second tap from recording a second answer.
        if (!activity.getViewModel().started) {
            activity.playTickSound();
            activity.getViewModel().started = true;
            CountDownTimer countDownTimer = activity.questionTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            activity.getViewModel().setAnswer(((MMButtonView)activity.findViewById(R.id.btChooseAnswerThree)).getText().toString());
            ((MMButtonView)activity.findViewById(R.id.btChooseAnswerThree)).setTextColor(activity.getResources().getColor(R.color.white));
            ((MMButtonView)activity.findViewById(R.id.btChooseAnswerThree)).setBackgroundResource(R.drawable.btn_answer_pressed);
            ((MMButtonView)activity.findViewById(R.id.btChooseAnswerOne)).setEnabled(false);
            ((MMButtonView)activity.findViewById(R.id.btChooseAnswerTwo)).setEnabled(false);
            ((MMButtonView)activity.findViewById(R.id.btChooseAnswerThree)).setEnabled(false);
            ((MMButtonView)activity.findViewById(R.id.btChooseAnswerFour)).setEnabled(false);
            // The value 2 is this button's zero-based position in the One, Two, Three, Four order.
            activity.getViewModel().selectedIndex = 2;
        } else {
            activity.disableAnswerButtons();
        }
    }

    @Override
    public final void onClick(View view) {
        this.handleClick(view);
    }
}
