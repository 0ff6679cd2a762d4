// Stand-in for MDetect (me.myatminsoe:mdetect, not served): MMButtonView, a Button for Myanmar text.
// Text is shown as given (Unicode).
package me.myatminsoe.mdetect

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class MMButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs)
