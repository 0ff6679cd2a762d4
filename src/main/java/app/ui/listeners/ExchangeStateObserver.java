/*
 * Drives the exchange screen's loading dialog and navigation from each reward result the view
 * model emits. Initial and RequestIdle show a shared, non-cancelable loading dialog kept in the
 * static LoadingDialogHolder. Success and failure states dismiss that dialog and clear the holder,
 * so the next loading state builds a fresh one. An item-list success pushes rewards and
 * transaction history into the view model's live data. A request success opens the transaction
 * screen only when both the status and the request flag confirm it.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.ExchangeCenterActivity;
import com.jalnotra.knowledgebox.views.fragments.TransactionActivity;

import app.data.LoadingDialogHolder;
import app.data.ToastUtils;
import app.game.result.RewardResult;
import app.util.AppUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import me.myatminsoe.mdetect.MDetect;
import org.jetbrains.anko.internals.AnkoInternals;

public final class ExchangeStateObserver implements Observer<RewardResult> {
    public final ExchangeCenterActivity activity;

    public ExchangeStateObserver(ExchangeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(RewardResult rewardResult) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(rewardResult, "rewardResult");
        if (rewardResult instanceof RewardResult.Initial) {
            Intrinsics.checkNotNullParameter(activity, "context");
            // Reuses the dialog already in the static holder and builds a new one with this
            // activity as context only when the holder is empty.
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog loadingDialog = LoadingDialogHolder.dialog;
            if (loadingDialog != null) {
                loadingDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
                // Not cancelable, so back presses and outside touches cannot close it; only a
                // later result state removes it.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                Window window = loadingDialog.getWindow();
                if (window != null) {
                    // Clearing the window background leaves only the inflated loading layout
                    // visible.
                    window.setBackgroundDrawable(null);
                }
            }
        } else if (rewardResult instanceof RewardResult.ItemListSuccess) {
            // Only a dialog that is still showing is dismissed, and clearing the holder afterwards
            // makes the next loading state create a new dialog instead of reusing a dismissed one.
            Dialog progressDialog = LoadingDialogHolder.dialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                AppUtils.dismissDialog(progressDialog);
                LoadingDialogHolder.dialog = null;
            }
            // postValue hands the values to the main thread, so observers of these two fields see
            // them after this callback returns.
            activity.getViewModel().redeemItems.postValue(((RewardResult.ItemListSuccess) rewardResult).data.reward);
            activity.getViewModel().transactionHistory.postValue(((RewardResult.ItemListSuccess) rewardResult).data.transaction);
        } else if (rewardResult instanceof RewardResult.ItemListFailure) {
            Intrinsics.checkNotNullParameter(activity, "context");
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog loadingDialog = LoadingDialogHolder.dialog;
            if (loadingDialog != null) {
                loadingDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
                loadingDialog.setCancelable(false);
                // Here the dialog is configured and then dismissed without being shown, and the
                // holder is cleared, so no loading dialog remains when the toast appears.
                AppUtils.dismissDialog(loadingDialog);
                LoadingDialogHolder.dialog = null;
                Window window = loadingDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                }
            }
            ToastUtils.showToast(activity, "Cannot fetch data!!");
        } else if (rewardResult instanceof RewardResult.RequestIdle) {
            Intrinsics.checkNotNullParameter(activity, "context");
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog loadingDialog = LoadingDialogHolder.dialog;
            if (loadingDialog != null) {
                loadingDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                Window window = loadingDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                }
            }
        } else if (rewardResult instanceof RewardResult.RequestSuccess) {
            Dialog progressDialog = LoadingDialogHolder.dialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                AppUtils.dismissDialog(progressDialog);
                LoadingDialogHolder.dialog = null;
            }
            // The exchange counts as failed unless status equals exactly "Success" and the request
            // flag is true. For example, status "Success" with request false still shows the
            // failure toast.
            if (!Intrinsics.areEqual(((RewardResult.RequestSuccess) rewardResult).data.status, "Success") || !((RewardResult.RequestSuccess) rewardResult).data.request) {
                ToastUtils.showToast(activity, MDetect.getText("Prize exchange failed."));
            } else {
                // Opens the transaction screen with no extras; this activity is not finished, so
                // it stays behind the new screen.
                AnkoInternals.internalStartActivity(activity, TransactionActivity.class, new Pair[0]);
            }
        } else if (rewardResult instanceof RewardResult.RequestFailure) {
            // A request failure only removes the loading dialog; no message is shown to the user.
            Dialog progressDialog = LoadingDialogHolder.dialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                AppUtils.dismissDialog(progressDialog);
                LoadingDialogHolder.dialog = null;
            }
        }
    }
}
