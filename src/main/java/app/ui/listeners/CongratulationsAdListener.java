/*
 * Google Mobile Ads callback for CongratulationsActivity. Both callbacks write the view model's
 * loaded flag, then run the same teardown of the static LoadingDialogHolder.dialog.
 * GameZoneJigsawClickListener also fills that slot and shows it.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.data.LoadingDialogHolder;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ad listener that records on the view model whether the ad loaded. In both outcomes it closes the
 * shared loading dialog if it is still showing.
 */
public final class CongratulationsAdListener extends AdListener {
    /**
     * Kept for the listener's lifetime so that each callback can reach the activity's view model.
     */
    public final CongratulationsActivity congratulationsActivity;

    public CongratulationsAdListener(CongratulationsActivity activity) {
        congratulationsActivity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Fails fast on a null error, so the loaded flag is left unchanged in that case.
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        congratulationsActivity.getViewModel().loaded = false;
        Dialog dialog = LoadingDialogHolder.dialog;
        // The dialog is dismissed only while showing. The holder is then cleared so the next
        // loading state builds a new dialog.
        if (dialog != null && dialog.isShowing()) {
            AppUtils.dismissDialog(dialog);
            LoadingDialogHolder.dialog = null;
        }
    }

    // Marks the ad as loaded and closes the loading dialog.
    @Override
    public void onAdLoaded() {
        congratulationsActivity.getViewModel().loaded = true;
        Dialog dialog = LoadingDialogHolder.dialog;
        // This is the same guarded dismissal as in onAdFailedToLoad. A dialog that is not showing
        // is left in the holder.
        if (dialog != null && dialog.isShowing()) {
            AppUtils.dismissDialog(dialog);
            LoadingDialogHolder.dialog = null;
        }
    }
}
