/*
 * Keeps ProfileActivity's loading dialog and quiz history in step with each QuizHistoryResult. The
 * loading dialog is the static LoadingDialogHolder.dialog. It is created on Idle when null, and on
 * a reply it is dismissed and set back to null, but only while it is showing. A HistorySuccess
 * also updates the view model's historyItems, history and pageNumber together.
 */
package app.onboarding;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;

import app.data.LoadingDialogHolder;
import app.game.result.QuizHistoryResult;
import app.util.AppUtils;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.fragments.ProfileActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to each QuizHistoryResult passed to onChanged. Idle shows the loading dialog, HistorySuccess
 * appends a page of history, and HistoryFailure only closes the dialog.
 */
public final class ProfileStateObserver implements Observer<QuizHistoryResult> {
    public final ProfileActivity activity;

    public ProfileStateObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(QuizHistoryResult result) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(result, "result");
        if (result instanceof QuizHistoryResult.Idle) {
            // An existing holder dialog is reused, and it gets a freshly inflated loading layout
            // every time Idle arrives.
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
        } else if (result instanceof QuizHistoryResult.HistorySuccess) {
            QuizHistoryResult.HistorySuccess historySuccess = (QuizHistoryResult.HistorySuccess) result;
            Dialog dialog = LoadingDialogHolder.dialog;
            // A dialog that exists but is not showing is left in the holder, and the next Idle
            // reuses it.
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
            // Items accumulate across pages, and the same historyItems list is posted each time;
            // for example, two pages of 20 give 40 rows.
            activity.getViewModel().historyItems.addAll(historySuccess.data.history);
            activity.getViewModel().history.postValue(activity.getViewModel().historyItems);
            // pageNumber takes data.count exactly as the reply sends it; nothing here counts
            // pages.
            activity.getViewModel().pageNumber = historySuccess.data.count;
        } else if (result instanceof QuizHistoryResult.HistoryFailure) {
            // Failure keeps the history already loaded and leaves pageNumber unchanged.
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
        }
    }
}
