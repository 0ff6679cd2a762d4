/*
 * Binds the picture-preview item: it loads the photo from the server's images path into
 * imv_picture and then starts the activity's previewTimer.
 */
package com.jalnotra.knowledgebox.views.activities

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.network.RetrofitProvider

import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.models.vos.PictureGameVO
import com.squareup.picasso.Picasso

class PictureDialogBinder(
    private val activity: MemoryGameActivity
) : (View, PictureGameVO, Int) -> Unit{
    override fun invoke(itemView: View, pic: PictureGameVO, itemViewType: Int) {
        Picasso.get()
            .load(RetrofitProvider.getBaseUrl() + "/images/" + pic.photo)
            .into(itemView.findViewById<AppCompatImageView>(R.id.imv_picture), null)
        // If previewTimer is null, nothing starts.
        activity.previewTimer?.start()
    }

}
