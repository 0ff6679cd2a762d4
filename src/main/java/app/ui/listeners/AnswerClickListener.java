package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

import me.myatminsoe.mdetect.MMButtonView;

/**
 * Handles a tap on answer button two of the song quiz, and accepts only one answer per question.
 */
public final class AnswerClickListener implements View.OnClickListener {
    private final SongQuizActivity activity;

    public AnswerClickListener(SongQuizActivity songQuizActivity) {
        activity = songQuizActivity;
    }

    @Override
    public final void onClick(View it) {
        SongQuizActivity this_$receiver = activity;
        int score = 0;
        score = SongQuizActivity.INITIAL_VALUE;
        SongQuizActivity songQuizActivity = this_$receiver;
        // Once answered is set, further taps only disable the buttons again.
        if (songQuizActivity.getViewModel().started) {
            songQuizActivity.disableAnswerButtons();
        } else {
            songQuizActivity.playTickSound();
            // The answer is marked before submitting, and the quiz timer is cancelled so it cannot
            // run out on a question that already has an answer.
            songQuizActivity.getViewModel().started = true;
            CountDownTimer timer = songQuizActivity.quizTimer;
            if (timer != null) {
                timer.cancel();
            }
            // Submits the text of button two whichever view was clicked, then marks it pressed and
            // disables all four answer buttons.
            songQuizActivity.getViewModel().setAnswer(((MMButtonView) songQuizActivity.findViewById(R.id.btChooseAnswerTwo)).getText().toString());
            int two = songQuizActivity.getResources().getColor(R.color.white);
            ((MMButtonView) songQuizActivity.findViewById(R.id.btChooseAnswerTwo)).setTextColor(two);
            ((MMButtonView) songQuizActivity.findViewById(R.id.btChooseAnswerTwo)).setBackgroundResource(R.drawable.btn_answer_pressed);
            ((MMButtonView) songQuizActivity.findViewById(R.id.btChooseAnswerOne)).setEnabled(false);
            ((MMButtonView) songQuizActivity.findViewById(R.id.btChooseAnswerTwo)).setEnabled(false);
            ((MMButtonView) songQuizActivity.findViewById(R.id.btChooseAnswerThree)).setEnabled(false);
            ((MMButtonView) songQuizActivity.findViewById(R.id.btChooseAnswerFour)).setEnabled(false);
            songQuizActivity.getViewModel().selectedIndex = 1;
        }
    }
}
