package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnotra.knowledgebox.R;
import app.data.PaperStorage;
import app.memory.SongQuizViewModel;
import com.jalnotra.knowledgebox.models.vos.QuizVO;
import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the song quiz to the next question, or sends points once the last question is passed.
 */
public final class SongQuizNextListener implements View.OnClickListener {
    public final SongQuizActivity activity;

    public SongQuizNextListener(SongQuizActivity songQuizActivity) {
        this.activity = songQuizActivity;
    }

    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ((AppCompatImageView) activity.findViewById(R.id.btnCheck)).clearAnimation();
        activity.clearAnimations();
        ((AppCompatImageView) activity.findViewById(R.id.btnNext)).setVisibility(View.GONE);
        // -1 marks that no answer is selected for the new question.
        activity.getViewModel().selectedIndex = -1;
        // The buffering and ready counts reset for every question.
        activity.getViewModel().bufferingCount = 0;
        activity.getViewModel().readyCount = 0;
        activity.getViewModel().soundEnabled = true;
        ((AppCompatImageView) activity.findViewById(R.id.btnCheck)).setEnabled(false);
        ((AppCompatImageView) activity.findViewById(R.id.btnNext)).setVisibility(View.GONE);
        ((AppCompatImageView) activity.findViewById(R.id.btnNext)).setEnabled(false);
        activity.getViewModel().started = false;
        SimpleExoPlayer simpleExoPlayer = activity.songPlayer;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
        activity.getViewModel().setAnswer("");
        ((AppCompatImageView) activity.findViewById(R.id.im_mark_one)).setVisibility(View.GONE);
        ((AppCompatImageView) activity.findViewById(R.id.im_mark_two)).setVisibility(View.GONE);
        ((AppCompatImageView) activity.findViewById(R.id.im_mark_three)).setVisibility(View.GONE);
        ((AppCompatImageView) activity.findViewById(R.id.im_mark_four)).setVisibility(View.GONE);
        activity.enableAnswerButtons();
        // questionPosition is the question's position: after the increment it is compared with the
        // question list size.
        activity.getViewModel().questionPosition++;
        int position = activity.getViewModel().questionPosition;
        List<QuizVO> quizzes = activity.getViewModel().quizState.getValue();
        // The question list must already be loaded. A null value throws here.
        Intrinsics.checkNotNull(quizzes);
        // Reaching exactly the list size ends the quiz. With 10 questions, the click after the
        // tenth sends points and returns without showing another question.
        if (position == quizzes.size()) {
            int secondsLeftOne = activity.getViewModel().secondsLeftOne;
            int secondsLeftTwo = activity.getViewModel().secondsLeftTwo;
            int secondsLeftThree = activity.getViewModel().secondsLeftThree;
            int secondsLeftFour = activity.getViewModel().secondsLeftFour;
            int secondsLeftFive = activity.getViewModel().secondsLeftFive;
            SongQuizViewModel viewModel = activity.getViewModel();
            int player_id = PaperStorage.INSTANCE.getUserProfile().getPlayer_id();
            // Points sent are twice the sum of the five fields, which hold each question's seconds
            // left (a wrong answer zeroes its own). For example, 7 and 3 seconds left on the first
            // two and 0 for the rest give (7+3)*2 = 20.
            viewModel.updateGamePoints(player_id, (secondsLeftOne + secondsLeftTwo + secondsLeftThree + secondsLeftFour + secondsLeftFive) * 2);
            return;
        }
        int nextPosition = activity.getViewModel().questionPosition;
        List<QuizVO> loadedQuizzes = activity.getViewModel().quizState.getValue();
        Intrinsics.checkNotNull(loadedQuizzes);
        // Otherwise the question at the new position is shown. A position already past the list size
        // shows nothing.
        if (nextPosition < loadedQuizzes.size()) {
            List<QuizVO> shownQuizzes = activity.getViewModel().quizState.getValue();
            Intrinsics.checkNotNull(shownQuizzes);
            Intrinsics.checkNotNullExpressionValue(shownQuizzes, "viewModel.randomQuizListLiveData.value!!");
            activity.showQuestion(shownQuizzes, activity.getViewModel().questionPosition);
        }
    }
}
