/*
 * Reacts to top player results. Idle shows the shared, non-cancelable loading dialog, and Failure
 * only dismisses it. Success dismisses it and appends the new page of players to the view model's
 * accumulated list before publishing that list again. The dialog lives in the static
 * LoadingDialogHolder, which the exchange screen also uses.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.TopPlayerActivity;

import app.data.LoadingDialogHolder;
import app.game.result.TopPlayerResult;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TopPlayerStateObserver implements Observer<TopPlayerResult> {
    public final TopPlayerActivity activity;

    public TopPlayerStateObserver(TopPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(TopPlayerResult topPlayerResult) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(topPlayerResult, "topPlayerResult");
        if (topPlayerResult instanceof TopPlayerResult.Idle) {
            Intrinsics.checkNotNullParameter(activity, "context");
            // A dialog already in the holder is reused and given the loading layout again.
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
        } else if (topPlayerResult instanceof TopPlayerResult.Success) {
            Dialog progressDialog = LoadingDialogHolder.dialog;
            // Dismisses and clears the holder only while the dialog is showing; otherwise the
            // holder keeps its dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                AppUtils.dismissDialog(progressDialog);
                LoadingDialogHolder.dialog = null;
            }
            // addAll appends rather than replaces, so each success grows the list; for example,
            // two pages of 20 give 40 players.
            activity.getViewModel().players.addAll(((TopPlayerResult.Success) topPlayerResult).data.players);
            // The same accumulated list object is posted again on every success.
            activity.getViewModel().topPlayers.postValue(activity.getViewModel().players);
            // pageCount keeps the largest page size seen so far; pages of 20 and then 7 leave it
            // at 20.
            activity.getViewModel().pageCount = Math.max(activity.getViewModel().pageCount, ((TopPlayerResult.Success) topPlayerResult).data.players.size());
            // lastStart takes the response's total field unchanged.
            activity.getViewModel().lastStart = ((TopPlayerResult.Success) topPlayerResult).data.total;
        } else if (topPlayerResult instanceof TopPlayerResult.Failure) {
            // A failure leaves the accumulated players and the paging values untouched.
            Dialog progressDialog = LoadingDialogHolder.dialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                AppUtils.dismissDialog(progressDialog);
                LoadingDialogHolder.dialog = null;
            }
        }
    }
}
