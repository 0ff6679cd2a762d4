/*
 * Reports the top player screen's ad loading outcome to its view model. isLoading is set true when
 * an ad loads and false when it fails, and either way the dialog in AdLoadingDialogHolder is
 * closed. TopPlayerNextClickListener reads isLoading to choose between showing the ad dialog and
 * leaving the screen.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.jalnotra.knowledgebox.views.activities.TopPlayerActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.data.AdLoadingDialogHolder;

public final class TopPlayerAdListener extends AdListener {
    public final TopPlayerActivity activity;

    public TopPlayerAdListener(TopPlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.getViewModel().isLoading = false;
        dismissDialog(AdLoadingDialogHolder.dialog);
    }

    @Override
    public void onAdLoaded() {
        activity.getViewModel().isLoading = true;
        dismissDialog(AdLoadingDialogHolder.dialog);
    }

    private static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AdLoadingDialogHolder.dialog = null;
        }
    }
}
