/*
 * Runs a timed five-round arithmetic quiz on one screen. setupQuestion draws a random addition,
 * subtraction or multiplication question and fills three shuffled answer buttons. startCountDown
 * then gives that question an eight-second timer whose onFinish either advances the round and
 * repeats both calls, or submits the score after the last round. Round, points, operands, correct
 * answer and timer values live in the view model. answerOptions and the sound players are public
 * fields, and every listener class is built with this activity. Back presses and
 * showTryAgainDialog open custom non-cancelable dialogs whose buttons go to those listener
 * classes.
 */
package com.jalnotra.knowledgebox.views.activities

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.jalnotra.knowledgebox.R
import app.data.PaperStorage.INSTANCE as PaperStorage
import com.jalnotra.knowledgebox.viewmodels.MathQuizViewModel
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.progressindicator.LinearProgressIndicator
import me.myatminsoe.mdetect.MMTextView
import me.myatminsoe.mdetect.MDetect
import app.ui.listeners.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class MathQuizActivity : AppCompatActivity() {


    val viewModel: MathQuizViewModel by viewModel()
    /**
     * Holds the three options of the current question. setupQuestion only appends and the buttons
     * read indexes 0 to 2, so the list must be empty before each call; onFinish clears it before
     * every new question.
     */
    @JvmField val answerOptions: MutableList<Int> = mutableListOf()
    /**
     * Inflated anew on every back press and replaced rather than reused.
     */
    private var backDialogView: View? = null
    private var tryAgainDialogView: View? = null

    companion object {
        /**
         * onFinish compares the round with this before incrementing, so the round equal to it is
         * the last one played. The "/ 5" label text is written separately and must match.
         */
        private const val MAX_ROUNDS = 5
        private const val COUNTDOWN_INTERVAL_MS = 1000L
        /**
         * Eight one-second intervals per question; onTick receives the milliseconds still left.
         */
        private const val COUNTDOWN_TOTAL_MS = 8000L
        private const val PROGRESS_DECREMENT = 15
        /**
         * A tick with less than this remaining plays the warning sound, bounces the timer views
         * and hides the answer buttons, so answers can only be given before then.
         */
        private const val WARNING_THRESHOLD_MS = 2000L
    }


    @JvmField var countDownTimer: CountDownTimer? = null

    @JvmField var rewardedAd: RewardedAd? = null
    @JvmField var warningSoundPlayer: MediaPlayer? = null
    @JvmField var timesUpSoundPlayer: MediaPlayer? = null
    @JvmField var correctSoundPlayer: MediaPlayer? = null
    @JvmField var wrongSoundPlayer: MediaPlayer? = null

    private var playtime = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_math_quiz)

        // A missing extra reads as 0, which skips the play-count update below.
        playtime = intent.getIntExtra("playtime", 0)
        MobileAds.initialize(this)

        if (playtime > 0) {
            viewModel.updateMemoryGameCount()
        }

        // The fetched play count starts the first question and timer; the submitted points open the result.
        viewModel.uiState.observe(this) {
            // A new observer object is built for every emission and given this activity, so
            // nothing it keeps survives to the next change.
            MathQuizStateObserver(this).onChanged(it)
        }

        // A right answer scores 20 and moves on; a wrong one asks to try again.
        findViewById<AppCompatButton>(R.id.btnAnswerOne).setOnClickListener {
            // Each click builds a fresh listener with this activity; the three buttons differ only
            // in which listener class handles them.
            MathAnswerOneClickListener(this).onClick(it)
        }
        findViewById<AppCompatButton>(R.id.btnAnswerTwo).setOnClickListener {
            MathAnswerTwoClickListener(this).onClick(it)
        }
        findViewById<AppCompatButton>(R.id.btnAnswerThree).setOnClickListener {
            MathAnswerThreeClickListener(this).onClick(it)
        }
    }

    /**
     * Operands come from 1 to 100 inclusive and the operation from 1 to 3, with 3 falling to the
     * multiplication branch. Every branch adds the correct answer plus two values at distinct
     * nonzero offsets, so the options always differ and exactly one button matches correctAnswer.
     * For example, 7 + 9 gives 16, 26 and 31 before shuffling.
     */
    @SuppressLint("SetTextI18n")
    fun setupQuestion() {
        // Generate random values for question
        viewModel.operandA = (1..100).random()
        viewModel.operandB = (1..100).random()
        viewModel.operation = (1..3).random()

        // Generate a question based on the attempt type
        when (viewModel.operation) {
            1 -> {
                // Addition question
                findViewById<AppCompatTextView>(R.id.tv_math_question).text =
                    "${viewModel.operandA} + ${viewModel.operandB}"
                viewModel.correctAnswer = viewModel.operandA + viewModel.operandB

                // Generate answer options, including the correct one and two wrong answers
                answerOptions.add(viewModel.correctAnswer)
                answerOptions.add(viewModel.correctAnswer + 10)
                answerOptions.add(viewModel.correctAnswer + 15)
            }

            // The larger operand goes first, so the result is never negative. With A = 30 and B =
            // 72 the else branch shows 72 - 30 with options 42, 52 and 62.
            2 -> {
                // Subtraction question
                if (viewModel.operandA >= viewModel.operandB) {
                    findViewById<AppCompatTextView>(R.id.tv_math_question).text =
                        "${viewModel.operandA} - ${viewModel.operandB}"

                    viewModel.correctAnswer = viewModel.operandA - viewModel.operandB
                    // Generate answer options, including the correct one and two wrong answers
                    answerOptions.add(viewModel.correctAnswer)
                    answerOptions.add(viewModel.correctAnswer + 10)
                    answerOptions.add(viewModel.correctAnswer + 25)
                } else {
                    findViewById<AppCompatTextView>(R.id.tv_math_question).text =
                        "${viewModel.operandB} - ${viewModel.operandA}"

                    viewModel.correctAnswer = viewModel.operandB - viewModel.operandA
                    // Generate answer options, including the correct one and two wrong answers
                    answerOptions.add(viewModel.correctAnswer)
                    answerOptions.add(viewModel.correctAnswer + 10)
                    answerOptions.add(viewModel.correctAnswer + 20)
                }
            }

            else -> {
                // Multiplication question
                findViewById<AppCompatTextView>(R.id.tv_math_question).text =
                    "${viewModel.operandA} * ${viewModel.operandB}"
                viewModel.correctAnswer = viewModel.operandA * viewModel.operandB

                // Generate answer options, including the correct one and two wrong answers
                answerOptions.add(viewModel.correctAnswer)
                answerOptions.add(viewModel.correctAnswer + 78)
                // Unlike the other branches, this offset can go below zero: 1 * 3 yields options
                // 3, 81 and -5.
                answerOptions.add(viewModel.correctAnswer - 8)
            }
        }

        // Shuffle the answer options
        answerOptions.shuffle()

        // Set shuffled answer options to buttons
        findViewById<AppCompatButton>(R.id.btnAnswerOne).text = answerOptions[0].toString()
        findViewById<AppCompatButton>(R.id.btnAnswerTwo).text = answerOptions[1].toString()
        findViewById<AppCompatButton>(R.id.btnAnswerThree).text = answerOptions[2].toString()
    }

    /**
     * Must follow setupQuestion, because each tick shows the buttons that call just filled. Every
     * call stores a new timer in countDownTimer. onFinish calls this again for the next round, so
     * the chain runs until the last round or until onDestroy cancels it.
     */
    fun startCountDown() {
        // The bar's progress resets to 100 for each question and drops by PROGRESS_DECREMENT per
        // tick, so three ticks leave 55.
        viewModel.timerProgress = 100
        // The animated setProgress overload needs API 24. Older devices skip every bar update,
        // while timerProgress still counts down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The max is 80 while progress starts at 100. ProgressBar keeps progress within its
            // max, so the bar shows full until the value falls below 80, which takes two ticks
            // (100 to 85 to 70).
            findViewById<LinearProgressIndicator>(R.id.timer_progress_bar).max = 80
            findViewById<LinearProgressIndicator>(R.id.timer_progress_bar).setProgress(
                100,
                true
            )
        }
        countDownTimer = object : CountDownTimer(COUNTDOWN_TOTAL_MS, COUNTDOWN_INTERVAL_MS) {
            override fun onTick(millisUntilFinished: Long) {
                // Stored before updateTimerText, which reads it; 6999 ms left shows "6 s".
                viewModel.millisLeft = millisUntilFinished
                updateTimerText()
                viewModel.timerProgress -= PROGRESS_DECREMENT

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    findViewById<LinearProgressIndicator>(R.id.timer_progress_bar).setProgress(
                        viewModel.timerProgress,
                        true
                    )
                }
                // Set visible on every tick, so buttons hidden elsewhere come back at the next
                // tick until the warning branch hides them again.
                findViewById<AppCompatButton>(R.id.btnAnswerOne).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.btnAnswerTwo).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.btnAnswerThree).visibility = View.VISIBLE

                // Warning sound for less than  2 seconds remaining
                if (millisUntilFinished < WARNING_THRESHOLD_MS) {
                    // A new player is created on each warning tick and replaces the previous
                    // reference. create returns null when loading fails, and the safe calls then
                    // skip playback.
                    warningSoundPlayer = MediaPlayer.create(
                        this@MathQuizActivity,
                        R.raw.warning_sound
                    ).also {
                        // Set completion listener on loaded MediaPlayer
                        it?.setOnCompletionListener(MathCompletionListener(this@MathQuizActivity))
                    }

                    warningSoundPlayer?.start()
                    hideAnswerButtons()
                    // One animation object drives all three timer views, so they bounce together
                    // and onFinish clears each view separately.
                    val animation: Animation =
                        AnimationUtils.loadAnimation(
                            this@MathQuizActivity,
                            R.anim.bounce
                        )
                    // Bounce the timer views
                    findViewById<AppCompatImageView>(R.id.imv_timers).startAnimation(animation)
                    findViewById<TextView>(R.id.tv_timer).startAnimation(animation)
                    findViewById<LinearProgressIndicator>(R.id.timer_progress_bar).startAnimation(
                        animation
                    )
                }
            }

            // This resets the label to 0 and stops the bounce. The last round submits points
            // for the current player. Any earlier round advances and starts the next question with
            // a new timer, which replaces countDownTimer.
            override fun onFinish() {
                countDownTimer?.cancel()
                viewModel.millisLeft = 0L
                updateTimerText()
                findViewById<AppCompatImageView>(R.id.imv_timers).clearAnimation()
                findViewById<TextView>(R.id.tv_timer).clearAnimation()
                findViewById<LinearProgressIndicator>(R.id.timer_progress_bar).clearAnimation()
                // Comparison happens before the increment; reaching MAX_ROUNDS ends the chain here
                // because no new timer is started.
                if (viewModel.round >= MAX_ROUNDS) {
                    hideAnswerButtons()
                    // Sends the stored profile's player_id with the points accumulated in the view
                    // model; the view model's reply arrives through uiState.
                    viewModel.updateGamePoints(
                        PaperStorage.getUserProfile().player_id,
                        viewModel.points
                    )

                } else {

                    viewModel.round += 1
                    findViewById<TextView>(R.id.tv_count).text = "${viewModel.round} / 5"

                    findViewById<AppCompatButton>(R.id.btnAnswerOne).visibility = View.VISIBLE
                    findViewById<AppCompatButton>(R.id.btnAnswerTwo).visibility = View.VISIBLE
                    findViewById<AppCompatButton>(R.id.btnAnswerThree).visibility = View.VISIBLE
                    // Cleared first because setupQuestion only appends to the list.
                    answerOptions.clear()

                    setupQuestion()
                    // The new timer overwrites countDownTimer, so the cancel in onDestroy always
                    // reaches the newest one.
                    startCountDown()
                }
            }
        }.start()
    }


    // Hide all answer buttons
    fun hideAnswerButtons() {
        findViewById<AppCompatButton>(R.id.btnAnswerOne).visibility = View.GONE
        findViewById<AppCompatButton>(R.id.btnAnswerTwo).visibility = View.GONE
        findViewById<AppCompatButton>(R.id.btnAnswerThree).visibility = View.GONE
    }


    /**
     * MediaPlayer.create returns null if the sound cannot be loaded; the field then becomes null
     * and nothing plays. Every call replaces the field with a new player, and the completion
     * listener gets this activity.
     */
    fun playTimesUpSound() {
        // Create and assign a new MediaPlayer instance to time's up sound
        timesUpSoundPlayer = MediaPlayer.create(this, R.raw.ts)?.apply {
            // Set completion listener on loaded MediaPlayer
            setOnCompletionListener(MathTimesUpSoundCompletionListener(this@MathQuizActivity))
        }

        // Play sound
        timesUpSoundPlayer?.start()
    }

    /**
     * Try again watches a rewarded ad. Next moves on to the next question.
     */
    fun showTryAgainDialog(title: String, description: String) {
        // Inflated with no parent because AlertDialog attaches the view itself through setView.
        tryAgainDialogView = layoutInflater.inflate(R.layout.layout_try_again_dialog, null)
        val dialogBuilder = AlertDialog.Builder(this).apply {
            setView(tryAgainDialogView)
        }
        val alertDialog = dialogBuilder.create().apply {
            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            if (window != null) {
                window!!.setBackgroundDrawableResource(android.R.color.transparent)
            }
            // Back presses and outside taps do not dismiss it; both button listeners are handed
            // this dialog.
            setCancelable(false)
        }

        tryAgainDialogView?.findViewById<MMTextView>(R.id.tv_title_try)?.text =
            MDetect.getText(title)
        tryAgainDialogView?.findViewById<MMTextView>(R.id.tv_title_try_desc)?.text =
            MDetect.getText(description)
        tryAgainDialogView?.findViewById<AppCompatButton>(R.id.btnTryAgain)?.setOnClickListener {
            MathQuizRewardClickListener(this, alertDialog).onClick(it)
        }
        tryAgainDialogView?.findViewById<AppCompatTextView>(R.id.btnNext)?.setOnClickListener {
            MathQuizAnswerClickListener(this, alertDialog).onClick(it)
        }

        // Skipped while the activity is finishing, since a dialog cannot be shown on a window that
        // is going away.
        if (!isFinishing) {
            alertDialog.show()
        }

    }

    /**
     * super is not called, so pressing back never closes the screen by itself; it only opens this
     * dialog.
     */
    override fun onBackPressed() {
        // The title is set as is, while the description passes through MDetect.getText like the
        // try-again texts.
        val title = "Exit Game"
        val desc = MDetect.getText("You will lose one play count and points for correct answers.")
        backDialogView = layoutInflater.inflate(R.layout.layout_dialog_back, null)
        val dialogBuilder = AlertDialog.Builder(this@MathQuizActivity).apply {
            setView(backDialogView)
        }
        val alertDialog = dialogBuilder.create().apply {
            if (window != null) {
                window!!.setBackgroundDrawableResource(android.R.color.transparent)
            }
            setCancelable(false)
        }
        backDialogView?.findViewById<AppCompatTextView>(R.id.tv_title)?.text =
            title
        backDialogView?.findViewById<MMTextView>(R.id.tv_title_desc)?.text =
            desc
        backDialogView?.findViewById<AppCompatButton>(R.id.btnClose)
            ?.setOnClickListener(MathQuizDialogClickListener(this, alertDialog))
        backDialogView?.findViewById<AppCompatTextView>(R.id.btnExit)
            ?.setOnClickListener {
                MathQuizExitListener(this, alertDialog).onClick(it)
            }
        if (!isFinishing) alertDialog.show()
    }

    /**
     * Same pattern as playTimesUpSound, with the wrong-answer sound and its own completion
     * listener.
     */
    fun playWrongSound() {
        // Create and assign a new MediaPlayer instance to wrong sound
        wrongSoundPlayer = MediaPlayer.create(this, R.raw.wrong)?.apply {
            // Set completion listener on loaded MediaPlayer
            setOnCompletionListener(MathWrongSoundCompletionListener(this@MathQuizActivity))
        }

        // Play sound
        wrongSoundPlayer?.start()
    }

    /**
     * Same pattern as playTimesUpSound, with the correct-answer sound and its own completion
     * listener.
     */
    fun playCorrectSound() {
        // Create and assign a new MediaPlayer instance to correct sound
        correctSoundPlayer = MediaPlayer.create(this, R.raw.correct)?.apply {
            // Set completion listener on loaded MediaPlayer
            setOnCompletionListener(MathQuizCompletionListener(this@MathQuizActivity))
        }

        // Play sound
        correctSoundPlayer?.start()
    }

    /**
     * Only defers to the superclass. Nothing here or in onPause stops the countdown, so it keeps
     * running while the screen is paused.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // The question countdown ends with the screen, so no round goes on or sends points after it.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    private fun updateTimerText() {
        // Whole seconds by integer division, so 1500 ms shows "1 s". The modulo 60 never changes a
        // value under this eight-second timer.
        val seconds: Long = (viewModel.millisLeft / 1000) % 60
        findViewById<TextView>(R.id.tv_timer).text =
            "$seconds s"
    }





}
