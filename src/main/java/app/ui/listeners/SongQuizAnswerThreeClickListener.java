/*
 * Third-button counterpart of the song quiz answer listeners, sharing the view model's started
 * flag and the activity's quizTimer with them. The first tap for a question plays the tick sound,
 * locks the question, stops the timer and submits the label. It then restyles this button with
 * white text on the pressed background and turns off all four answer buttons. It ends by setting
 * selectedIndex to 2, the zero-based position of this button.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

import me.myatminsoe.mdetect.MMButtonView;

/**
 * Handles a tap on the third answer button.
 */
public final class SongQuizAnswerThreeClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor; it is the source of the view model, views, resources and timer.
     */
    public final SongQuizActivity activity;

    @Override
    public final void onClick(View view) {
        // The answered flag allows one submission per question. Later taps only disable the answer
        // buttons again.
        if (!activity.getViewModel().started) {
            // Plays only on the tap that submits.
            activity.playTickSound();
            activity.getViewModel().started = true;
            CountDownTimer countDownTimer = activity.quizTimer;
            if (countDownTimer != null) {
                // Cancelled before submitting so the timer cannot also finish for this question.
                countDownTimer.cancel();
            }
            // The button's visible text is the submitted answer.
            activity.getViewModel().setAnswer(((MMButtonView) activity.findViewById(R.id.btChooseAnswerThree)).getText().toString());
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerThree)).setTextColor(activity.getResources().getColor(R.color.white));
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerThree)).setBackgroundResource(R.drawable.btn_answer_pressed);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerOne)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerTwo)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerThree)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerFour)).setEnabled(false);
            // State becomes 2 only after submission and after all four buttons are disabled.
            activity.getViewModel().selectedIndex = 2;
            return;
        }
        // Reached once started is true, whichever answer button set it.
        activity.disableAnswerButtons();
    }

    public SongQuizAnswerThreeClickListener(SongQuizActivity songQuizActivity) {
        this.activity = songQuizActivity;
    }
}
