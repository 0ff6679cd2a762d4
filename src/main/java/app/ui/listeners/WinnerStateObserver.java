package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.WinnerListActivity;

import app.data.LoadingDialogHolder;
import app.game.result.TopPlayerResult;
import app.util.AppUtils;

/**
 * Reacts to the winner list state: shows or hides the loading dialog and appends loaded winners.
 */
public final class WinnerStateObserver implements e.q.v {

    public final WinnerListActivity activity;

    public WinnerStateObserver(WinnerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        WinnerListActivity winnerActivity = this.activity;
        TopPlayerResult state = (TopPlayerResult) obj;
        int defaultIndex = WinnerListActivity.defaultIndex;
        l.t.b.p_2.e(winnerActivity, "this$0");
        l.t.b.p_2.d(state, "it");
        // On this screen, Idle is the state that shows the shared loading dialog. A dialog already
        // held is reused.
        if (state instanceof TopPlayerResult.Idle) {
            l.t.b.p_2.e(winnerActivity, "context");
            if (LoadingDialogHolder.dialog == null) {
                LoadingDialogHolder.dialog = new Dialog(winnerActivity);
            }
            if (LoadingDialogHolder.dialog != null) {
                Dialog dialog = LoadingDialogHolder.dialog;
                dialog.setContentView(LayoutInflater.from(winnerActivity).inflate(R.layout.layout_loading_dialog_login, null));
                // The dialog is not cancelable, so only a Success or Failure state closes it.
                dialog.setCancelable(false);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    // A null background drops the default window frame around the loading layout.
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
            // Winners are appended, not replaced, so each loaded page adds to the list. The whole
            // accumulated list is then published through winnersData.
            winnerActivity.getViewModel().winners.addAll(success.data.winners);
            winnerActivity.getViewModel().winnersData.l(winnerActivity.getViewModel().winners);
            // Paging values are overwritten by each response; the latest page sets them.
            winnerActivity.getViewModel().currentPage = success.data.currentPage;
            winnerActivity.getViewModel().totalPages = success.data.totalPages;
            return;
        }
        // Failure only closes the dialog; the list and paging values stay as they were.
        if (state instanceof TopPlayerResult.Failure) {
            if (LoadingDialogHolder.dialog != null && LoadingDialogHolder.dialog.isShowing()) {
                AppUtils.dismissDialog(LoadingDialogHolder.dialog);
                LoadingDialogHolder.dialog = null;
            }
        }
    }
}
