package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnotra.knowledgebox.R;
import app.data.PaperStorage;
import app.memory.SongQuizViewModel;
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
        SongQuizActivity songQuizActivity = this.activity;
        int i2 = SongQuizActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(songQuizActivity, "songQuizActivity");
        ((AppCompatImageView) songQuizActivity.findViewById(R.id.btnCheck)).clearAnimation();
        songQuizActivity.clearAnimations();
        ((AppCompatImageView) songQuizActivity.findViewById(R.id.btnNext)).setVisibility(View.GONE);
        // -1 marks that no answer is selected for the new question.
        songQuizActivity.getViewModel().selectedIndex = -1;
        // Streak and bonus points reset for every question.
        songQuizActivity.getViewModel().streak = 0;
        songQuizActivity.getViewModel().bonusPoints = 0;
        songQuizActivity.getViewModel().soundEnabled = true;
        ((AppCompatImageView) songQuizActivity.findViewById(R.id.btnCheck)).setEnabled(false);
        ((AppCompatImageView) songQuizActivity.findViewById(R.id.btnNext)).setVisibility(View.GONE);
        ((AppCompatImageView) songQuizActivity.findViewById(R.id.btnNext)).setEnabled(false);
        songQuizActivity.getViewModel().started = false;
        SimpleExoPlayer simpleExoPlayer = songQuizActivity.songPlayer;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
        songQuizActivity.getViewModel().setAnswer("");
        ((AppCompatImageView) songQuizActivity.findViewById(R.id.im_mark_one)).setVisibility(View.GONE);
        ((AppCompatImageView) songQuizActivity.findViewById(R.id.im_mark_two)).setVisibility(View.GONE);
        ((AppCompatImageView) songQuizActivity.findViewById(R.id.im_mark_three)).setVisibility(View.GONE);
        ((AppCompatImageView) songQuizActivity.findViewById(R.id.im_mark_four)).setVisibility(View.GONE);
        songQuizActivity.enableAnswerButtons();
        // score serves as the question position: after the increment it is compared with the
        // question list size.
        songQuizActivity.getViewModel().score++;
        int i3 = songQuizActivity.getViewModel().score;
        Object d2 = songQuizActivity.getViewModel().quizState.getValue();
        // The question list must already be loaded. A null value throws here.
        Intrinsics.checkNotNull(d2);
        // Reaching exactly the list size ends the quiz. With 10 questions, the click after the
        // tenth sends points and returns without showing another question.
        if (i3 == ((List) d2).size()) {
            int i4 = songQuizActivity.getViewModel().correctCount;
            int i5 = songQuizActivity.getViewModel().wrongCount;
            int i6 = songQuizActivity.getViewModel().questionIndex;
            int i7 = songQuizActivity.getViewModel().totalQuestions;
            int i8 = songQuizActivity.getViewModel().level;
            SongQuizViewModel viewModel = songQuizActivity.getViewModel();
            int player_id = PaperStorage.INSTANCE.getUserProfile().getPlayer_id();
            // Points sent are twice the sum of the five fields, which hold each question's seconds
            // left (a wrong answer zeroes its own). For example, 7 and 3 seconds left on the first
            // two and 0 for the rest give (7+3)*2 = 20.
            viewModel.updateGamePoints(player_id, (i4 + i5 + i6 + i7 + i8) * 2);
            return;
        }
        int i9 = songQuizActivity.getViewModel().score;
        Object d3 = songQuizActivity.getViewModel().quizState.getValue();
        Intrinsics.checkNotNull(d3);
        // Otherwise the question at the new position is shown. A score already past the list size
        // shows nothing.
        if (i9 < ((List) d3).size()) {
            Object d4 = songQuizActivity.getViewModel().quizState.getValue();
            Intrinsics.checkNotNull(d4);
            Intrinsics.checkNotNullExpressionValue(d4, "viewModel.randomQuizListLiveData.value!!");
            songQuizActivity.showQuestion((List) d4, songQuizActivity.getViewModel().score);
        }
    }
}
