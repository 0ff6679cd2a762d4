// Stand-in for ScratchCardLayout (dev.skymansandy:scratchcardlayout, not served): ui.ScratchCardLayout, a
// FrameLayout whose children lie under a plain grey cover. While scratching is enabled, the finger
// wipes the cover away on a grid of cells; the listener hears the start, the percent of cells
// wiped as the finger moves, and completion once REVEAL_PERCENT is reached (the cover is then gone).
package dev.skymansandy.scratchcardlayout.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import dev.skymansandy.scratchcardlayout.listener.ScratchListener

/**
 * The AttributeSet goes only to FrameLayout: the library's own scratch attributes are not read, so
 * the cover colour, brush size and 70% threshold cannot be set from layout XML.
 */
class ScratchCardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val scratched = BooleanArray(GRID * GRID)
    private var scratchedCount = 0
    private var scratchEnabled = true
    private var started = false
    private var revealed = false
    private var lastX = 0f
    private var lastY = 0f
    private var listener: ScratchListener? = null
    private val brushRadius = BRUSH_RADIUS_DP * resources.displayMetrics.density
    private val coverPaint = Paint().apply { color = Color.LTGRAY }

    fun setScratchListener(listener: ScratchListener) {
        this.listener = listener
    }

    fun setScratchEnabled(enabled: Boolean) {
        scratchEnabled = enabled
    }

    /** Puts the whole cover back. */
    fun resetScratch() {
        scratched.fill(false)
        scratchedCount = 0
        started = false
        revealed = false
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (revealed || width == 0 || height == 0) return
        val cellWidth = width.toFloat() / GRID
        val cellHeight = height.toFloat() / GRID
        for (row in 0 until GRID) {
            for (column in 0 until GRID) {
                if (!scratched[row * GRID + column]) {
                    canvas.drawRect(column * cellWidth, row * cellHeight, (column + 1) * cellWidth, (row + 1) * cellHeight, coverPaint)
                }
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = scratchEnabled && !revealed

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!scratchEnabled || revealed) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!started) {
                    started = true
                    listener?.onScratchStarted()
                }
                lastX = event.x
                lastY = event.y
                scratchLine(event.x, event.y, event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                for (i in 0 until event.historySize) {
                    scratchLine(lastX, lastY, event.getHistoricalX(i), event.getHistoricalY(i))
                    lastX = event.getHistoricalX(i)
                    lastY = event.getHistoricalY(i)
                }
                scratchLine(lastX, lastY, event.x, event.y)
                lastX = event.x
                lastY = event.y
                report()
            }
            MotionEvent.ACTION_UP -> report()
        }
        return true
    }

    /** Wipes every cell within the brush along the segment from (x0, y0) to (x1, y1). */
    private fun scratchLine(x0: Float, y0: Float, x1: Float, y1: Float) {
        if (width == 0 || height == 0) return
        val length = Math.hypot((x1 - x0).toDouble(), (y1 - y0).toDouble()).toFloat()
        val steps = maxOf(1, (length / (brushRadius / 2)).toInt())
        for (step in 0..steps) {
            val x = x0 + (x1 - x0) * step / steps
            val y = y0 + (y1 - y0) * step / steps
            scratchAt(x, y)
        }
        invalidate()
    }

    private fun scratchAt(x: Float, y: Float) {
        val cellWidth = width.toFloat() / GRID
        val cellHeight = height.toFloat() / GRID
        val firstColumn = ((x - brushRadius) / cellWidth).toInt().coerceIn(0, GRID - 1)
        val lastColumn = ((x + brushRadius) / cellWidth).toInt().coerceIn(0, GRID - 1)
        val firstRow = ((y - brushRadius) / cellHeight).toInt().coerceIn(0, GRID - 1)
        val lastRow = ((y + brushRadius) / cellHeight).toInt().coerceIn(0, GRID - 1)
        for (row in firstRow..lastRow) {
            for (column in firstColumn..lastColumn) {
                val centreX = (column + 0.5f) * cellWidth
                val centreY = (row + 0.5f) * cellHeight
                val index = row * GRID + column
                if (!scratched[index] && Math.hypot((centreX - x).toDouble(), (centreY - y).toDouble()) <= brushRadius) {
                    scratched[index] = true
                    scratchedCount++
                }
            }
        }
    }

    private fun report() {
        if (revealed) return
        // Counts wiped cells, not pixels, out of 400 and rounds down, so the percent moves in
        // quarter steps: 279 cells give 69, and 280 give 70, which completes the card.
        val percent = scratchedCount * 100 / scratched.size
        listener?.onScratchProgress(this, percent)
        if (percent >= REVEAL_PERCENT) {
            revealed = true
            invalidate()
            listener?.onScratchComplete()
        }
    }

    private companion object {
        const val GRID = 20
        const val BRUSH_RADIUS_DP = 24
        const val REVEAL_PERCENT = 70
    }
}
