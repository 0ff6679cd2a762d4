/*
 * Runs a five-question timed quiz screen, drawing each question from a list of QuizVO and grading
 * the chosen answer when a countdown ends. onCreate reads a play count from the intent and
 * registers observers on viewModel.state and viewModel.quizState. showQuestion fills the question
 * and answer views, then either starts the 16-second gameTimer plus a QuizGameCountdownTimer right
 * away or, for a photo question, hands off to a Picasso target. When gameTimer finishes it marks
 * the selected answer, writes that question's seconds into one of five viewModel slots, plays a
 * sound and reveals the next button. Per-question progress lives in viewModel fields
 * (questionPosition, selectedIndex, started, answer, elapsed, startTime, timeLimit, soundEnabled),
 * while timers and media players sit in activity fields that onDestroy cancels and releases.
 */
package com.jalnotra.knowledgebox.views.activities

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.models.vos.QuizVO
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.squareup.picasso.Picasso

import app.memory.QuizGameViewModel
import app.network.RetrofitProvider
import app.ui.listeners.NextQuestionClickListener
import app.ui.listeners.QuizAnswerClickListener
import app.ui.listeners.QuizAnswerTwoClickListener
import app.ui.listeners.QuizAnswerFourClickListener
import app.ui.listeners.QuizAnswerRevealClickListener
import app.ui.listeners.QuizAnswerThreeClickListener
import app.ui.listeners.QuizGameAudioCompletionListener
import app.ui.listeners.QuizGameCompletionListener
import app.ui.listeners.QuizWarningSoundCompletionListener
import app.ui.listeners.QuizGameCountdownTimer
import app.ui.listeners.QuizGameExitListener
import app.ui.listeners.QuizGameListObserver
import app.ui.listeners.QuizGameStateObserver
import app.ui.listeners.QuizMediaCompletionListener
import app.ui.listeners.QuizPhotoCallback
import app.ui.listeners.QuizStartClickListener

import com.squareup.picasso.Target

import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.MMButtonView
import me.myatminsoe.mdetect.MMTextView

import org.koin.androidx.viewmodel.ext.android.viewModel

class QuizGameActivity : AppCompatActivity() {

    /**
     * Resolved lazily through Koin's viewModel delegate and tied to this activity, so it keeps its
     * state across configuration changes while the views are rebuilt.
     */
    val viewModel: QuizGameViewModel by viewModel<QuizGameViewModel>()
    /**
     * Each player field holds only the most recent player made by its play method; a new call
     * replaces the reference without releasing the old one, and onDestroy releases whatever is
     * held at that point.
     */
    @JvmField
    var wrongPlayer: MediaPlayer? = null
    @JvmField
    var tickSoundPlayer: MediaPlayer? = null
    @JvmField
    var correctPlayer: MediaPlayer? = null
    @JvmField
    var warningPlayer: MediaPlayer? = null
    /**
     * Play count passed in through the "playtime" intent extra; it stays 0 when the extra is
     * missing.
     */
    var playTime: Int = 0
    /**
     * Picasso keeps only a weak reference to a Target, so the callback is stored here to keep it
     * reachable until the photo finishes loading.
     */
    var photoTarget: Target? = null
    @JvmField
    var pendingTimer: CountDownTimer? = null
    /**
     * In the code shown, this is only destroyed in onDestroy.
     */
    var nativeAd: NativeAd? = null
    /**
     * Holds the layout inflated for the exit dialog; each back press inflates a new one and
     * replaces it.
     */
    @JvmField
    var backDialogView: View? = null
    /**
     * The dialog built by the most recent back press, stored whether or not it was shown.
     */
    var exitDialog: AlertDialog? = null
    @JvmField
    var answerDialog: AlertDialog? = null
    @JvmField
    var timerStartTime =0L

