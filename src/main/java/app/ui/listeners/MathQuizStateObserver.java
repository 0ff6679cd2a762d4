/*
 * Drives the math quiz screen from the view model's result stream. Idle and Initial both show a
 * shared, non-cancelable loading dialog kept in a static holder. The other handled states dismiss
 * that dialog if it is showing and clear the holder, so the next loading state builds a new one. A
 * successful game-count fetch starts play, and a successful points update closes the quiz and
 * opens the congratulations screen. Failures only dismiss the dialog, and only the count failure
 * also shows a toast.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;
import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;

import app.data.LoadingDialogHolder;
import app.data.ToastUtils;
import app.game.result.MathQuizResult;
import app.util.AppUtils;
import kotlin.Pair;

/**
 * Reacts to the math quiz state: shows or hides the loading dialog, sets up questions
 * and opens the result screen.
 */
public final class MathQuizStateObserver implements androidx.lifecycle.Observer<MathQuizResult> {

    public final MathQuizActivity activity;

    public MathQuizStateObserver(MathQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(MathQuizResult result) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "result");
        if (result instanceof MathQuizResult.Idle) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
            // The dialog is created only when the holder is empty, so repeated loading states
            // reuse it, but its content is inflated again and it is shown each time.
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
                    // With the window background removed, only the inflated layout is drawn.
                    window.setBackgroundDrawable(null);
                    return;
                }
                return;
            }
            return;
        }
        if (result instanceof MathQuizResult.MathQuizGameCountSuccess) {
            if (LoadingDialogHolder.dialog != null && LoadingDialogHolder.dialog.isShowing()) {
                AppUtils.dismissDialog(LoadingDialogHolder.dialog);
                // Clearing the holder after dismissing means the next loading state creates a new
                // Dialog bound to the activity current at that time.
                LoadingDialogHolder.dialog = null;
            }
            activity.setupQuestion();
            // The labels show the view model's round and points as they stand. For example, round
            // 1 and 0 points give "1 / 5" and "0 points".
            activity.startCountDown();
            ((TextView) activity.findViewById(R.id.tv_count)).setText(
                    activity.getViewModel().round + " / 5");
            ((TextView) activity.findViewById(R.id.tv_point)).setText(
                    activity.getViewModel().points + " points");
            return;
        }
        if (result instanceof MathQuizResult.MathQuizGameCountFailure) {
            if (LoadingDialogHolder.dialog != null && LoadingDialogHolder.dialog.isShowing()) {
                AppUtils.dismissDialog(LoadingDialogHolder.dialog);
                LoadingDialogHolder.dialog = null;
            }
            ToastUtils.showToast(activity, "Cannot fetch data!!");
            return;
        }
        if (result instanceof MathQuizResult.Initial) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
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
        if (result instanceof MathQuizResult.GamePointsUpdateSuccess) {
            if (LoadingDialogHolder.dialog != null && LoadingDialogHolder.dialog.isShowing()) {
                AppUtils.dismissDialog(LoadingDialogHolder.dialog);
                LoadingDialogHolder.dialog = null;
            }
            // The quiz activity is finished before the congratulations screen starts. The view
            // model's points are passed along as the "points" extra.
            activity.finish();
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, CongratulationsActivity.class,
                    new Pair[]{new Pair("points", activity.getViewModel().points)});
            return;
        }
        // An update failure only dismisses the dialog: no message is shown and the activity stays
        // open.
        if (result instanceof MathQuizResult.GameUpdateFailure) {
            if (LoadingDialogHolder.dialog != null && LoadingDialogHolder.dialog.isShowing()) {
                AppUtils.dismissDialog(LoadingDialogHolder.dialog);
                LoadingDialogHolder.dialog = null;
            }
        }
    }
}
