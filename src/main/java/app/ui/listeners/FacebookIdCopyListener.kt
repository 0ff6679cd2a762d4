/*
 * Copies the profile's facebook value to the clipboard when the view is clicked, then shows a
 * short toast with that value passed through MDetect.getText.
 */
package app.ui.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import com.jalnotra.knowledgebox.views.activities.SuperActivity
import me.myatminsoe.mdetect.MDetect

class FacebookIdCopyListener(val activity: SuperActivity, val userProfile: UserProfileInfoVO) : View.OnClickListener {

    override fun onClick(view: View) {
        val userFacebook = userProfile.facebook
        val clipboardManager = ContextCompat.getSystemService(activity, ClipboardManager::class.java) as ClipboardManager
        val clipData = ClipData.newPlainText("text",userFacebook )
        // setPrimaryClip replaces whatever clip was there before, so only this value is left to
        // paste.
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(activity,MDetect.getText("Your ID : $userFacebook"),Toast.LENGTH_SHORT).show()
    }

}