    companion object {
        /**
         * Static so that code holding only the activity can call it; it makes the next button
         * usable and gives it a fresh NextQuestionClickListener on every call.
         */
        @JvmStatic
        fun showNextButton(activity: QuizGameActivity) {
            // The button needs both the enabled flag and VISIBLE to be tappable, because either
            // could have been turned off elsewhere.
            activity.findViewById<AppCompatImageView>(R.id.btnNext).isEnabled = true
            activity.findViewById<AppCompatImageView>(R.id.btnNext).visibility = View.VISIBLE
            activity.findViewById<AppCompatImageView>(R.id.btnNext).setOnClickListener(NextQuestionClickListener(activity))
        }

        /**
         * position selects one of five per-question slots. A slot shows the whole seconds of
         * viewModel.elapsed modulo 60 and stores them in the matching viewModel field. Any position
         * of 4 or more goes to the fifth slot. For example, an elapsed of 73500 ms gives 73 s,
         * shown as 13. This also overwrites viewModel.questionPosition.
         */
        @JvmStatic
        fun updateTimerDisplay(activity: QuizGameActivity, position: Int) {
            activity.viewModel.questionPosition = position
            val displayedSeconds = (activity.viewModel.elapsed / 1000) % 60
            // A negative position also falls through to the fifth slot.
            when (activity.viewModel.questionPosition) {
                0 -> { activity.findViewById<AppCompatTextView>(R.id.tv_timer_one).text = displayedSeconds.toString();  activity.viewModel.secondsLeftOne = displayedSeconds.toInt() }
                1 -> { activity.findViewById<AppCompatTextView>(R.id.tv_timer_two).text = displayedSeconds.toString(); activity.viewModel.secondsLeftTwo = displayedSeconds.toInt() }
                2 -> { activity.findViewById<AppCompatTextView>(R.id.tv_timer_three).text = displayedSeconds.toString(); activity.viewModel.secondsLeftThree = displayedSeconds.toInt() }
                3 -> { activity.findViewById<AppCompatTextView>(R.id.tv_timer_four).text = displayedSeconds.toString(); activity.viewModel.secondsLeftFour = displayedSeconds.toInt() }
                else -> { activity.findViewById<AppCompatTextView>(R.id.tv_timer_five).text = displayedSeconds.toString(); activity.viewModel.secondsLeftFive = displayedSeconds.toInt() }
            }
        }
    }

    /**
     * The 16-second answer countdown built by startQuestionTimer; onFinish cancels it and
     * onDestroy cancels it as well.
     */
    @JvmField
    var gameTimer: CountDownTimer? = null

