/*
 * Drives TransactionActivity's screen from each TransactionHistoryResult. Idle and Cleared show a
 * non-cancelable loading dialog, Success appends a page to the view model's cached list, and the
 * two cancel replies report to the user, with a successful cancel reloading from the first page.
 * The loading dialog lives in the static LoadingDialogHolder.dialog. The branches that show it
 * create it when null; the other branches dismiss it and set it to null, so the next show builds a
 * fresh Dialog. Paging state is the view model's pageStart, taken from each Success and reset to 0
 * after a successful cancel.
 */
package app.onboarding;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.data.LoadingDialogHolder;
import app.data.ToastUtils;
import app.game.result.TransactionHistoryResult;
import app.util.AppUtils;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.fragments.TransactionActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionStateObserver implements Observer<TransactionHistoryResult> {
    public final TransactionActivity activity;

    public TransactionStateObserver(TransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(TransactionHistoryResult result) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(result, "result");

        if (result instanceof TransactionHistoryResult.Idle) {
            // A holder dialog left from an earlier show is reused, and its content view is
            // replaced on every show.
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
                dialog.setCancelable(false);
                // The window background is cleared only after show(); setBackgroundDrawable(null)
                // leaves the window with no default background.
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                }
            }
        } else if (result instanceof TransactionHistoryResult.Success) {
            TransactionHistoryResult.Success success = (TransactionHistoryResult.Success) result;
            Dialog dialog = LoadingDialogHolder.dialog;
            // Dismissing and clearing happen only while the dialog is showing. A holder dialog
            // that exists but is hidden stays in LoadingDialogHolder and is reused by the next
            // show.
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
            // Pages accumulate: each Success adds its items to cachedTransactions and posts that
            // same list, so observers get every page loaded so far. For example, two pages of 10
            // give a list of 20.
            activity.getViewModel().cachedTransactions.addAll(success.data.items);
            activity.getViewModel().transactions.postValue(activity.getViewModel().cachedTransactions);
            // pageStart is copied from the reply rather than computed here, and it is what the
            // reload below reads after being reset.
            activity.getViewModel().pageStart = success.data.pageStart;
        } else if (result instanceof TransactionHistoryResult.Failure) {
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
        }else if (result instanceof TransactionHistoryResult.Cleared) {
            // Cleared runs exactly the same steps as Idle, showing the loading dialog.
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
                dialog.setCancelable(false);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                }
            }
        } else if (result instanceof TransactionHistoryResult.CancelRewardSuccess) {
            TransactionHistoryResult.CancelRewardSuccess cancelRewardSuccess = (TransactionHistoryResult.CancelRewardSuccess) result;
            // Any reply closes the dialog. Only a status checked against "Success" resets and
            // reloads; otherwise the list stays as it is.
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
            // areEqual accepts a null status, which simply counts as not equal to "Success".
            if (Intrinsics.areEqual(cancelRewardSuccess.data.status, "Success")) {
                Toast.makeText(activity, "Successfully cancel", Toast.LENGTH_SHORT).show();
                // pageStart and the cache are reset before fetchTransactionHistory runs, so the
                // list is empty when the reload from page 0 starts.
                activity.getViewModel().pageStart = 0;
                activity.getViewModel().cachedTransactions.clear();
                activity.getViewModel().transactions.postValue(activity.getViewModel().cachedTransactions);
                RecyclerView rvTransactionHistory = activity.findViewById(R.id.rvTransactionHistory);
                Intrinsics.checkNotNullExpressionValue(rvTransactionHistory, "rvTransactionHistory");
                // The empty list is also given to the RecyclerView directly, because postValue
                // delivers its value later on the main thread.
                ToastUtils.submitList(rvTransactionHistory, activity.getViewModel().cachedTransactions);
                activity.getViewModel().fetchTransactionHistory(activity.getViewModel().pageStart);
            }
        }else if (result instanceof TransactionHistoryResult.CancelRewardFailure) {
            // On failure the toast comes first and then the dialog is closed; the list and
            // pageStart are left untouched.
            Toast.makeText(activity, "Cannot cancel at this moment", Toast.LENGTH_SHORT).show();
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
        }
    }
}
