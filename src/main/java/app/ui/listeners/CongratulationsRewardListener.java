/*
 * When the ad reports an earned reward, this closes the shared ad-loading dialog if it is still
 * showing and clears the holder. It then asks the activity's view model to update game points for
 * the stored player's id. The reward amount is only logged and is not passed on.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.util.Log;

import app.data.AdLoadingDialogHolder;
import app.data.PaperStorage;
import app.memory.CongratulationsViewModel;
import app.util.AppUtils;

import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.Objects;

public final class CongratulationsRewardListener implements OnUserEarnedRewardListener {
    public final  CongratulationsActivity activity;
    public CongratulationsRewardListener(CongratulationsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final  void onUserEarnedReward(RewardItem it) {
        Log.i("aa", String.valueOf(it.getAmount()));
        Dialog loadingDialog = AdLoadingDialogHolder.dialog;
        if(loadingDialog!=null && loadingDialog.isShowing()) {
            AppUtils.dismissDialog(loadingDialog);
            // Clearing the static holder means a later callback finds null and does not try to
            // dismiss the same dialog again.
            AdLoadingDialogHolder.dialog = null;
        }
        CongratulationsViewModel v=activity.getViewModel();
        v.updateGamePoints(PaperStorage.INSTANCE.getUserProfile().getPlayer_id());
        Objects.requireNonNull(activity.getViewModel());
    }
}