    /**
     * Renders the question at position. It requires questions to have an entry there and that
     * entry to have at least four answers, or the indexing throws. The text-only path starts both
     * timers; the photo path leaves the answers disabled and starts neither timer in this method.
     */
    @SuppressLint("ResourceAsColor")
    fun showQuestion( questions: List<QuizVO>, position: Int) {
        viewModel.questionPosition = position
        // The progress track is cumulative: position 2 turns the first three circles and their
        // connectors blue. Position 4 colours the fifth circle but has no fifth connector, and any
        // other position leaves the track and the "Question N / 5" label as they were.
        when (viewModel.questionPosition) {
            0 -> { findViewById<AppCompatTextView>(R.id.tv_timer_one).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_one).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_question_count).text = "Question 1 / 5" }
            1 -> { findViewById<AppCompatTextView>(R.id.tv_timer_one).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_one).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_two).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_two).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_question_count).text = "Question 2 / 5"}
            2 -> { findViewById<AppCompatTextView>(R.id.tv_timer_one).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_one).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_two).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_two).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_three).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_three).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_question_count).text = "Question 3 / 5"
            }
            3 -> { findViewById<AppCompatTextView>(R.id.tv_timer_one).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_one).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_two).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_two).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_three).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_three).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_four).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_four).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_question_count).text = "Question 4 / 5" }
            4 -> { findViewById<AppCompatTextView>(R.id.tv_timer_one).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_one).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_two).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_two).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_three).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_three).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_four).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_four).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_five).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<AppCompatTextView>(R.id.tv_question_count).text = "Question 5 / 5"}
        }
        // One animation instance serves both paths, applied to the question text here or to the
        // photo card below.
        val slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.question)
        // Question without a photo: show its text and start the countdown right away
        if (questions[viewModel.questionPosition].photo == null) {
            // The question container is made visible on both paths.
            findViewById<ConstraintLayout>(R.id.con_song).visibility = View.VISIBLE
            findViewById<MaterialCardView>(R.id.card_photo).visibility = View.GONE
            findViewById<MMTextView>(R.id.tv_question).setTextColor(resources.getColor(R.color.black))
            findViewById<MMTextView>(R.id.tv_question).text =  MDetect.getText(questions[viewModel.questionPosition].question)
            findViewById<MMTextView>(R.id.tv_question).visibility = View.VISIBLE
            findViewById<MMTextView>(R.id.tv_question).startAnimation(slideInAnimation)
            // Entries 0 to 3 of answer_list map in order to the four buttons, and the button index
            // is what selectedIndex later refers to when grading.
            findViewById<MMButtonView>(R.id.btChooseAnswerOne).text = MDetect.getText(questions[viewModel.questionPosition].answer_list[0].answer)
            findViewById<MMButtonView>(R.id.btChooseAnswerTwo).text = MDetect.getText(questions[viewModel.questionPosition].answer_list[1].answer)
            findViewById<MMButtonView>(R.id.btChooseAnswerThree).text = MDetect.getText(questions[viewModel.questionPosition].answer_list[2].answer)
            findViewById<MMButtonView>(R.id.btChooseAnswerFour).text = MDetect.getText(questions[viewModel.questionPosition].answer_list[3].answer)
            // Order matters: the buttons start sliding in, then gameTimer starts, and only then is
            // the second timer created.
            animateAnswerButtons()
            startQuestionTimer()
            // Any earlier questionTimer reference is replaced here without being cancelled.
            questionTimer = QuizGameCountdownTimer(this)
            questionTimer!!.start()
        } else {
            findViewById<ConstraintLayout>(R.id.con_song).visibility = View.VISIBLE
            findViewById<MMTextView>(R.id.tv_question).visibility = View.VISIBLE
            // A photo question uses a fixed prompt in white in place of the question text.
            findViewById<MMTextView>(R.id.tv_question).text = "What is he/she?"
            findViewById<MMTextView>(R.id.tv_question).setTextColor(resources.getColor(R.color.white))
            findViewById<MaterialCardView>(R.id.card_photo).visibility = View.VISIBLE
            findViewById<MaterialCardView>(R.id.card_photo).startAnimation(slideInAnimation)
            findViewById<MMButtonView>(R.id.btChooseAnswerOne).text = MDetect.getText(questions[viewModel.questionPosition].answer_list[0].answer)
            findViewById<MMButtonView>(R.id.btChooseAnswerTwo).text = MDetect.getText(questions[viewModel.questionPosition].answer_list[1].answer)
            findViewById<MMButtonView>(R.id.btChooseAnswerThree).text = MDetect.getText(questions[viewModel.questionPosition].answer_list[2].answer)
            findViewById<MMButtonView>(R.id.btChooseAnswerFour).text = MDetect.getText(questions[viewModel.questionPosition].answer_list[3].answer)
            // Answers stay disabled until the photo has been loaded
            disableAnswerButtons()
            // The photo value is appended to the base URL after "/images/".
            val photoThumbUrl = questions[viewModel.questionPosition].photo
            if (photoThumbUrl != null) {
                // The spinner is shown before loading begins.
                findViewById<ProgressBar>(R.id.photoPg).visibility = View.VISIBLE
                photoTarget = QuizPhotoCallback(this)
                Picasso.get().load("${RetrofitProvider.getBaseUrl()}/images/$photoThumbUrl").into(photoTarget!!)
            }

        }
    }

    /**
     * Same slot mapping as updateTimerDisplay, but it reads viewModel.questionPosition without changing it.
     * Used after a correct answer.
     */
    fun updateCurrentTimerDisplay() {
        // Because questionPosition is only read, this leaves the current question unchanged.
        val displayedSeconds = (viewModel.elapsed / 1000) % 60
        when (viewModel.questionPosition) {
            0 -> { findViewById<AppCompatTextView>(R.id.tv_timer_one).text = displayedSeconds.toString();  viewModel.secondsLeftOne = displayedSeconds.toInt() }
            1 -> { findViewById<AppCompatTextView>(R.id.tv_timer_two).text = displayedSeconds.toString(); viewModel.secondsLeftTwo = displayedSeconds.toInt()    }
            2 -> { findViewById<AppCompatTextView>(R.id.tv_timer_three).text = displayedSeconds.toString(); viewModel.secondsLeftThree = displayedSeconds.toInt()     }
            3 -> { findViewById<AppCompatTextView>(R.id.tv_timer_four).text = displayedSeconds.toString(); viewModel.secondsLeftFour = displayedSeconds.toInt()     }
            else -> { findViewById<AppCompatTextView>(R.id.tv_timer_five).text = displayedSeconds.toString(); viewModel.secondsLeftFive = displayedSeconds.toInt()  }
        }
    }

    /**
     * Created for each text-only question in showQuestion; onDestroy cancels the one held last.
     */
    @JvmField
    var questionTimer : CountDownTimer? = null

    /**
     * Uses viewModel.soundEnabled as a one-shot flag. When it is set, the flag is cleared and the
     * check button is enabled, animated and given a QuizAnswerRevealClickListener; otherwise the
     * button is disabled. A second call in a row therefore always disables it unless something
     * sets the flag again in between.
     */
    fun updateCheckButton() {
        val heartBeatAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce_more)
        if (viewModel.soundEnabled) {
            viewModel.soundEnabled = false
            findViewById<AppCompatImageView>(R.id.btnCheck).isEnabled = true
            findViewById<AppCompatImageView>(R.id.btnCheck).startAnimation(heartBeatAnimation)
            findViewById<AppCompatImageView>(R.id.btnCheck).setOnClickListener(
                QuizAnswerRevealClickListener(this)
            )
        }else {
            // The flag is already false on this path; it is written again so that both branches
            // leave it false.
            viewModel.soundEnabled = false
            findViewById<AppCompatImageView>(R.id.btnCheck).isEnabled = false
        }

    }

    /**
     * Used when the answer is wrong, so that question's slot records and shows 0 seconds. Any
     * position other than 0 to 3 writes to the fifth slot, matching updateTimerDisplay.
     */
    fun resetTimerDisplay() {
        when (viewModel.questionPosition) {
            0 -> {
                findViewById<AppCompatTextView>(R.id.tv_timer_one).text = "0"
                viewModel.secondsLeftOne = 0
            }
            1 -> {
                findViewById<AppCompatTextView>(R.id.tv_timer_two).text = "0"
                viewModel.secondsLeftTwo = 0
            }
            2 -> {
                findViewById<AppCompatTextView>(R.id.tv_timer_three).text = "0"
                viewModel.secondsLeftThree = 0
            }
            3 -> {
                findViewById<AppCompatTextView>(R.id.tv_timer_four).text = "0"
                viewModel.secondsLeftFour = 0
            }
            else -> {
                findViewById<AppCompatTextView>(R.id.tv_timer_five).text = "0"
                viewModel.secondsLeftFive = 0
            }
        }
    }


    /**
     * Builds and starts gameTimer and replaces the gameTimer field. The progress bar is only
     * driven on API 24 and above, because the animated setProgress overload needs that level; on
     * older devices the bar is left alone while the text countdown still runs.
     */
    fun startQuestionTimer() {
        // timeLimit is the bar value. Starting at 100 against a max of 90 fills the bar
        // completely, and each tick takes 7 off it.
        viewModel.timeLimit = 100
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<LinearProgressIndicator>(R.id.timer_progress).max = 90
            findViewById<LinearProgressIndicator>(R.id.timer_progress).setProgress(100,true)
        }
        // 16 second countdown, ticking once per second
        gameTimer = object : CountDownTimer(16000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The raw remaining milliseconds are kept in the view model and are reset to 0 in
                // onFinish.
                viewModel.startTime = millisUntilFinished
                // For example, 15987 ms left gives 15, shown as " 15 s".
                val secondsUntilDone = (viewModel.startTime / 1000) % 60
                findViewById<AppCompatTextView>(R.id.tv_timer_value).text = " $secondsUntilDone s"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // After 10 ticks the value is 100 - 70 = 30. It keeps falling below zero if
                    // more than 14 ticks arrive.
                    viewModel.timeLimit -= 7
                    findViewById<LinearProgressIndicator>(R.id.timer_progress).setProgress(viewModel.timeLimit,true)
                }
                // While at least a second remains, every tick attaches fresh listeners to the four
                // buttons; this does not enable them, which is left to other code.
                if (millisUntilFinished >= 1000) {
                    findViewById<MMButtonView>(R.id.btChooseAnswerOne).setOnClickListener(QuizAnswerClickListener(this@QuizGameActivity))
                    findViewById<MMButtonView>(R.id.btChooseAnswerTwo).setOnClickListener(QuizAnswerTwoClickListener(this@QuizGameActivity))
                    findViewById<MMButtonView>(R.id.btChooseAnswerThree).setOnClickListener(QuizAnswerThreeClickListener(this@QuizGameActivity))
                    findViewById<MMButtonView>(R.id.btChooseAnswerFour).setOnClickListener(QuizAnswerFourClickListener(this@QuizGameActivity))

                } else {
                    // A tick with under a second left only disables the buttons, so a late tap
                    // cannot record an answer.
                    disableAnswerButtons()
                }
                // Warn during the last seconds
                if (millisUntilFinished < 3000) {
                    // Each tick below 3000 ms creates and starts a new player and overwrites
                    // warningPlayer, so only the last one created is released in onFinish or
                    // onDestroy.
                    warningPlayer = MediaPlayer.create(this@QuizGameActivity, R.raw.warning_sound)
                    warningPlayer?.setOnCompletionListener(QuizWarningSoundCompletionListener(this@QuizGameActivity))
                    warningPlayer?.start()
                    val animation = AnimationUtils.loadAnimation(this@QuizGameActivity, R.anim.bounce)
                    // The timer row and the bar bounce together on each warning tick.
                    findViewById<LinearLayout>(R.id.ll_timer).startAnimation(animation)
                    findViewById<LinearProgressIndicator>(R.id.timer_progress).startAnimation(animation)
                }
            }

            override fun onFinish() {
                // The timer has already finished; cancelling it also stops any callback still
                // queued.
                gameTimer?.cancel()
                viewModel.timeLimit= 0
                // The slot value comes from viewModel.elapsed, not from startTime, so whatever
                // other code stored in elapsed is what is recorded for this question.
                updateTimerDisplay(this@QuizGameActivity, viewModel.questionPosition)
                viewModel.startTime = 0
                // Releases the latest warning player; the field keeps pointing at the released
                // object, so a later release in onDestroy acts on the same player again.
                warningPlayer?.release()
                findViewById<LinearLayout>(R.id.ll_timer).clearAnimation()
                findViewById<LinearProgressIndicator>(R.id.timer_progress).clearAnimation()
                // started selects grading; if it is false and an answer string is present, neither
                // branch runs and only the next button appears.
                if (viewModel.started) {
                    // Mark the selected answer as right or wrong
                    when (viewModel.selectedIndex) {
                        // Each case grades only the answer at selectedIndex. Any other index marks
                        // nothing, plays no sound and leaves the check button as it is.
                        0 -> {
                            // Only is_correct == 0 counts as wrong; a null, for example when
                            // quizState has no entry at questionPosition, shows the check mark and
                            // takes the correct path.
                            findViewById<AppCompatImageView>(R.id.im_mark_one).setImageResource(if (viewModel.quizState.value?.get(viewModel.questionPosition)?.answer_list?.get(0)?.is_correct == 0) R.drawable.ic_x_mark else R.drawable.ic_check_mark)
                            findViewById<AppCompatImageView>(R.id.im_mark_one).visibility = View.VISIBLE
                            if (viewModel.quizState.value?.get(viewModel.questionPosition)?.answer_list?.get(0)?.is_correct == 0) {
                                updateCheckButton()
                                // Overwrites the seconds that updateTimerDisplay just wrote, so a
                                // wrong answer records 0 for this question.
                                resetTimerDisplay()
                                playWrongSound()
                            } else {
                                disableCheckButton()
                                // Rewrites the same value updateTimerDisplay stored a moment
                                // earlier, since questionPosition has not changed.
                                updateCurrentTimerDisplay()
                                playCorrectSound()
                            }
                        }

                        1 -> {
                            findViewById<AppCompatImageView>(R.id.im_mark_two).setImageResource(if (viewModel.quizState.value?.get(viewModel.questionPosition)?.answer_list?.get(1)?.is_correct == 0) R.drawable.ic_x_mark else R.drawable.ic_check_mark)
                            findViewById<AppCompatImageView>(R.id.im_mark_two).visibility = View.VISIBLE
                            if (viewModel.quizState.value?.get(viewModel.questionPosition)?.answer_list?.get(1)?.is_correct == 0) {
                                updateCheckButton()
                                resetTimerDisplay()
                                playWrongSound()
                            } else {
                                disableCheckButton()
                                updateCurrentTimerDisplay()
                                playCorrectSound()
                            }
                        }

                        2 -> {
                            findViewById<AppCompatImageView>(R.id.im_mark_three).setImageResource(if (viewModel.quizState.value?.get(viewModel.questionPosition)?.answer_list?.get(2)?.is_correct == 0) R.drawable.ic_x_mark else R.drawable.ic_check_mark)
                            findViewById<AppCompatImageView>(R.id.im_mark_three).visibility = View.VISIBLE
                            if (viewModel.quizState.value?.get(viewModel.questionPosition)?.answer_list?.get(2)?.is_correct == 0) {
                                updateCheckButton()
                                resetTimerDisplay()
                                playWrongSound()
                            } else {
                                disableCheckButton()
                                updateCurrentTimerDisplay()
                                playCorrectSound()
                            }
                        }

                        3 -> {
                            findViewById<AppCompatImageView>(R.id.im_mark_four).setImageResource(if (viewModel.quizState.value?.get(viewModel.questionPosition)?.answer_list?.get(3)?.is_correct == 0) R.drawable.ic_x_mark else R.drawable.ic_check_mark)
                            findViewById<AppCompatImageView>(R.id.im_mark_four).visibility = View.VISIBLE
                            if (viewModel.quizState.value?.get(viewModel.questionPosition)?.answer_list?.get(3)?.is_correct == 0) {
                                updateCheckButton()
                                resetTimerDisplay()
                                playWrongSound()
                            } else {
                                disableCheckButton()
                                updateCurrentTimerDisplay()
                                playCorrectSound()
                            }
                        }
                    }
                } else if (!viewModel.started && viewModel.answer == "") {
                    // This branch means time ran out with no answer picked. It needs quizState to
                    // hold an entry at questionPosition with at least four answers, otherwise the !! or the
                    // indexing throws. The wrong sound and the check button fire only if one of
                    // the four answers is marked correct.
                    if (viewModel.quizState.value?.get(viewModel.questionPosition)?.answer_list!![0].is_correct == 1 || viewModel.quizState.value?.get(viewModel.questionPosition)?.answer_list!![1].is_correct == 1 || viewModel.quizState.value?.get(viewModel.questionPosition)?.answer_list!![2].is_correct == 1 || viewModel.quizState.value?.get(viewModel.questionPosition)?.answer_list!![3].is_correct == 1) {
                        // The wrong sound plays before the check button is updated; with
                        // soundEnabled set, the button becomes a reveal control.
                        playWrongSound()
                        updateCheckButton()
                    }
                }
                // Runs on every path through onFinish, so the player can always move on once time
                // is up.
                showNextButton(this@QuizGameActivity)

            }

        }
        gameTimer?.start()
    }

    /**
     * Replaces the default back handling: super is never called, so back only opens a confirmation
     * dialog, and leaving is left to the dialog's listeners. A new dialog is built on each press,
     * and an earlier one is not dismissed here.
     */
    override fun onBackPressed() {
        val quittingTextTranslate = MDetect.getText("You will lose one play count and points for correct answers.")
        // Inflated with a null parent because the AlertDialog supplies its own container.
        backDialogView = layoutInflater.inflate(R.layout.layout_dialog_back, null)
        val exitAdDialog = AlertDialog.Builder(this)
        exitAdDialog.setView(backDialogView)
        val exitDialog = exitAdDialog.create()
        // A transparent window background lets the shape drawn by the inflated layout show
        // through.
        exitDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Non-cancelable, so a back press or an outside tap cannot close it; only its two buttons
        // can act.
        exitDialog.setCancelable(false)
        backDialogView?.findViewById<AppCompatTextView>(R.id.tv_title)?.text = "Exit Game"
        backDialogView?.findViewById<MMTextView>(R.id.tv_title_desc)?.text = quittingTextTranslate
        // Both listeners receive the dialog so they can close it themselves.
        backDialogView?.findViewById<AppCompatButton>(R.id.btnClose)?.setOnClickListener(
            QuizStartClickListener(this,exitDialog)
        )
        backDialogView?.findViewById<AppCompatTextView>(R.id.btnExit)?.setOnClickListener(
            QuizGameExitListener(this,exitDialog)
        )
        // Showing a dialog for an activity that is finishing can fail with a window token error,
        // so the show is skipped then.
        if(!isFinishing){
            exitDialog.show()
        }
        // The local exitDialog shadows the field, so the field is only updated here.
        this.exitDialog = exitDialog
    }

    /**
     * setContentView has to come before the observers are registered, since their callbacks look
     * up views. Both observers are bound to this activity's lifecycle and stop receiving updates
     * once it is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_game)
        // For example, an extra of 2 calls updateMemoryGameCount once, while a missing extra or 0
        // skips it.
        playTime = intent.getIntExtra("playtime", 0)
        if (playTime > 0) {
            viewModel.updateMemoryGameCount()
        }
        viewModel.state.observe(this, QuizGameStateObserver(this))
        viewModel.quizState.observe(this, QuizGameListObserver(this))

    }

    /**
     * Clears the same question text, buttons and letter labels that animateAnswerButtons and
     * showQuestion animate; the photo card is not cleared here.
     */
    fun clearAnimations() {
        findViewById<MMTextView>(R.id.tv_question).clearAnimation()
        findViewById<MMButtonView>(R.id.btChooseAnswerOne).clearAnimation()
        findViewById<AppCompatTextView>(R.id.tv_a).clearAnimation()
        findViewById<MMButtonView>(R.id.btChooseAnswerTwo).clearAnimation()
        findViewById<AppCompatTextView>(R.id.tv_b).clearAnimation()
        findViewById<MMButtonView>(R.id.btChooseAnswerThree).clearAnimation()
        findViewById<AppCompatTextView>(R.id.tv_c).clearAnimation()
        findViewById<MMButtonView>(R.id.btChooseAnswerFour).clearAnimation()
        findViewById<AppCompatTextView>(R.id.tv_d).clearAnimation()

    }

    /**
     * Each call creates a new player from R.raw.ts; MediaPlayer.create returns null on failure, in
     * which case the safe calls skip the listener and start.
     */
    fun playTickSound() {
        tickSoundPlayer = MediaPlayer.create(this, R.raw.ts)
        tickSoundPlayer?.setOnCompletionListener(QuizGameCompletionListener(this))
        tickSoundPlayer?.start()
    }

    /**
     * Same pattern as playTickSound, with its own completion listener.
     */
    fun playCorrectSound() {
        correctPlayer = MediaPlayer.create(this, R.raw.correct)
        correctPlayer?.setOnCompletionListener(QuizMediaCompletionListener(this))
        correctPlayer?.start()
    }

    /**
     * Only the enabled flag changes; listeners, text and styling stay as they are.
     */
    fun disableAnswerButtons() {
        findViewById<MMButtonView>(R.id.btChooseAnswerOne).isEnabled = false
        findViewById<MMButtonView>(R.id.btChooseAnswerTwo).isEnabled = false
        findViewById<MMButtonView>(R.id.btChooseAnswerThree).isEnabled = false
        findViewById<MMButtonView>(R.id.btChooseAnswerFour).isEnabled = false
    }

    fun disableCheckButton() {
        findViewById<AppCompatImageView>(R.id.btnCheck).isEnabled = false
    }

    /**
     * Besides enabling the four buttons, this resets their text colour and background, so any
     * styling applied while an answer was shown is undone before the next question.
     */
    fun enableAnswerButtons() {
        findViewById<MMButtonView>(R.id.btChooseAnswerOne).isEnabled = true
        findViewById<MMButtonView>(R.id.btChooseAnswerTwo).isEnabled = true
        findViewById<MMButtonView>(R.id.btChooseAnswerThree).isEnabled = true
        findViewById<MMButtonView>(R.id.btChooseAnswerFour).isEnabled = true
        findViewById<MMButtonView>(R.id.btChooseAnswerOne).setTextColor(resources.getColor(R.color.black))
        findViewById<MMButtonView>(R.id.btChooseAnswerTwo).setTextColor(resources.getColor(R.color.black))
        findViewById<MMButtonView>(R.id.btChooseAnswerThree).setTextColor(resources.getColor(R.color.black))
        findViewById<MMButtonView>(R.id.btChooseAnswerFour).setTextColor(resources.getColor(R.color.black))
        findViewById<MMButtonView>(R.id.btChooseAnswerOne).setBackgroundResource(R.drawable.wallpaper_setup_btn_design)
        findViewById<MMButtonView>(R.id.btChooseAnswerTwo).setBackgroundResource(R.drawable.wallpaper_setup_btn_design)
        findViewById<MMButtonView>(R.id.btChooseAnswerThree).setBackgroundResource(R.drawable.wallpaper_setup_btn_design)
        findViewById<MMButtonView>(R.id.btChooseAnswerFour).setBackgroundResource(R.drawable.wallpaper_setup_btn_design)
    }

    /**
     * Each button shares one animation object with its letter label so the two move together, and
     * each of the four pairs uses its own animation.
     */
    fun animateAnswerButtons() {
        val slideAnimationIn = AnimationUtils.loadAnimation(this, R.anim.btn_one)
        val slideAnimationIn2 = AnimationUtils.loadAnimation(this, R.anim.btn_two)
        val slideAnimationIn3 = AnimationUtils.loadAnimation(this, R.anim.btn_three)
        val slideAnimationIn4 = AnimationUtils.loadAnimation(this, R.anim.btn_four)
        findViewById<MMButtonView>(R.id.btChooseAnswerOne).startAnimation(slideAnimationIn)
        findViewById<AppCompatTextView>(R.id.tv_a).startAnimation(slideAnimationIn)
        findViewById<MMButtonView>(R.id.btChooseAnswerTwo).startAnimation(slideAnimationIn2)
        findViewById<AppCompatTextView>(R.id.tv_b).startAnimation(slideAnimationIn2)
        findViewById<MMButtonView>(R.id.btChooseAnswerThree).startAnimation(slideAnimationIn3)
        findViewById<AppCompatTextView>(R.id.tv_c).startAnimation(slideAnimationIn3)
        findViewById<MMButtonView>(R.id.btChooseAnswerFour).startAnimation(slideAnimationIn4)
        findViewById<AppCompatTextView>(R.id.tv_d).startAnimation(slideAnimationIn4)
    }


    /**
     * Like the other play methods, this replaces wrongPlayer without releasing the previous
     * player.
     */
    fun playWrongSound() {
        wrongPlayer = MediaPlayer.create(this, R.raw.wrong)
        wrongPlayer?.setOnCompletionListener(QuizGameAudioCompletionListener(this))
        wrongPlayer?.start()
    }

    /**
     * Timers are cancelled before the players are released, so no later tick can create a new
     * warning player after cleanup. super.onDestroy runs last, after every view lookup.
     */
    override fun onDestroy() {
        questionTimer?.cancel()
        gameTimer?.cancel()
        wrongPlayer?.release()
        correctPlayer?.release()
        tickSoundPlayer?.release()
        warningPlayer?.release()
        // The ad object is destroyed here along with the players.
        nativeAd?.destroy()
        findViewById<LinearLayout>(R.id.ll_timer).clearAnimation()
        clearAnimations()
        findViewById<LinearProgressIndicator>(R.id.timer_progress).clearAnimation()
        super.onDestroy()
    }

    /**
     * Adds nothing beyond the superclass; the timers keep running while the activity is stopped
     * and are only cancelled in onDestroy.
     */
    override fun onStop() {
        super.onStop()
    }

}
