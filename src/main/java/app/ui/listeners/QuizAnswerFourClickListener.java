/*
 * Tap handler for the quiz game's fourth answer button. The view model's started flag is shared
 * with the other answer listeners and allows one tap per question. That tap plays the tick sound,
 * stops the question timer and submits the button's text through setAnswer. It also shows the
 * button as pressed with white text and disables all four answer buttons. selectedIndex then
 * records 3, the zero-based position of this button, matching 1 for the second button. Any later
 * tap only calls disableAnswerButtons.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import kotlin.jvm.internal.Intrinsics;
import me.myatminsoe.mdetect.MMButtonView;

/**
 * Click handler for the fourth answer button. The selection is recorded only once per question.
 */
public final class QuizAnswerFourClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor; it is the source of the view model, views, resources and timer.
     */
    public final QuizGameActivity activity;

    public QuizAnswerFourClickListener(QuizGameActivity quizGameActivity) {
        super();
        this.activity = quizGameActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Throws if activity is null, before the flag is read.
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The answered flag is set before anything else, so a repeated tap cannot select twice.
        // Later taps only disable the answer buttons again.
        if (!activity.getViewModel().started) {
            activity.playTickSound();
            activity.getViewModel().started = true;
            // Cancels the question timer so it cannot run out after an answer is chosen. A null
            // timer is skipped.
            CountDownTimer countDownTimer = activity.questionTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The label is converted with toString, so only its plain text is submitted.
            activity.getViewModel().setAnswer(((MMButtonView) activity.findViewById(R.id.btChooseAnswerFour)).getText().toString());
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerFour)).setTextColor(activity.getResources().getColor(R.color.white));
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerFour)).setBackgroundResource(R.drawable.btn_answer_pressed);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerOne)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerTwo)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerThree)).setEnabled(false);
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerFour)).setEnabled(false);
            activity.getViewModel().selectedIndex = 3;
            return;
        }
        activity.disableAnswerButtons();
    }
}
