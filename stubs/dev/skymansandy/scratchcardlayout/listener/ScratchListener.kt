// Stand-in for ScratchCardLayout (dev.skymansandy:scratchcardlayout, not served): listener.ScratchListener,
// told when scratching starts, how far it has got, and when the card counts as scratched off.
package dev.skymansandy.scratchcardlayout.listener

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout

interface ScratchListener {
    fun onScratchStarted()

    fun onScratchProgress(scratchCardLayout: ScratchCardLayout, atLeastScratchedPercent: Int)

    fun onScratchComplete()
}
