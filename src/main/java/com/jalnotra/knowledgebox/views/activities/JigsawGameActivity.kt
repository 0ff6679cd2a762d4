/*
 * Runs a 3x3 sliding-tile puzzle screen. onCreate reads the play count and hint image name from
 * the intent, loads the hint image with Picasso, and builds a JigsawGameViewModel from the
 * companion's puzzleBitmap. It then registers observers on the view model's LiveData and fills the
 * grid with nine tile views. Eight of the tiles get a bitmap chosen through puzzleState, and the
 * ninth is left empty as the blank slot. swapTiles, showDialog and playTimeUpSound are public
 * entry points, and each listener and observer object is given this activity. onDestroy cancels
 * the timer and releases every media player.
 */
package com.jalnotra.knowledgebox.views.activities

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.viewmodels.JigsawGameViewModel
import app.jigsaw.JigsawViewModelFactory
import app.jigsaw.PuzzleTileView
import app.network.RetrofitProvider
import app.ui.listeners.JigsawTimesUpSoundCompletionListener
import app.ui.listeners.JigsawDialogClickListener
import app.ui.listeners.JigsawDialogCloseClickListener
import app.ui.listeners.JigsawGameCompletionObserver
import app.ui.listeners.JigsawGameStateObserver
import app.ui.listeners.JigsawHintToggleListener
import app.ui.listeners.JigsawMoveObserver
import app.ui.listeners.JigsawQuitClickListener
import app.ui.listeners.JigsawSolvedObserver
import com.squareup.picasso.Picasso

import me.myatminsoe.mdetect.MMTextView

import me.myatminsoe.mdetect.MDetect

class JigsawGameActivity : AppCompatActivity() {
    @JvmField
    var csPlayer: MediaPlayer? = null
    /**
     * Created anew on each playTimeUpSound call and released in onDestroy.
     */
    @JvmField
    var tsPlayer: MediaPlayer? = null
    /**
     * Released in onDestroy together with the other two players if it has been set.
     */
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    private var dialogView: View? = null
    /**
     * Cancelled in onDestroy so the timer is stopped once the screen is gone.
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null
    @JvmField
    var elapsedTime: Long = 0
    var playTime = 0
    @JvmField
    var timeLimit = 180
    private var imageName = ""

    /**
     * super is not called, so a back press only opens this confirmation; the dialog cannot be
     * cancelled, so only its two buttons act on it.
     */
    override fun onBackPressed() {
        val exitMessage = MDetect.getText("You will lose one play count and points")
        dialogView = layoutInflater.inflate(R.layout.layout_dialog_back, null)
        val dialog = AlertDialog.Builder(this).setView(dialogView)
            .create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialogView?.findViewById<AppCompatTextView>(R.id.tv_title)?.text = "Exit Game"
        dialogView?.findViewById<MMTextView>(R.id.tv_title_desc)?.text = exitMessage
        val btnClose = dialogView?.findViewById<AppCompatButton>(R.id.btnClose)
        btnClose?.setOnClickListener(JigsawDialogCloseClickListener(this, dialog))
        dialogView?.findViewById<AppCompatTextView>(R.id.btnExit)?.setOnClickListener(JigsawQuitClickListener(this, dialog))
        // Skips showing when the activity is already finishing, since a dialog cannot attach to a
        // closing window.
        if (!isFinishing) dialog.show()
    }

