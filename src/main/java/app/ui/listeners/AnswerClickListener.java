/*
 * Handles a tap on the song quiz's second answer button. The first tap, while the view model's
 * started flag is false, plays a tick, sets started, cancels quizTimer, saves the button's text as
 * the answer, highlights it, disables all four answer buttons and sets selectedIndex. Any tap
 * after that only calls disableAnswerButtons.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

import me.myatminsoe.mdetect.MMButtonView;

public final class AnswerClickListener implements View.OnClickListener {
    private final SongQuizActivity activity;

    public AnswerClickListener(SongQuizActivity songQuizActivity) {
        activity = songQuizActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.getViewModel().started) {
            activity.disableAnswerButtons();
        } else {
            activity.playTickSound();
            activity.getViewModel().started = true;
            // quizTimer is cancelled before the answer is saved, so its countdown stops once a
            // choice is made.
            CountDownTimer timer = activity.quizTimer;
            if (timer != null) {
                timer.cancel();
            }
            activity.getViewModel().setAnswer(((MMButtonView) activity.findViewById(R.id.btChooseAnswerTwo)).getText().toString());
            int two = activity.getResources().getColor(R.color.white);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerTwo)).setTextColor(two);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerTwo)).setBackgroundResource(R.drawable.btn_answer_pressed);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerOne)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerTwo)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerThree)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerFour)).setEnabled(false);
            activity.getViewModel().selectedIndex = 1;
        }
    }
}
