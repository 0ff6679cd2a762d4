/*
 * Handles the song quiz's first answer button. While the view model's started flag is false, a tap
 * plays the tick sound, sets the flag, cancels quizTimer and submits the label through setAnswer.
 * It also shows the button as pressed and disables all four answer buttons, and selectedIndex 0
 * then marks this button. Once started is true, a tap only calls disableAnswerButtons.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

import kotlin.jvm.internal.Intrinsics;

import me.myatminsoe.mdetect.MMButtonView;

public final class SongQuizAnswerOneClickListener implements View.OnClickListener {
    public final SongQuizActivity activity;

    public SongQuizAnswerOneClickListener(SongQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Throws if activity is null, before the flag is read.
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!activity.getViewModel().started) {
            activity.playTickSound();
            // started lives in the view model shared with the other answer listeners, so one
            // answer locks all four buttons.
            activity.getViewModel().started = true;
            CountDownTimer countDownTimer = activity.quizTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            String answer = ((MMButtonView) activity.findViewById(R.id.btChooseAnswerOne)).getText().toString();
            activity.getViewModel().setAnswer(answer);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerOne)).setTextColor(activity.getResources().getColor(R.color.white));
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerOne)).setBackgroundResource(R.drawable.btn_answer_pressed);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerOne)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerTwo)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerThree)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerFour)).setEnabled(false);
            activity.getViewModel().selectedIndex = 0;
            return;
        }
        activity.disableAnswerButtons();
    }
}
