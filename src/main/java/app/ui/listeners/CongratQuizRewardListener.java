/*
 * Reward callback for the congratulation quiz screen. When the user earns an ad reward, it logs
 * the reward amount and closes the shared ad-loading dialog if that dialog is still on screen. It
 * then asks the activity's view model to update game points for the stored player. The dialog sits
 * in a static holder that other ad callbacks also clear.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import app.data.AdLoadingDialogHolder;
import app.data.PaperStorage;
import app.memory.CongratQuizViewModel;
import app.util.AppUtils;

import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CongratQuizRewardListener implements OnUserEarnedRewardListener {

    public final CongratQuizActivity activity;

    public CongratQuizRewardListener(CongratQuizActivity congratQuizActivity) {
        this.activity = congratQuizActivity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("aa", String.valueOf(rewardItem.getAmount()));
        Dialog dialog = AdLoadingDialogHolder.dialog;
        // The holder is emptied only after a showing dialog is dismissed, so a later callback
        // cannot dismiss it again; a dialog that is not showing stays in the holder.
        if (dialog != null && dialog.isShowing()) {
            AppUtils.dismissDialog(dialog);
            AdLoadingDialogHolder.dialog = null;
        }
        CongratQuizViewModel viewModel = activity.getViewModel();
        // The player id comes from the profile cached in PaperStorage, so the update uses
        // whichever profile was saved last.
        int playerId = PaperStorage.INSTANCE.getUserProfile().getPlayer_id();
        viewModel.updateGamePoints(playerId);
    }
}
