/*
 * Ad load callbacks for the winner list. Each outcome writes the view model's isLoading flag and
 * dismisses the ad loading dialog kept in a static holder. The holder is cleared only when that
 * dialog was showing, so a dialog that exists but is hidden stays in the holder.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.jalnotra.knowledgebox.views.activities.WinnerListActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.data.AdLoadingDialogHolder;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Records whether the winner list ad loaded and closes the ad loading dialog.
 */
public final class WinnerAdListener extends AdListener {

    public final WinnerListActivity activity;

    public WinnerAdListener(WinnerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // Set false on failure and true in onAdLoaded(), so the flag reflects the most recent load result.
        activity.getViewModel().isLoading = false;
        if (AdLoadingDialogHolder.dialog != null) {
            Dialog dialog = AdLoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                AdLoadingDialogHolder.dialog = null;
                return;
            }
            return;
        }
    }

    @Override
    public void onAdLoaded() {
        // isLoading becomes true once an ad has loaded, so code reading the flag sees a successful
        // load as true.
        activity.getViewModel().isLoading = true;
        if (AdLoadingDialogHolder.dialog != null) {
            Dialog dialog = AdLoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                AdLoadingDialogHolder.dialog = null;
                return;
            }
            return;
        }
    }
}
