package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;
import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

import app.data.LoadingDialogHolder;
import app.data.ToastUtils;
import app.game.result.SongQuizGameCountResult;
import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Maps each song quiz state to the shared loading dialog, a toast, or leaving for the congrat
 * screen.
 */
public final class SongQuizStateObserver implements Observer<SongQuizGameCountResult> {
    public final SongQuizActivity activity;

    public SongQuizStateObserver(SongQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(SongQuizGameCountResult result) {
        if (result instanceof SongQuizGameCountResult.Failure) {
            dismissDialog(LoadingDialogHolder.dialog);
            ToastUtils.showToast(activity, "Cannot fetch data!!");
        } else if (result instanceof SongQuizGameCountResult.Idle) {
            // Idle and Cleared both show the loading dialog. Every other state dismisses it.
            showLoadingDialog();
        } else if (result instanceof SongQuizGameCountResult.Success) {
            dismissDialog(LoadingDialogHolder.dialog);
        } else if (result instanceof SongQuizGameCountResult.Cleared) {
            showLoadingDialog();
        } else if (result instanceof SongQuizGameCountResult.PointsUpdateSuccess) {
            dismissDialog(LoadingDialogHolder.dialog);
            // Finishes first, then passes the five view-model timer values under the keys "tone"
            // to "tfive".
            activity.finish();
            AnkoInternals.internalStartActivity(activity, CongratQuizActivity.class, new Pair[]{
                    new Pair<>("tone", activity.getViewModel().secondsLeftOne),
                    new Pair<>("ttwo", activity.getViewModel().secondsLeftTwo),
                    new Pair<>("tthree", activity.getViewModel().secondsLeftThree),
                    new Pair<>("tfour", activity.getViewModel().secondsLeftFour),
                    new Pair<>("tfive", activity.getViewModel().secondsLeftFive)
            });
        } else if (result instanceof SongQuizGameCountResult.PointsUpdateFailure) {
            // A failed points update closes the dialog and says so. The quiz steps back to its
            // last question with Next shown, so Next sends the points again.
            dismissDialog(LoadingDialogHolder.dialog);
            ToastUtils.showToast(activity, "Cannot fetch data!!");
            activity.getViewModel().questionPosition--;
            SongQuizActivity.showNextButton(activity);
        }
    }

    // Shows the shared, non-cancelable loading dialog, creating it on first use.
    private void showLoadingDialog() {
        // The dialog lives in a static holder, so it is built with the first activity to ask and
        // reused until dismissDialog clears it or that activity is destroyed.
        if (LoadingDialogHolder.dialog == null) {
            LoadingDialogHolder.dialog = new Dialog(activity);
        }
        Dialog dialog = LoadingDialogHolder.dialog;
        if (dialog != null) {
            // The layout is inflated again on every show, even when the dialog is reused.
            dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * The holder is reset only if the dialog was showing. A hidden dialog stays in the holder and
     * is reused.
     */
    private static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            LoadingDialogHolder.dialog = null;
        }
    }
}
