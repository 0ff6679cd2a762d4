/*
 * Runs a scratch-card lucky draw screen. The activity registers itself as the card's scratch
 * listener, observes the view model's state through LuckyDrawStateObserver and sends draw-button
 * clicks to FreeGiftClickListener. The scratch callbacks keep the button off while the card is
 * being scratched and turn it back on once the card is complete.
 */
package com.jalnotra.knowledgebox.views.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast

import com.jalnotra.knowledgebox.R

import com.airbnb.lottie.LottieAnimationView
import dev.skymansandy.scratchcardlayout.listener.ScratchListener
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout

import app.memory.FreePresentViewModel
import app.ui.listeners.FreeGiftClickListener
import app.ui.listeners.LuckyDrawStateObserver

import androidx.appcompat.app.AppCompatActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class LuckyDrawActivity : AppCompatActivity(), ScratchListener {

    val viewModel: FreePresentViewModel by viewModel()
    /**
     * Views are looked up lazily on first access, so they must not be read before setContentView
     * runs in onCreate.
     */
    private val scratchCard: ScratchCardLayout by lazy { findViewById(R.id.scratchCard) }
    private val btnLuckyDraw: Button by lazy { findViewById(R.id.btnLuckyDraw) }
    private val lottie_free_gift: LottieAnimationView by lazy { findViewById(R.id.lottie_free_gift) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lucky_draw)
        scratchCard.setScratchListener(this)
        // The card starts locked, and nothing in this class turns scratching back on.
        scratchCard.setScratchEnabled(false)
        viewModel.state.observe(this , LuckyDrawStateObserver(this))
        btnLuckyDraw.setOnClickListener(FreeGiftClickListener(this))
    }

    override fun onScratchStarted() {
        btnLuckyDraw.isEnabled = false
    }

    /**
     * The card is locked again so a finished card can't be scratched further.
     */
    override fun onScratchComplete() {
        scratchCard.setScratchEnabled(false)
        btnLuckyDraw.isEnabled = true
        lottie_free_gift.visibility = View.VISIBLE
        Toast.makeText(this, "complete", Toast.LENGTH_SHORT).show()
    }

    override fun onScratchProgress(scratchCardLayout: ScratchCardLayout, visiblePercent: Int) {
        btnLuckyDraw.isEnabled = false
    }
}
