/*
 * Confirm handler for redeeming an exchange-center item. It closes the confirmation dialog, then
 * asks the activity's view model to request the reward by the item's reward id. The dialog,
 * activity and item are fixed when the listener is built, so each listener serves one item.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import app.memory.ExchangeCenterViewModel;

import com.jalnotra.knowledgebox.models.vos.RedeemItemVO;
import com.jalnotra.knowledgebox.views.activities.ExchangeCenterActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RedeemItemClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public final ExchangeCenterActivity activity;

    public final RedeemItemVO item;

    public RedeemItemClickListener(AlertDialog alertDialog, ExchangeCenterActivity exchangeCenterActivity, RedeemItemVO redeemItemVO) {
        this.dialog = alertDialog;
        this.activity = exchangeCenterActivity;
        this.item = redeemItemVO;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes before the request starts, so the result has to be shown by whatever
        // observes the view model.
        dialog.dismiss();
        ExchangeCenterViewModel viewModel = activity.getViewModel();
        String rewardId = item.getReward_id();
        viewModel.requestRewardItem(rewardId);
    }
}
