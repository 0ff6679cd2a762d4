/*
 * Runs the picture memory game screen and holds the shared game state that observers, binders and
 * click listeners read and change through the activity reference. onCreate reads the play-time
 * extra, creates the match sounds and registers MemoryGameStateObserver and MemoryGameListObserver
 * on the view model's LiveData. Those observers and the card binders drive the game by calling
 * playTimerSound, showGameOverDialog, flipCards and the public timer fields. The back button and
 * the end of a game each open a non-cancelable dialog whose buttons are handled by listeners that
 * get this activity and the dialog. onDestroy releases the players and cancels the timers it
 * holds.
 */
package com.jalnotra.knowledgebox.views.activities

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import app.memory.MemoryGameViewModel
import app.ui.listeners.HideOnAnimationEndListener
import app.ui.listeners.MediaReleaseListener
import app.ui.listeners.MemoryGameExitListener
import app.ui.listeners.MemoryGameFinishClickListener
import app.ui.listeners.MemoryGameListObserver
import app.ui.listeners.MemoryGameResetClickListener
import app.ui.listeners.MemoryGameStateObserver

import com.airbnb.lottie.LottieAnimationView
import com.jalnotra.knowledgebox.R
import com.google.android.material.progressindicator.LinearProgressIndicator

import me.myatminsoe.mdetect.MMTextView

import me.myatminsoe.mdetect.MDetect

import org.koin.androidx.viewmodel.ext.android.viewModel

class MemoryGameActivity : AppCompatActivity() {
    var startSound: MediaPlayer? = null
    @JvmField
    var backgroundSound: MediaPlayer? = null
    var gameOverView: View? = null
    var exitDialogView: View? = null
    @JvmField
    var pendingView: View? = null
    /**
     * Koin's viewModel() delegate resolves the view model lazily, the first time it is read, which
     * here is in onCreate.
     */
    val viewModel: MemoryGameViewModel by viewModel()
    var cardTimer: CountDownTimer? = null
    @JvmField
    var secondTimer: CountDownTimer? = null
    @JvmField
    var previewTimer: CountDownTimer? = null
    @JvmField
    var remainingTime: Long = 0
    @JvmField
    var elapsedTime: Long = 0
    /**
     * This is the starting value of the timer progress bar, applied in onCreate.
     */
    @JvmField
    var timerProgress:Int = 90
    var isPaused = false

