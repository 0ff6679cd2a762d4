// Stand-in for MDetect (me.myatminsoe:mdetect, not served): MMTextView, a TextView for Myanmar text.
// Text is shown as given (Unicode).
package me.myatminsoe.mdetect

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class MMTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
