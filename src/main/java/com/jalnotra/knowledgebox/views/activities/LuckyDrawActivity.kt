package com.jalnotra.knowledgebox.views.activities

import android.os.Bundle
import android.widget.Toast

import com.jalnotra.knowledgebox.R

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout

import app.memory.FreePresentViewModel
import app.ui.listeners.FreeGiftClickListener
import app.ui.listeners.LuckyDrawStateObserver

import e.b.c.j_2

import h.a.a.b.a

import kotlinx.android.synthetic.main.activity_lucky_draw.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class LuckyDrawActivity : j_2(), a {

    companion object {
        const val zero = 0
    }

    private val viewModel: FreePresentViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lucky_draw)
        scratchCard.setScratchListener(this)
        // Scratching stays off until something else turns it on.
        scratchCard.setScratchEnabled(false)
        viewModel.state.observe(this , LuckyDrawStateObserver(this))
        btnLuckyDraw.setOnClickListener(FreeGiftClickListener(this))
    }

    override fun e() {
        btnLuckyDraw.isEnabled = false
    }

    override fun n() {
        scratchCard.setScratchEnabled(false)
        btnLuckyDraw.isEnabled = true
        // zero equals View.VISIBLE, so this makes the gift animation visible.
        lottie_free_gift.visibility = zero
        Toast.makeText(this, "complete", Toast.LENGTH_SHORT).show()
    }

    override fun p(scratchCardLayout: ScratchCardLayout, visiblePercent: Int) {
        // The button is disabled for any reported percentage, whatever its value.
        btnLuckyDraw.isEnabled = false
    }
}
