/*
 * Handles a tap that offers a rewarded ad from the congratulations dialog. It closes the dialog,
 * stops the button animation and hides the tapped view, then checks the third ad entry in storage.
 * If that entry is active, it shows a shared, non-cancelable loading dialog and starts loading a
 * rewarded ad, whose result RewardAdLoadCallback handles. Otherwise it shows a toast.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import app.data.AdLoadingDialogHolder;
import app.data.PaperStorage;
import app.data.ToastUtils;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.AdsVO;
import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class CongratulationsRewardClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final CongratulationsActivity activity;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        activity.stopButtonAnimation();
        v.setVisibility(View.GONE);

        PaperStorage storage = PaperStorage.INSTANCE;
        // Index 2 of the ad list is the entry used for this reward, so the list must hold at least
        // three items or get throws.
        if (((AdsVO) storage.getAdsList().get(2)).getActive() == 1) {
            // The loading dialog lives in a static holder so RewardAdLoadCallback can dismiss and
            // clear it; it is created only when the holder is empty.
            if (AdLoadingDialogHolder.dialog == null) {
                AdLoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog loadingDialog = AdLoadingDialogHolder.dialog;
            if (loadingDialog != null) {
                loadingDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_ad, null));
                // Being non-cancelable, it stays until the load callback removes it.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                Window window = loadingDialog.getWindow();
                if (window != null) {
                    // A null background removes the default window background so only the inflated
                    // layout shows.
                    window.setBackgroundDrawable(null);
                }
            }

            AdRequest request = new AdRequest.Builder().build();
            // The ad unit id comes from the same index-2 entry that was checked above.
            RewardedAd.load(activity, ((AdsVO) storage.getAdsList().get(2)).getUnit_id(), request, new RewardAdLoadCallback(activity));
        } else {
            ToastUtils.showToast(activity, me.myatminsoe.mdetect.MDetect.getText("Can't get Free 250 points and 1 Diamond"));
        }
    }

    public CongratulationsRewardClickListener(AlertDialog dialog, CongratulationsActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
