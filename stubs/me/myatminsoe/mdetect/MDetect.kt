// Stand-in for MDetect (me.myatminsoe:mdetect, not served): MDetect, which finds whether the device draws Myanmar
// text as Unicode or as Zawgyi and gives text to show in that form. The Unicode-to-Zawgyi
// converter is not rebuilt: getText keeps the text as given (Unicode).
package me.myatminsoe.mdetect

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView

object MDetect {
    /** The device draws Myanmar text as Unicode (a stacked consonant pair is as wide as one consonant). */
    const val UNICODE = 1

    /** The device draws Myanmar text as Zawgyi. */
    const val ZAWGYI = 2

    /** UNICODE or ZAWGYI once init has run; 0 before. */
    @JvmStatic
    var mode = 0

    /** Measures a single and a stacked Myanmar consonant once and keeps the mode they show. */
    @JvmStatic
    fun init(context: Context) {
        if (mode != 0) {
            Log.i("MDetect", "MDetect was already initialized.")
            return
        }
        val textView = TextView(context, null)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.text = "\u1000"
        textView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val singleWidth = textView.measuredWidth
        textView.text = "\u1000\u1039\u1000"
        textView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val stackedWidth = textView.measuredWidth
        Log.i("MDetect", "$singleWidth, $stackedWidth")
        mode = if (singleWidth == stackedWidth) UNICODE else ZAWGYI
    }

    /** The text to show: kept as given (the Zawgyi converter is not part of this stand-in). */
    @JvmStatic
    fun getText(text: String): String = text
}
