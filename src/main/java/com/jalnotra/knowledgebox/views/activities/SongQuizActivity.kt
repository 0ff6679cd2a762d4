/*
 * Runs a five-question song quiz screen. For each question it shows the question and four answer
 * buttons, streams the question's song with ExoPlayer, marks progress on five timer steps and
 * records each step's seconds in the view model. Shared state lives in SongQuizViewModel:
 * questionPosition, elapsed, the secondsLeft fields and soundEnabled. showQuestion sets
 * questionPosition, and updateTimerText, resetTimerTexts and updateCheckButton later read that
 * state, so their results depend on which question was shown last. The activity hands itself to
 * its observer and listener objects and exposes its timers, players and dialogs as public fields.
 * onDestroy releases them.
 */
package com.jalnotra.knowledgebox.views.activities

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope

import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.models.vos.QuizVO
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.progressindicator.LinearProgressIndicator

import app.memory.SongQuizViewModel
import app.network.RetrofitProvider

import app.ui.listeners.SongQuizDismissClickListener
import app.ui.listeners.ReleaseOnCompletionListener
import app.ui.listeners.SongQuizObserver
import app.ui.listeners.SongQuizStateObserver
import app.ui.listeners.SongCompletionListener
import app.ui.listeners.SongQuizAnswerListener
import app.ui.listeners.SongQuizExitListener
import app.ui.listeners.SongQuizCompletionListener
import app.ui.listeners.SongQuizPlayerListener
import app.ui.listeners.SongQuizNextListener

import kotlinx.coroutines.launch

import me.myatminsoe.mdetect.MMButtonView
import me.myatminsoe.mdetect.MMTextView

import me.myatminsoe.mdetect.MDetect

import org.koin.androidx.viewmodel.ext.android.viewModel

class SongQuizActivity : AppCompatActivity() {
    companion object {
        /**
         * Enables and shows the next button, then attaches a fresh SongQuizNextListener. Each call
         * replaces any click listener set before, so repeated calls never stack handlers.
         */
        @JvmStatic
        fun showNextButton(view: SongQuizActivity) {
            view.findViewById<AppCompatImageView>(R.id.btnNext).isEnabled = true
            view.findViewById<AppCompatImageView>(R.id.btnNext).visibility = View.VISIBLE
            view.findViewById<AppCompatImageView>(R.id.btnNext).setOnClickListener(SongQuizNextListener(view))
        }

        /**
         * Writes whole seconds, wrapped at a minute, to a step's label and to that step's
         * secondsLeft field. If elapsed holds whole milliseconds, 75 300 becomes 75 after dividing
         * by 1000, and % 60 leaves 15, so "15" is shown and stored.
         */
        @JvmStatic
        fun setTimerText(view: SongQuizActivity, index: Int) {
            // questionPosition is overwritten with index before the switch, so the argument picks which step
            // label and field get the seconds. Any index of 4 or more, or below 0, lands on the
            // fifth label.
            view.viewModel.questionPosition = index
            // remaining seconds shown on the step of the current question
            when (view.viewModel.questionPosition) {
                0 -> {
                    val cnt = view.viewModel.elapsed / 1000 % 60
                    view.findViewById<AppCompatTextView>(R.id.tv_timer_one).text = cnt.toString()
                    view.viewModel.secondsLeftOne = cnt.toInt()
                }
                1 -> {
                    val cnt = view.viewModel.elapsed / 1000 % 60
                    view.findViewById<AppCompatTextView>(R.id.tv_timer_two).text = cnt.toString()
                    view.viewModel.secondsLeftTwo = cnt.toInt()
                }
                2 -> {
                    val cnt = view.viewModel.elapsed / 1000 % 60
                    view.findViewById<AppCompatTextView>(R.id.tv_timer_three).text = cnt.toString()
                    view.viewModel.secondsLeftThree = cnt.toInt()

                }
                3 -> {
                    val cnt = view.viewModel.elapsed / 1000 % 60
                    view.findViewById<AppCompatTextView>(R.id.tv_timer_four).text = cnt.toString()
                    view.viewModel.secondsLeftFour = cnt.toInt()
                }
                else -> {
                    val cnt = view.viewModel.elapsed / 1000 % 60
                    view.findViewById<AppCompatTextView>(R.id.tv_timer_five).text = cnt.toString()
                    view.viewModel.secondsLeftFive = cnt.toInt()
                }
            }
        }
    }

