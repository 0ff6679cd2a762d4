// Stand-in for MDetect (me.myatminsoe:mdetect, not served): MDetect, which keeps whether the device draws Myanmar
// text as Unicode or as Zawgyi (the app measures it at start) and gives text to show in that form. The
// Unicode-to-Zawgyi converter is not rebuilt: getText keeps the text as given (Unicode).
package me.myatminsoe.mdetect

object MDetect {
    /** The device draws Myanmar text as Unicode (a stacked consonant pair is as wide as one consonant). */
    const val UNICODE = 1

    /** The device draws Myanmar text as Zawgyi. */
    const val ZAWGYI = 2

    /** UNICODE or ZAWGYI once the app has measured; 0 before. */
    @JvmStatic
    var mode = 0

    /** The text to show: kept as given (the Zawgyi converter is not part of this stand-in). */
    @JvmStatic
    fun getText(text: String): String = text
}
