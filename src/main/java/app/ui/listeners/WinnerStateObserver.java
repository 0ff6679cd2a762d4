/*
 * Drives the winner list from the view model's result stream. Idle shows a shared, non-cancelable
 * loading dialog kept in a static holder, and Success and Failure dismiss it if it is showing and
 * clear the holder. A success appends the page of winners to the view model's running list,
 * publishes the whole list through topPlayers and updates the paging fields.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.WinnerListActivity;

import app.data.LoadingDialogHolder;
import app.game.result.TopPlayerResult;
import app.util.AppUtils;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to the winner list state: shows or hides the loading dialog and appends loaded winners.
 */
public final class WinnerStateObserver implements Observer<TopPlayerResult> {

    public final WinnerListActivity activity;

    public WinnerStateObserver(WinnerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(TopPlayerResult state) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(state, "state");
        if (state instanceof TopPlayerResult.Idle) {
            Intrinsics.checkNotNullParameter(activity, "context");
            // The dialog is created only when the holder is empty. Its content is inflated again
            // and it is shown on each Idle.
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(activity);
            }
            if (LoadingDialogHolder.dialog != null) {
                Dialog dialog = LoadingDialogHolder.dialog;
                dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
                dialog.setCancelable(false);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                    return;
                }
                return;
            }
            return;
        }
        if (state instanceof TopPlayerResult.Success) {
            TopPlayerResult.Success success = (TopPlayerResult.Success) state;
            if (LoadingDialogHolder.dialog != null && LoadingDialogHolder.dialog.isShowing()) {
                AppUtils.dismissDialog(LoadingDialogHolder.dialog);
                LoadingDialogHolder.dialog = null;
            }
            // Winners build up across pages. After pages of 10 and 7, players holds 17 and
            // pageSize becomes 17.
            activity.getViewModel().players.addAll(success.data.winners);
            activity.getViewModel().pageSize = activity.getViewModel().players.size();
            // postValue delivers the list to observers on the main thread, so this works even if
            // the state arrives on another thread.
            activity.getViewModel().topPlayers.postValue(activity.getViewModel().players);
            // pageCount keeps the largest page size seen, so pages of 10 then 7 leave it at 10,
            // and lastStart takes the total reported in the result.
            activity.getViewModel().pageCount = Math.max(activity.getViewModel().pageCount, success.data.winners.size());
            activity.getViewModel().lastStart = success.data.total;
            return;
        }
        if (state instanceof TopPlayerResult.Failure) {
            if (LoadingDialogHolder.dialog != null && LoadingDialogHolder.dialog.isShowing()) {
                AppUtils.dismissDialog(LoadingDialogHolder.dialog);
                LoadingDialogHolder.dialog = null;
            }
        }
    }
}