    /**
     * Koin's delegate is lazy, so the view model is resolved on first access. It is public because
     * the companion helpers read and write its fields.
     */
    val viewModel: SongQuizViewModel by viewModel()
    /**
     * Cancelled in onDestroy. Neither this timer nor nextTimer is started here.
     */
    @JvmField var quizTimer: CountDownTimer? = null
    @JvmField var nextTimer: CountDownTimer? = null
    /**
     * Each sound method assigns a new MediaPlayer to its field. The sound players are released in
     * onDestroy when set.
     */
    @JvmField var correctPlayer: MediaPlayer? = null
    @JvmField var tickPlayer: MediaPlayer? = null
    @JvmField var wrongPlayer: MediaPlayer? = null
    @JvmField var spareMediaPlayer: MediaPlayer? = null
    /**
     * Read once from the launching intent in onCreate.
     */
    private var playTime: Int = 0
    @JvmField var idleTimer: CountDownTimer? = null
    /**
     * Rebuilt for every question that has a song, and the old instance is released first.
     */
    @JvmField var songPlayer: SimpleExoPlayer? = null
    /**
     * Destroyed in onDestroy when one has been set.
     */
    var nativeAd: NativeAd? = null
    /**
     * Inflated again on every back press, so it always refers to the newest dialog's layout.
     */
    @JvmField var backDialogView: View? = null
    /**
     * Remembers the newest back dialog so onDestroy can dismiss it.
     */
    private var backDialog: AlertDialog? = null
    @JvmField
    var answerDialog: AlertDialog? = null
    @JvmField
    var startedAt: Long = 0

