package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import app.data.PaperStorage;
import app.memory.QuizGameViewModel;

/**
 * Moves the quiz on after an answer. It resets the per-question UI and view model state, then
 * shows the next question or submits the points.
 */
public final class NextQuestionClickListener implements View.OnClickListener {
    public final QuizGameActivity activity;

    public NextQuestionClickListener(QuizGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((AppCompatImageView)activity.findViewById(R.id.btnCheck)).clearAnimation();
        activity.clearAnimations();
        ((AppCompatImageView)activity.findViewById(R.id.btnNext)).setVisibility(View.GONE);

        // -1 means no answer is selected. It is cleared along with the answer text so the next
        // question starts blank.
        activity.getViewModel().selectedIndex = -1;
        activity.getViewModel().soundEnabled = true;

        (activity.findViewById(R.id.btnCheck)).setEnabled(false);
        (activity.findViewById(R.id.btnNext)).setVisibility(View.GONE);
        (activity.findViewById(R.id.btnNext)).setEnabled(false);
        activity.getViewModel().started = false;
        activity.getViewModel().setAnswer("");
        (activity.findViewById(R.id.im_mark_one)).setVisibility(View.GONE);
        (activity.findViewById(R.id.im_mark_two)).setVisibility(View.GONE);
        (activity.findViewById(R.id.im_mark_three)).setVisibility(View.GONE);
        (activity.findViewById(R.id.im_mark_four)).setVisibility(View.GONE);

        activity.enableAnswerButtons();
        // questionPosition is the position of the next question in quizState.getValue(), so it is
        // incremented before the size comparison below.
        activity.getViewModel().questionPosition++;

        // Points are submitted only when questionPosition equals the list size, and a position past
        // the size does nothing. With 10 questions, the click that brings it to 10 sends the points.
        if (activity.getViewModel().questionPosition == activity.getViewModel().quizState.getValue().size()) {
            // Twice the sum of the five seconds-left fields, e.g. (3+1+4+10+2)*2 = 40.
            int finalScore = (activity.getViewModel().secondsLeftOne + activity.getViewModel().secondsLeftTwo +
                    activity.getViewModel().secondsLeftThree + activity.getViewModel().secondsLeftFour +
                    activity.getViewModel().secondsLeftFive) * 2;
            QuizGameViewModel viewModel = activity.getViewModel();
            int playerId = PaperStorage.INSTANCE.getUserProfile().getPlayer_id();
            // send the points from the view model's coroutine scope
            viewModel.updateGamePoints(playerId, finalScore);
        } else if (activity.getViewModel().questionPosition < activity.getViewModel().quizState.getValue().size()) {
            activity.showQuestion(activity.getViewModel().quizState.getValue(), activity.getViewModel().questionPosition);
        }
    }
}