    lateinit var viewModel: JigsawGameViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jigsaw_game)

        // Retrieve arguments

            playTime = intent.getIntExtra("playtime",0)
            // getStringExtra returns null when the extra is absent, and toString() then yields the
            // text "null", so the image URL would end in /images/null.
            imageName = intent.getStringExtra(hintKey).toString()

        // Setup UI components
        Picasso.get().load("${RetrofitProvider.getBaseUrl()}/images/$imageName").into(findViewById<ImageView>(R.id.hintImage), null)
        // Three columns and rows match the size 3 passed to the view model factory and the nine
        // tiles added below.
        findViewById<GridLayout>(R.id.gridLayout).columnCount = 3
        findViewById<GridLayout>(R.id.gridLayout).rowCount = 3
        findViewById<ToggleButton>(R.id.hintButton).setOnCheckedChangeListener(JigsawHintToggleListener(this))


        // The width comes from layoutParams, so the layout must give the grid a fixed pixel width
        // rather than MATCH_PARENT (-1) or WRAP_CONTENT (-2); puzzleBitmap must be set on the
        // companion before launch.
        val viewModelFactory = JigsawViewModelFactory(
            "blah", puzzleBitmap, 3, findViewById<GridLayout>(R.id.gridLayout).layoutParams.width)
        // ViewModelProvider returns the existing view model after a configuration change, so the
        // factory is used only on first creation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            JigsawGameViewModel::class.java)
        if (playTime > 0 ) {  viewModel.updateJigsawGameCount() }
        csPlayer = MediaPlayer.create(this, R.raw.cs)
        // Setup observers
        viewModel.uiState.observe(this, JigsawGameStateObserver(this))
        viewModel.numMoves.observe(this, JigsawMoveObserver(this))
        viewModel.solved.observe(this, JigsawSolvedObserver.INSTANCE)
        viewModel.gameState.observe(this, JigsawGameCompletionObserver(this))

        // Setup puzzle tiles
        val gamePanel = findViewById<GridLayout>(R.id.gridLayout)
        // 0..8 is inclusive, giving nine tiles; each index is also stored as the tile's tag so its
        // grid position can be identified.
        for (i in 0..8) {
            val tile = PuzzleTileView(this, viewModel)
            // Integer division: a width of 900 gives 300-pixel tiles, and 1000 gives 333 with one
            // pixel left over.
            val tileWidth = gamePanel.layoutParams.width / 3
            val tileLayoutParams = ViewGroup.LayoutParams(tileWidth, tileWidth)
            gamePanel.addView(tile, i, tileLayoutParams)
            tile.tag = i
            // Index 8 gets no drawable and acts as the blank; puzzleState[i] picks which tile
            // bitmap shows at position i.
            if (i < 8) {
                tile.setImageDrawable(
                    BitmapDrawable(
                        resources, viewModel.tiles.tiles?.get(
                            viewModel.puzzle.puzzleState[i] as Int
                        )
                    )
                )
            }
        }
    }

    fun playTimeUpSound() {
        tsPlayer = MediaPlayer.create(this, R.raw.ts)
        tsPlayer?.setOnCompletionListener(JigsawTimesUpSoundCompletionListener(this))
        tsPlayer?.start()
    }

    fun showDialog(message: String, animationRes: Int) {
        dialogView = layoutInflater.inflate(R.layout.layoy_jigsaw_dialog, null)
        val dialog = AlertDialog.Builder(this).setView(dialogView)
            .create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialogView?.findViewById<LottieAnimationView>(R.id.lottieJSDialog)?.setAnimation(animationRes)
        dialogView?.findViewById<AppCompatTextView>(R.id.tv_info)?.text = message
        val btnContinue = dialogView?.findViewById<AppCompatButton>(R.id.btnContinue)
        btnContinue?.setOnClickListener(JigsawDialogClickListener(this, dialog))
        dialog.show()
    }
    /**
     * Only the drawables are exchanged; tags stay with grid positions, and child indices follow
     * the add order 0 to 8. Swapping with the blank moves its null drawable.
     */
    fun swapTiles(srcIndex: Int, destIndex: Int){
        val srcTile = (findViewById<GridLayout>(R.id.gridLayout).getChildAt(srcIndex) as ImageView)
        val destTile = findViewById<GridLayout>(R.id.gridLayout).getChildAt(destIndex) as ImageView
        val buff = srcTile.drawable
        srcTile.setImageDrawable(destTile.drawable)
        destTile.setImageDrawable(buff)
    }

    override fun onDestroy() {
        // Release the MediaPlayer when the activity is destroyed
        countDownTimer?.cancel()
        mediaPlayer?.release()
        tsPlayer?.release()
        csPlayer?.release()
        super.onDestroy()
    }
    /**
     * puzzleBitmap is shared by every instance and must be assigned before this activity starts;
     * hintKey names the intent extra holding the hint image name.
     */
    companion object {
        @JvmField
        var puzzleBitmap: Bitmap? = null
        var hintKey = "hint"

    }
}