    @JvmField
    var correctSound: MediaPlayer? = null
    @JvmField
    var wrongSound: MediaPlayer? = null
    @JvmField
    var lastPairId = 0
    @JvmField
    var correctCount = 0
    @JvmField
    var levelLabel = ""
    @JvmField
    var maxFlips: Int = 2
    @JvmField
    var pointsPerMatch: Int = 20
    @JvmField
    var firstCardId = 0
    var playTime = 0
    // set by the first card of a pair, cleared by the second
    @JvmField
    var firstFlipped = false
    // turns a mismatched card back
    @JvmField
    var longTimer: CountDownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_memory_game)

        // A missing extra gives 0, so the game count is updated only when a positive play time was
        // passed, for example 1.
        playTime = intent.getIntExtra("playtime",0)
        if(playTime > 0){
            viewModel.updateMemoryGameCount()
        }

        correctSound = MediaPlayer.create(this, R.raw.correct)
        wrongSound = MediaPlayer.create(this, R.raw.wrong)

        viewModel.uiState.observe(
            this,
            MemoryGameStateObserver(this)
        )

        viewModel.pictureList.observe(
            this,
            MemoryGameListObserver(this)
        )

        findViewById<LinearProgressIndicator>(R.id.timer_progress_bar).progress = timerProgress
        // The life counter starts at the view model's maxCards value.
        findViewById<AppCompatTextView>(R.id.tv_life).text = viewModel.maxCards.toString()



    }

     /**
      * Releasing the players frees their native resources. Cancelling the timers stops onFinish
      * callbacks from touching this activity's views after it is destroyed.
      */
     override fun onDestroy() {
        startSound?.apply {
            this.release()
        }
        backgroundSound?.apply {
            this.release()
        }
        correctSound?.release()
        wrongSound?.release()
        previewTimer?.cancel()
        cardTimer?.apply {
            this.cancel()
        }
        secondTimer?.apply {
            this.cancel()
        }
        super.onDestroy()
    }

     override fun onPause() {
        super.onPause()

    }

     override fun onResume() {
        super.onResume()

    }

    /**
     * super is not called, so Back does not close the screen. It opens a confirmation dialog
     * instead, and its two buttons decide what happens next.
     */
    override fun onBackPressed() {
        // The message is passed through MDetect.getText before it is shown in the MMTextView.
        val errorMessage = MDetect.getText("You will lose one play count and points for correct answers.")
        exitDialogView = layoutInflater.inflate(R.layout.layout_dialog_back, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(exitDialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)

        exitDialogView?.findViewById<AppCompatTextView>(R.id.tv_title)
            ?.setText("Exit Game")

        exitDialogView?.findViewById<MMTextView>(R.id.tv_title_desc)
            ?.setText(errorMessage)

        exitDialogView?.findViewById<AppCompatButton>(R.id.btnClose)
            ?.setOnClickListener(MemoryGameResetClickListener(this, dialog))

        exitDialogView?.findViewById<AppCompatTextView>(R.id.btnExit)
            ?.setOnClickListener(MemoryGameExitListener(this, dialog))

        // This skips showing a dialog for an activity that is already finishing.
        if (!isFinishing)
            dialog.show()
    }

    /**
     * Each call creates a new player and stores it in startSound, replacing the earlier reference;
     * MediaReleaseListener handles the player when playback completes.
     */
    fun playTimerSound() {
        startSound = MediaPlayer.create(this, R.raw.ts)
        startSound?.apply {
            setOnCompletionListener(MediaReleaseListener.INSTANCE)
            start()
        }
    }

    /**
     * The animation argument is a raw resource id given to the Lottie view. The dialog cannot be
     * cancelled, so the user leaves it through btnLogin, whose listener gets this activity and the
     * dialog.
     */
    fun showGameOverDialog(
        message: String,
        animation: Int
    ) {
        gameOverView = layoutInflater.inflate(R.layout.layout_game_over_dialog, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(gameOverView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        gameOverView?.findViewById<LottieAnimationView>(R.id.lottieDialog)
            ?.setAnimation(animation)

        gameOverView?.findViewById<AppCompatTextView>(R.id.tv_information)
            ?.visibility = View.GONE

        gameOverView?.findViewById<AppCompatTextView>(R.id.tv_information)
            ?.setText(message)

        gameOverView?.findViewById<AppCompatButton>(R.id.btnLogin)
            ?.setOnClickListener(MemoryGameFinishClickListener(this, dialog))
        dialog.show()
    }

    companion object {

        /**
         * Flip a view with animation
         *
         * @param context  the calling context/activity
         * @param flipInView  view to be shown
         * @param flipOutView view to be hidden
         */
        @JvmStatic
        fun flipCards(
            activity:MemoryGameActivity,
            context: Context,
            flipInView: View,
            flipOutView: View
        ) {
            try {
                flipInView.visibility = View.VISIBLE
                // The camera distance grows with screen density; at density 2.0 it is 16000 px,
                // and this large distance keeps the 3D rotation from looking stretched.
                val distance = 8000 * context.resources.displayMetrics.density

                flipInView.cameraDistance = distance
                // Both views are made visible first, so each can be seen during its half of the
                // rotation.
                flipOutView.visibility = View.VISIBLE
                flipOutView.cameraDistance = distance

                val mFlipOut =
                    AnimatorInflater.loadAnimator(context, R.animator.flip_out) as AnimatorSet
                mFlipOut.setTarget(flipOutView)

                val mFlipIn =
                    AnimatorInflater.loadAnimator(context, R.animator.flip_in) as AnimatorSet
                mFlipIn.setTarget(flipInView)

                mFlipOut.start()
                mFlipIn.start()

                // When the flip-in animation ends, this listener receives the view that was
                // flipped out.
                mFlipIn.addListener(HideOnAnimationEndListener(flipOutView))

            } catch (e: Exception) {
            }
        }
    }


}
