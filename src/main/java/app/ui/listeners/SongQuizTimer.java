/*
 * Runs one question's 16-second countdown for SongQuizActivity, ticking once per second. Each tick
 * writes the remaining time into the view model, updates the seconds label and progress bar, and
 * re-wires the four answer buttons while at least a second remains. In the last three seconds each
 * tick also plays a warning sound and bounces the timer. onFinish stops the activity's nextTimer
 * and the song player, resets the timing state and then judges the round. If started is false, an
 * empty answer leads to the wrong-sound feedback once a correct option exists. Otherwise the
 * selected option is marked right or wrong. Every path ends by showing the next button.
 */
package app.ui.listeners;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.util.AppUtils;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.AnswerVO;
import com.jalnotra.knowledgebox.models.vos.QuizVO;
import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import me.myatminsoe.mdetect.MMButtonView;

public final class SongQuizTimer extends CountDownTimer {
    public final SongQuizActivity activity;

    public SongQuizTimer(SongQuizActivity activity) {
        // 16000 ms in total with a 1000 ms interval, so onTick fires about once a second, the
        // first time near 16000 ms remaining.
        super(16000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // startTime is overwritten with the remaining milliseconds on every tick, and onFinish
        // sets it back to 0.
        activity.getViewModel().startTime = millisUntilFinished;
        // Whole seconds left, kept under 60 by the modulo; for example, 15400 ms gives 15400 /
        // 1000 = 15, and 15 % 60 = 15, shown as " 15 s".
        long seconds = (activity.getViewModel().startTime / 1000) % 60;
        ((AppCompatTextView) activity.findViewById(R.id.tv_timer_value)).setText(" " + seconds + " s");

        // Only on API 24 (N) and later does a tick lower timeLimit and animate the bar through
        // setProgress(int, boolean). Below that, both stay unchanged until onFinish sets timeLimit
        // to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each tick subtracts 7, so after 5 ticks timeLimit is 35 below where it started, and
            // that value goes straight to the bar.
            activity.getViewModel().timeLimit -= 7;
            int progress = activity.getViewModel().timeLimit;
            LinearProgressIndicator indicator = (LinearProgressIndicator) activity.findViewById(R.id.timer_progress);
            indicator.setProgress(progress, true);
        }

        // Answer buttons stay clickable until the last second
        if (millisUntilFinished >= 1000L) {
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerOne)).setOnClickListener(new SongQuizAnswerOneClickListener(activity));
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerTwo)).setOnClickListener(new AnswerClickListener(activity));
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerThree)).setOnClickListener(new SongQuizAnswerThreeClickListener(activity));
            ((MMButtonView) activity.findViewById(R.id.btChooseAnswerFour)).setOnClickListener(new SongQuizAnswerClickListener(activity));
        } else {
            // New listener objects are attached on every tick that has at least 1000 ms left. Once
            // less remains, the activity's disableAnswerButtons takes over instead.
            activity.disableAnswerButtons();
        }

        // Each tick under 3000 ms creates a new warning player, stores it in spareMediaPlayer in
        // place of the previous one and starts it, then bounces the timer row and progress bar.
        if (millisUntilFinished < 3000L) {
            // MediaPlayer.create returns null when a player cannot be made, which is why both uses
            // below are null-checked.
            activity.spareMediaPlayer = MediaPlayer.create(activity, R.raw.warning_sound);
            MediaPlayer mediaPlayer = activity.spareMediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new SongQuizSparePlayerCompletionListener(activity));
            }
            MediaPlayer playerStart = activity.spareMediaPlayer;
            if (playerStart != null) {
                playerStart.start();
            }
            // One Animation instance is started on both the timer row and the progress bar, so the
            // two bounce together.
            Animation animation = AnimationUtils.loadAnimation(SongQuizTimer.this.activity, R.anim.bounce);
            ((LinearLayout) activity.findViewById(R.id.ll_timer)).startAnimation(animation);
            LinearProgressIndicator progressIndicator = (LinearProgressIndicator) activity.findViewById(R.id.timer_progress);
            progressIndicator.startAnimation(animation);
        }
    }

    @Override
    public void onFinish() {

        // nextTimer is cancelled first, so it cannot fire while this round is being judged.
        CountDownTimer nextTimer = activity.nextTimer;
        if (nextTimer != null) nextTimer.cancel();

        // timeLimit here and startTime below both go to 0, so the view model holds no remaining
        // time for the finished question.
        activity.getViewModel().timeLimit = 0;
        SimpleExoPlayer exoPlayer = activity.songPlayer;
        // setPlayWhenReady(false) pauses the song without releasing the player.
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(false);

        SongQuizActivity.setTimerText(activity,activity.getViewModel().questionPosition);
        activity.getViewModel().startTime = 0L;
        MediaPlayer mediaPlayer = activity.spareMediaPlayer;
        // Releases whichever warning player spareMediaPlayer held last.
        if (mediaPlayer != null) mediaPlayer.release();

        // Stops the bounce animations that onTick started in the last three seconds.
        LinearLayout timerContainer = (LinearLayout) activity.findViewById(R.id.ll_timer);
        timerContainer.clearAnimation();
        LinearProgressIndicator progressIndicator = (LinearProgressIndicator) activity.findViewById(R.id.timer_progress);
        progressIndicator.clearAnimation();

        // When started is false, only an empty answer produces feedback here; a non-empty answer
        // goes straight to the next button.
        if (!activity.getViewModel().started) {
            // Nothing selected: react as soon as a correct option is found among the four
            if (Intrinsics.areEqual(activity.getViewModel().getAnswer(), "")) {
                // The current question is the quizState list at questionPosition. list.get throws
                // when the position is outside the list, and checkNotNull fails when the list, the
                // question or its answer list is null.
                List<QuizVO> list = activity.getViewModel().quizState.getValue();
                QuizVO quizVO = (list != null) ? list.get(activity.getViewModel().questionPosition) : null;
                List<AnswerVO> answers = quizVO != null ? quizVO.getAnswer_list() : null;
                Intrinsics.checkNotNull(answers);

                // Options are tested from 0 to 3, and the first whose is_correct() is 1 triggers
                // playWrongSound and updateCheckButton. For example, with only option 2 correct,
                // indexes 0 and 1 fail and index 2 plays the sound. If none of the four equals 1,
                // nothing is played, and reaching index 3 needs an answer list of at least four
                // entries.
                if (answers.get(0).is_correct() != 1) {
                    // Each level reads quizState again instead of reusing answers, so all four
                    // tests look up the same question afresh.
                    List<QuizVO> list1 = activity.getViewModel().quizState.getValue();
                    QuizVO quizVO1 = (list1 != null) ? list1.get(activity.getViewModel().questionPosition) : null;
                    List<AnswerVO> answers1 = quizVO1 != null ? quizVO1.getAnswer_list() : null;
                    Intrinsics.checkNotNull(answers1);
                    if (answers1.get(1).is_correct() != 1) {
                        List<QuizVO> list2 = activity.getViewModel().quizState.getValue();
                        QuizVO quizVO2 = list2 != null ? list2.get(activity.getViewModel().questionPosition) : null;
                        List<AnswerVO> answers2 = quizVO2 != null ? quizVO2.getAnswer_list() : null;
                        Intrinsics.checkNotNull(answers2);
                        if (answers2.get(2).is_correct() != 1) {
                            List<QuizVO> list3 = activity.getViewModel().quizState.getValue();
                            QuizVO quizVO3 = (list3 != null) ? list3.get(activity.getViewModel().questionPosition) : null;
                            List<AnswerVO> answers3 = quizVO3 != null ? quizVO3.getAnswer_list() : null;
                            Intrinsics.checkNotNull(answers3);
                            if (answers3.get(3).is_correct() == 1) {
                                activity.playWrongSound();
                                activity.updateCheckButton();
                            }
                        } else {
                            activity.playWrongSound();
                            activity.updateCheckButton();
                        }
                    } else {
                        activity.playWrongSound();
                        activity.updateCheckButton();
                    }
                } else {
                    activity.playWrongSound();
                    activity.updateCheckButton();
                }
            }
        } else {
            // Mark the chosen answer as right or wrong
            int answerIndex = activity.getViewModel().selectedIndex;
            // Cases 0 to 3 set imageResource and itemId for use after the switch. A selectedIndex
            // outside 0..3 falls to default, which shows the next button and returns without any
            // mark.
            int imageResource;
            int itemId;

            switch (answerIndex) {
                case 0:
                    AppCompatImageView mark1 = (AppCompatImageView) activity.findViewById(R.id.im_mark_one);
                    List<QuizVO> list4 = activity.getViewModel().quizState.getValue();
                    QuizVO quizVO4 = (list4 != null) ? list4.get(activity.getViewModel().questionPosition) : null;
                    AnswerVO answerVO = (AnswerVO) AppUtils.getAnswerAt(quizVO4, 0);

                    // An is_correct() of 0 takes the wrong path. Any other value counts as right
                    // here, unlike the unselected path above, which tests for exactly 1.
                    if (answerVO.is_correct() == 0) {
                        activity.updateCheckButton();
                        activity.resetTimerTexts();
                        activity.playWrongSound();
                        imageResource = R.drawable.ic_x_mark;
                    } else {
                        activity.disableCheckButton();
                        activity.updateTimerText();
                        activity.playCorrectSound();
                        imageResource = R.drawable.ic_check_mark;
                    }
                    mark1.setImageResource(imageResource);
                    itemId = R.id.im_mark_one;
                    break;

                // Cases 1 to 3 repeat case 0 with their own mark view and answer index.
                case 1:
                    AppCompatImageView mark2 = (AppCompatImageView) activity.findViewById(R.id.im_mark_two);
                    List<QuizVO> list5 = activity.getViewModel().quizState.getValue();
                    QuizVO quizVO5 = (list5 != null) ? list5.get(activity.getViewModel().questionPosition) : null;
                    AnswerVO answerVO2 = (AnswerVO) AppUtils.getAnswerAt(quizVO5, 1);

                    if (answerVO2.is_correct() == 0) {
                        activity.updateCheckButton();
                        activity.resetTimerTexts();
                        activity.playWrongSound();
                        imageResource = R.drawable.ic_x_mark;
                    } else {
                        activity.disableCheckButton();
                        activity.updateTimerText();
                        activity.playCorrectSound();
                        imageResource = R.drawable.ic_check_mark;
                    }
                    mark2.setImageResource(imageResource);
                    itemId = R.id.im_mark_two;
                    break;

                case 2:
                    AppCompatImageView mark3 = (AppCompatImageView) activity.findViewById(R.id.im_mark_three);
                    List<QuizVO> list6 = activity.getViewModel().quizState.getValue();
                    QuizVO quizVO6 = (list6 != null) ? list6.get(activity.getViewModel().questionPosition) : null;
                    AnswerVO answerVO3 = (AnswerVO) AppUtils.getAnswerAt(quizVO6, 2);

                    if (answerVO3.is_correct() == 0) {
                        activity.updateCheckButton();
                        activity.resetTimerTexts();
                        activity.playWrongSound();
                        imageResource = R.drawable.ic_x_mark;
                    } else {
                        activity.disableCheckButton();
                        activity.updateTimerText();
                        activity.playCorrectSound();
                        imageResource = R.drawable.ic_check_mark;
                    }
                    mark3.setImageResource(imageResource);
                    itemId = R.id.im_mark_three;
                    break;

                case 3:
                    AppCompatImageView mark4 = (AppCompatImageView) activity.findViewById(R.id.im_mark_four);
                    List<QuizVO> list7 = activity.getViewModel().quizState.getValue();
                    QuizVO quizVO7 = (list7 != null) ? list7.get(activity.getViewModel().questionPosition) : null;
                    AnswerVO answerVO4 = (AnswerVO) AppUtils.getAnswerAt(quizVO7, 3);

                    if (answerVO4.is_correct() == 0) {
                        activity.updateCheckButton();
                        activity.resetTimerTexts();
                        activity.playWrongSound();
                        imageResource = R.drawable.ic_x_mark;
                    } else {
                        activity.disableCheckButton();
                        activity.updateTimerText();
                        activity.playCorrectSound();
                        imageResource = R.drawable.ic_check_mark;
                    }
                    mark4.setImageResource(imageResource);
                    itemId = R.id.im_mark_four;
                    break;

                default:
                    SongQuizActivity.showNextButton(activity);
                    return;
            }

            // The mark view is found again by itemId and made visible only after its image has
            // been set.
            AppCompatImageView finalMark = (AppCompatImageView) activity.findViewById(itemId);
            finalMark.setVisibility(View.VISIBLE);
        }
        // Every path except default ends here; default already called showNextButton before
        // returning.
        SongQuizActivity.showNextButton(activity);
    }
}