    /**
     * qIndex must be a valid index into questions, and the shown question needs at least four
     * answer_list entries, or indexing throws. A qIndex outside 0..4 leaves the highlights and the
     * count label untouched but still indexes questions.
     */
    @SuppressLint("ResourceAsColor")
    fun showQuestion(questions: List<QuizVO>, qIndex: Int) {
        viewModel.questionPosition = qIndex
        // highlight the steps up to the current question
        when (viewModel.questionPosition) {
            1 -> {
                findViewById<AppCompatTextView>(R.id.tv_timer_one).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_one).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_two).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_two).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_question_count).text = "Question 2 / 5"
            }
            2 -> {
                findViewById<AppCompatTextView>(R.id.tv_timer_one).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_one).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_two).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_two).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_three).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_three).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_question_count).text = "Question 3 / 5"
            }
            3 -> {
                findViewById<AppCompatTextView>(R.id.tv_timer_one).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_one).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_two).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_two).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_three).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_three).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_four).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_four).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_question_count).text = "Question 4 / 5"
            }
            // The fifth step gets only its circle, with no connector view after it.
            4 -> {
                findViewById<AppCompatTextView>(R.id.tv_timer_one).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_one).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_two).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_two).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_three).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_three).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_four).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_four).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_timer_five).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<AppCompatTextView>(R.id.tv_question_count).text = "Question 5 / 5"
            }
            0 -> {
                findViewById<AppCompatTextView>(R.id.tv_timer_one).setBackgroundResource(R.drawable.round_blue_circle_timer)
                findViewById<View>(R.id.view_one).setBackgroundResource(R.drawable.view_activate)
                findViewById<AppCompatTextView>(R.id.tv_question_count).text = "Question 1 / 5"
            }
        }

        val textMoveFromleft: Animation = AnimationUtils.loadAnimation(this, R.anim.question)
        // Everything below runs only when the question has a song. For a question without one, the
        // previous text, buttons and player stay as they were.
        questions[viewModel.questionPosition].song?.let {
            findViewById<ConstraintLayout>(R.id.con_song).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.con_song).startAnimation(textMoveFromleft)
            // The question and answer texts go through MDetect.getText before they are displayed.
            findViewById<MMTextView>(R.id.tv_song_question).text = MDetect.getText(questions[viewModel.questionPosition].question)
            findViewById<MMButtonView>(R.id.btChooseAnswerOne).text = MDetect.getText(questions[viewModel.questionPosition].answer_list[0].answer)
            findViewById<MMButtonView>(R.id.btChooseAnswerTwo).text = MDetect.getText(questions[viewModel.questionPosition].answer_list[1].answer)
            findViewById<MMButtonView>(R.id.btChooseAnswerThree).text = MDetect.getText(questions[viewModel.questionPosition].answer_list[2].answer)
            findViewById<MMButtonView>(R.id.btChooseAnswerFour).text = MDetect.getText(questions[viewModel.questionPosition].answer_list[3].answer)
            // Repeats the null check. Here it is the song value that is used in the URL.
            questions[viewModel.questionPosition].song?.let {
                // Releases the previous question's player first, so two streams never overlap and
                // its resources are freed.
                songPlayer?.release()
                songPlayer = SimpleExoPlayer.Builder(this)
                    .build()
                // The song value is appended as-is, so a song "a.mp3" streams from the base URL
                // plus "/songs/a.mp3".
                val songUrl = "${RetrofitProvider.getBaseUrl()}/songs/$it"
                val uri = Uri.parse(songUrl)
                val dataSourceFactory = DefaultDataSourceFactory(this, "ExoPlayer")
                val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))
                // The listener is added before prepare so it sees every state change from the
                // start of loading.
                songPlayer?.addListener(SongQuizPlayerListener(this))
                // The true argument resets the position, so every song starts from its beginning.
                songPlayer?.setMediaSource(mediaSource, true)
                songPlayer?.prepare()
                // Playback starts as soon as enough data has buffered, with no further call
                // needed.
                songPlayer?.playWhenReady = true
            }
            // Each button gets its own animation for a staggered entry. Each letter label reuses
            // its button's animation so the pair moves together.
            val animOne: Animation = AnimationUtils.loadAnimation(this, R.anim.btn_one)
            val animTwo: Animation = AnimationUtils.loadAnimation(this, R.anim.btn_two)
            val animThree: Animation = AnimationUtils.loadAnimation(this, R.anim.btn_three)
            val animFour: Animation = AnimationUtils.loadAnimation(this, R.anim.btn_four)
            findViewById<MMButtonView>(R.id.btChooseAnswerOne).startAnimation(animOne)
            findViewById<AppCompatTextView>(R.id.tv_a).startAnimation(animOne)
            findViewById<MMButtonView>(R.id.btChooseAnswerTwo).startAnimation(animTwo)
            findViewById<AppCompatTextView>(R.id.tv_b).startAnimation(animTwo)
            findViewById<MMButtonView>(R.id.btChooseAnswerThree).startAnimation(animThree)
            findViewById<AppCompatTextView>(R.id.tv_c).startAnimation(animThree)
            findViewById<MMButtonView>(R.id.btChooseAnswerFour).startAnimation(animFour)
            findViewById<AppCompatTextView>(R.id.tv_d).startAnimation(animFour)
        }
    }

    /**
     * Same mapping as setTimerText, but it reads the current questionPosition instead of setting it.
     */
    fun updateTimerText() {
        // Only meaningful after showQuestion has set questionPosition to the step being timed.
        when (viewModel.questionPosition) {
            0 -> {
                val cnt = viewModel.elapsed / 1000 % 60
                findViewById<AppCompatTextView>(R.id.tv_timer_one).text = cnt.toString()
                viewModel.secondsLeftOne = cnt.toInt()
            }
            1 -> {
                val cnt = viewModel.elapsed / 1000 % 60
                findViewById<AppCompatTextView>(R.id.tv_timer_two).text = cnt.toString()
                viewModel.secondsLeftTwo = cnt.toInt()
            }
            2 -> {
                val cnt = viewModel.elapsed / 1000 % 60
                findViewById<AppCompatTextView>(R.id.tv_timer_three).text = cnt.toString()
                viewModel.secondsLeftThree = cnt.toInt()

            }
            3 -> {
                val cnt = viewModel.elapsed / 1000 % 60
                findViewById<AppCompatTextView>(R.id.tv_timer_four).text = cnt.toString()
                viewModel.secondsLeftFour = cnt.toInt()
            }
            else -> {
                val cnt = viewModel.elapsed / 1000 % 60
                findViewById<AppCompatTextView>(R.id.tv_timer_five).text = cnt.toString()
                viewModel.secondsLeftFive = cnt.toInt()
            }
        }
    }

    /**
     * soundEnabled acts as a one-shot flag and is always false when this returns. If it was true,
     * the check button is enabled, bounces and gets a new SongQuizAnswerListener. A second call
     * before the flag is set again disables the button.
     */
    fun updateCheckButton() {
        val bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_more)
        if (viewModel.soundEnabled) {
            viewModel.soundEnabled = false
            findViewById<AppCompatImageView>(R.id.btnCheck).isEnabled = true
            findViewById<AppCompatImageView>(R.id.btnCheck).startAnimation(bounceAnim)
            findViewById<AppCompatImageView>(R.id.btnCheck).setOnClickListener(SongQuizAnswerListener(this))
        } else {
            viewModel.soundEnabled = false
            findViewById<AppCompatImageView>(R.id.btnCheck).isEnabled = false
        }
    }

    /**
     * Zeroes only the current step's label and stored seconds. Positions other than 0 to 3 reset
     * the fifth step.
     */
    fun resetTimerTexts() {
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
     * super is not called, so back never closes the screen directly. It only opens a confirmation
     * whose close and exit buttons are handled by the two listeners. Each press builds a new view
     * and a new dialog.
     */
    override fun onBackPressed() {
        val desc = MDetect.getText("You will lose one play count and points for correct answers.")
        backDialogView =
            layoutInflater.inflate(R.layout.layout_dialog_back, null)
        val builder = AlertDialog.Builder(this).setView(backDialogView)
        val dialog = builder.create()
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // With cancelable set to false, neither back nor an outside tap dismisses the dialog; only
        // its buttons do.
        dialog.setCancelable(false)

        backDialogView?.findViewById<AppCompatTextView>(R.id.tv_title)?.text =
            "Exit Game"
        backDialogView?.findViewById<MMTextView>(R.id.tv_title_desc)?.text = desc
        backDialogView?.findViewById<AppCompatButton>(R.id.btnClose)?.setOnClickListener(
            SongQuizDismissClickListener(this, dialog)
        )
        backDialogView?.findViewById<AppCompatTextView>(R.id.btnExit)?.setOnClickListener(
            SongQuizExitListener(
                dialog,
                this
            )
        )

        // A dialog shown on a finishing activity has no valid window to attach to, so showing is
        // skipped then.
        if (!isFinishing) {
            dialog.show()
        }
        // Stored even when it was not shown, so onDestroy still dismisses whatever was last
        // created.
        backDialog = dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because every helper here looks up views with
        // findViewById.
        setContentView(R.layout.activity_song_quiz)
        MobileAds.initialize(this)
        // A missing extra reads as 0, so the count update runs only for a positive playtime, and
        // only on the first start: a screen recreated (rotated) from saved state was charged already.
        playTime = intent.getIntExtra("playtime", 0)
        if (playTime > 0 && savedInstanceState == null) {
            // Launched in viewModelScope, so it is tied to the view model's lifetime rather than
            // this activity instance.
            viewModel.viewModelScope.launch { viewModel.updateMemoryGameCount() }
        }
        // Both observers are bound to this activity's lifecycle. They get callbacks only while it
        // is started and are removed on destroy, and a recreated activity receives the latest
        // values again.
        viewModel.state.observe(this, SongQuizStateObserver(this))
        viewModel.quizState.observe(this, SongQuizObserver(this))
    }

    /**
     * Stops the entry animations started by showQuestion on the answer buttons and their letter
     * labels.
     */
    fun clearAnimations() {
        findViewById<MMTextView>(R.id.tv_song_question).clearAnimation()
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
     * Creates a new player for every tick. MediaPlayer.create returns null when it fails, which is
     * why the calls below use safe calls.
     */
    fun playTickSound() {
        tickPlayer = MediaPlayer.create(this, R.raw.ts)
        tickPlayer?.setOnCompletionListener(ReleaseOnCompletionListener(this))
        tickPlayer?.start()
    }

    /**
     * What happens after the correct sound ends is decided by SongCompletionListener, which
     * receives this activity.
     */
    fun playCorrectSound() {
        correctPlayer = MediaPlayer.create(this, R.raw.correct)
        correctPlayer?.setOnCompletionListener(SongCompletionListener(this))
        correctPlayer?.start()
    }

    /**
     * Keeps the answers from taking more taps while an answer is being handled.
     * enableAnswerButtons undoes it.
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
     * stop() drops the loaded media, so this player cannot play again without a new prepare. A
     * later question builds a fresh player in showQuestion.
     */
    fun pauseSong() {
        songPlayer?.let {
            it.playWhenReady = false
            it.stop()
        }
    }

    /**
     * Besides enabling the buttons, this restores black text and the default background, which
     * clears any styling left from the previous answer.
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
     * The wrong-answer sound hands completion handling to SongQuizCompletionListener with this
     * activity.
     */
    fun playWrongSound() {
        wrongPlayer = MediaPlayer.create(this, R.raw.wrong)
        wrongPlayer?.setOnCompletionListener(SongQuizCompletionListener(this))
        wrongPlayer?.start()
    }

    /**
     * The timers are cancelled first, so no further tick runs while the players below are
     * released. The views are still attached at this point, so the findViewById calls resolve. The
     * song is stopped before its player is released, and super is called last.
     */
    override fun onDestroy() {
        quizTimer?.cancel()
        nextTimer?.cancel()
        wrongPlayer?.release()
        correctPlayer?.release()
        tickPlayer?.release()
        spareMediaPlayer?.release()
        nativeAd?.destroy()
        findViewById<LinearLayout>(R.id.ll_timer).clearAnimation()
        clearAnimations()
        findViewById<LinearProgressIndicator>(R.id.timer_progress).clearAnimation()
        pauseSong()
        songPlayer?.release()
        // Dismissing here keeps an open back dialog from outliving its window.
        backDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Stops the song whenever the screen leaves view. Returning does not resume it, because stop()
     * unloads the media.
     */
    override fun onStop() {
        super.onStop()
        pauseSong()
    }
}
