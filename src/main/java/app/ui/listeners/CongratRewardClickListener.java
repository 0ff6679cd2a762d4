/*
 * Handles the reward button on the quiz congratulation dialog. It closes the dialog, stops the
 * button animation and hides the clicked view, then either loads a rewarded ad behind a loading
 * dialog or shows a toast when that ad entry is inactive. The loaded ad result goes to
 * RewardedAdLoadListener, built with the same activity. The loading dialog is kept in the static
 * AdLoadingDialogHolder.dialog field rather than in a local, so it outlives this method.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.data.AdLoadingDialogHolder;
import app.data.PaperStorage;
import app.data.ToastUtils;
import me.myatminsoe.mdetect.MDetect;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class CongratRewardClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final CongratQuizActivity activity;

    public CongratRewardClickListener(AlertDialog dialog, CongratQuizActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        dialog.dismiss();
        activity.stopButtonAnimation();
        // The clicked view is hidden before the ad path is chosen, so it cannot be tapped again to
        // start another load or toast.
        view.setVisibility(View.GONE);
        // Only an active value of exactly 1 on the third ads-list entry takes the ad path; any
        // other value falls through to the toast.
        if(PaperStorage.INSTANCE.getAdsList().get(2).getActive() == 1){
            // show the ad loading dialog, creating it on first use
            if (AdLoadingDialogHolder.dialog == null) {
                // The holder dialog is created once and then reused, with its content view set
                // again on each show.
                AdLoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog loadingDialog = AdLoadingDialogHolder.dialog;
            if (loadingDialog != null) {
                loadingDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_ad, null));
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                Window window = loadingDialog.getWindow();
                if (window != null) {
                    // Clearing the window background leaves only the inflated loading layout
                    // visible.
                    window.setBackgroundDrawable(null);
                }
            }
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = builder.build();
            // The ad unit id comes from the same list entry whose active flag was checked above.
            RewardedAd.load(activity, PaperStorage.INSTANCE.getAdsList().get(2).getUnit_id(), request, new RewardedAdLoadListener(activity));
        } else {
            ToastUtils.showToast(activity, MDetect.INSTANCE.getText("\u1015\u103d\u102d\u102f\u1004\u103a\u1037 \u1042\u1045\u1040\u1014\u103e\u1004\u103a\u1037 \u1005\u102d\u1014\u103a \u1041\u1010\u102f\u1036\u1038 \u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u104b"));
        }
    }
}
