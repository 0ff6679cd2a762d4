/*
 * Binds one memory card: it loads the card's picture into the front face, shows that face briefly,
 * then turns the card back and makes it tappable. The list code calls it once for each bound item,
 * since it is a function value. It shares state through the activity: the reveal timer goes into
 * cardTimer, and lastPairId is reset there when the reveal ends.
 */
package com.jalnotra.knowledgebox.views.activities

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView

import app.network.RetrofitProvider
import app.ui.listeners.CardFlipClickListener

import com.jalnotra.knowledgebox.R
import com.jalnotra.knowledgebox.models.vos.PictureGameVO
import com.squareup.picasso.Picasso

class CardBinder(
    private val activity: MemoryGameActivity
) : (View, PictureGameVO, Int) -> Unit {

    override fun invoke(itemView: View, card: PictureGameVO, itemViewType: Int) {
        // The URL is the base URL, then "/images/", then the photo name; the null callback means
        // load failures are not reported here.
        Picasso.get()
            .load(RetrofitProvider.getBaseUrl() + "/images/" + card.photo)
            .into(itemView.findViewById<ImageView>(R.id.img_front), null)

        // Both faces stay disabled during the reveal, so taps do nothing until onFinish enables
        // the back.
        itemView.findViewById<ImageView>(R.id.img_back).setEnabled(false)
        itemView.findViewById<ImageView>(R.id.img_front).setEnabled(false)

        MemoryGameActivity.flipCards(
            activity,
            itemView.context,
            itemView.findViewById<ImageView>(R.id.img_front),
            itemView.findViewById<ImageView>(R.id.img_back)
        )

        // Show the card face for three seconds, then turn it back and let it be tapped
        activity.apply {
            // Every bind writes its timer into the same activity field, replacing the reference to
            // the previous card's timer.
            cardTimer = object : CountDownTimer(3000, 1000) {
                override fun onFinish() {
                    // The views are swapped compared with the first flip, so the back turns in and
                    // the front turns out.
                    MemoryGameActivity.flipCards(
                        activity,
                        itemView.context,
                        itemView.findViewById<ImageView>(R.id.img_back),
                        itemView.findViewById<ImageView>(R.id.img_front)
                    )
                    itemView.findViewById<ImageView>(R.id.img_back).setEnabled(true)
                    // The last pair id goes back to 0 once the card can be tapped.
                    lastPairId = 0
                    itemView.findViewById<ImageView>(R.id.img_back).setOnClickListener(
                        CardFlipClickListener(
                            activity,
                            card,
                            itemView
                        )
                    )
                }
                override fun onTick(millisUntilFinished: Long) {

                }
            }
            cardTimer?.start()
        }


    }
}
