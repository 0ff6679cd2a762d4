/*
 * Handles a tap on a redeem item. It disables the tapped view and posts an EnableViewRunnable for
 * it 1000 ms later, then picks the item's price and compares it with the diamond balance of the
 * profile in PaperStorage. If the balance is enough, the activity shows the exchange dialog. If
 * not, it shows a limit dialog, and the text of that dialog depends on whether stock is zero.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.models.vos.RedeemItemVO;
import com.jalnotra.knowledgebox.views.activities.ExchangeCenterActivity;

import app.data.PaperStorage;

public final class ExchangeClickListener implements View.OnClickListener {
    public final RedeemItemVO item;

    public final ExchangeCenterActivity activity;

    @Override
    public final void onClick(View view) {
        RedeemItemVO redeemItemVO = this.item;
        view.setEnabled(false);
        view.postDelayed(new EnableViewRunnable(view), 1000L);
        // The discounted price is used only when discount_percent > 0 and stock >= 1. For example,
        // discount 20 with stock 5 compares against getDiscount_diamond(), while discount 20 with
        // stock 0 falls back to the full getDiamond() price.
        if (redeemItemVO.getDiscount_percent() <= 0 || redeemItemVO.getStock() < 1) {
            if (PaperStorage.INSTANCE.getUserProfile().getDiamond() >= redeemItemVO.getDiamond()) {
                activity.showExchangeDialog(redeemItemVO);
            } else if (redeemItemVO.getStock() == 0) {
                activity.showLimitDialog("Today, Diamonds exchange program limit reached", "Please try again later", "OK");
            } else {
                activity.showLimitDialog("Not enough diamonds", "Play more games to get more diamonds", "OK");
            }
        } else if (PaperStorage.INSTANCE.getUserProfile().getDiamond() >= redeemItemVO.getDiscount_diamond()) {
            activity.showExchangeDialog(redeemItemVO);
        } else if (redeemItemVO.getStock() == 0) {
            activity.showLimitDialog("Today, Diamonds exchange program limit reached", "Please try again later", "OK");
        } else {
            activity.showLimitDialog("Not enough diamonds", "Play more games to get more diamonds", "OK");
        }
    }

    public ExchangeClickListener(RedeemItemVO redeemItemVO, ExchangeCenterActivity exchangeCenterActivity) {
        this.item = redeemItemVO;
        this.activity = exchangeCenterActivity;
    }
}
