/*
 * Click handler for the fourth answer button of the song quiz. The first answer to a question
 * stops the quiz timer, stores this button's text as the answer, marks the button as pressed,
 * disables all four buttons and records index 3. Once the view model's started flag is set, clicks
 * only call the activity's disable routine.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

import me.myatminsoe.mdetect.MMButtonView;

public final class SongQuizAnswerClickListener implements View.OnClickListener {

    public final SongQuizActivity activity;

    public SongQuizAnswerClickListener(SongQuizActivity songQuizActivity) {
        this.activity = songQuizActivity;
    }

    @Override
    public final void onClick(View view) {
        // The started flag is the guard that lets only the first click count; it is set before the
        // answer is stored.
        if (!activity.getViewModel().started) {
            activity.playTickSound();
            activity.getViewModel().started = true;
            CountDownTimer timer = activity.quizTimer;
            if (timer != null) {
                // Cancelling the timer stops it from finishing after the answer is taken.
                timer.cancel();
            }
            activity.getViewModel().setAnswer(((MMButtonView) activity.findViewById(R.id.btChooseAnswerFour)).getText().toString());
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerFour))
                    .setTextColor(activity.getResources().getColor(R.color.white));
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerFour))
                    .setBackgroundResource(R.drawable.btn_answer_pressed);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerOne)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerTwo)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerThree)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerFour)).setEnabled(false);
            // The index is zero-based, so 3 names the fourth button, matching btChooseAnswerFour.
            activity.getViewModel().selectedIndex = 3;
        } else {
            activity.disableAnswerButtons();
        }
    }
}
