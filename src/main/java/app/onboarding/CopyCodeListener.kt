/*
 * Copies a transaction's code to the system clipboard when the view is clicked, then confirms with
 * a short toast on the given activity. A null code makes the click do nothing.
 */
package app.onboarding

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import me.myatminsoe.mdetect.MDetect
import com.jalnotra.knowledgebox.models.vos.TransactionHistoryVO
import com.jalnotra.knowledgebox.views.fragments.TransactionActivity

class CopyCodeListener(
    val transaction: TransactionHistoryVO,
    val activity: TransactionActivity
): View.OnClickListener {

    override fun onClick(v: View?) {
        val content = transaction.code
        // Both the clipboard write and the toast sit inside this check, so a transaction without a
        // code gives no feedback at all.
        if (content != null) {
            val clipboard = ContextCompat.getSystemService(
                activity,
                ClipboardManager::class.java
            ) as ClipboardManager
            // The first argument is only the clip's label; the copied text is the second.
            val clip = ClipData.newPlainText("text",content)
            clipboard.setPrimaryClip(clip)
            // The clipboard gets the raw code, while the toast message is passed through
            // MDetect.getText.
            Toast.makeText(activity, MDetect.getText("Code No - $content"), Toast.LENGTH_SHORT).show()
        }
    }
}
