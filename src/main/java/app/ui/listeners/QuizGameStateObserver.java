/*
 * Observes QuizGameCountResult values and drives the shared loading dialog kept in
 * LoadingDialogHolder. Idle and Cleared show that dialog, while Success, Failure and both
 * points-update results dismiss it and clear the holder. A successful points update finishes the
 * quiz screen and opens CongratQuizActivity with the five seconds-left values as extras. A failed
 * one steps the question position back and shows the Next button.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;
import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import app.data.LoadingDialogHolder;
import app.data.ToastUtils;
import app.game.result.QuizGameCountResult;
import app.util.AppUtils;
import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

public final class QuizGameStateObserver implements Observer<QuizGameCountResult> {
    public final QuizGameActivity activity;

    public QuizGameStateObserver(QuizGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(QuizGameCountResult result) {
        if (result instanceof QuizGameCountResult.Idle) {
            // show the loading dialog, creating it on first use
            if (LoadingDialogHolder.dialog == null) {
                // The dialog is created lazily in a static holder, so the same instance is reused
                // until a dismissing branch sets the field back to null.
                LoadingDialogHolder.dialog = new Dialog(activity);
            }
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                // The layout is inflated again on every show, replacing whatever content the
                // reused dialog held before.
                dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
                // Non-cancelable, so back presses and outside taps do not close it; only a later
                // dismissing result branch removes it.
                dialog.setCancelable(false);
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                }
            }
        } else if (result instanceof QuizGameCountResult.Success) {
            QuizGameCountResult.Success success = (QuizGameCountResult.Success) result;
            Dialog dialog = LoadingDialogHolder.dialog;
            // Dismissal and clearing happen only while the dialog is showing, so a created but
            // hidden dialog stays in the holder.
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
        } else if (result instanceof QuizGameCountResult.Failure) {
            QuizGameCountResult.Failure failure = (QuizGameCountResult.Failure) result;
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
            // Failure differs from Success only by this toast.
            ToastUtils.showToast(activity, "Cannot fetch data!!");
        } else if (result instanceof QuizGameCountResult.Cleared) {
            // Cleared shows the same loading dialog, with the same layout and settings, as Idle.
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
        } else if (result instanceof QuizGameCountResult.PointsUpdateSuccess) {
            QuizGameCountResult.PointsUpdateSuccess pointsUpdateSuccess = (QuizGameCountResult.PointsUpdateSuccess) result;
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
            // Finishing first takes the quiz off the back stack, so going back from the
            // congratulation screen does not return to the completed quiz.
            activity.finish();
            // Extras use the keys tone, ttwo, tthree, tfour and tfive, carrying secondsLeftOne
            // through secondsLeftFive in that order.
            AnkoInternals.internalStartActivity(activity, CongratQuizActivity.class, new Pair[]{
                    new Pair("tone", activity.getViewModel().secondsLeftOne),
                    new Pair("ttwo", activity.getViewModel().secondsLeftTwo),
                    new Pair("tthree", activity.getViewModel().secondsLeftThree),
                    new Pair("tfour", activity.getViewModel().secondsLeftFour),
                    new Pair("tfive", activity.getViewModel().secondsLeftFive)
            });
        } else if (result instanceof QuizGameCountResult.PointsUpdateFailure) {
            // A failed points update closes the dialog and says so. The quiz steps back to its last
            // question with Next shown, so Next sends the points again.
            QuizGameCountResult.PointsUpdateFailure pointsUpdateFailure = (QuizGameCountResult.PointsUpdateFailure) result;
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                AppUtils.dismissDialog(dialog);
                LoadingDialogHolder.dialog = null;
            }
            ToastUtils.showToast(activity, "Cannot fetch data!!");
            // With 10 questions the position drops from 10 back to 9, so the next Next click
            // raises it to 10 again, matches the list size, and submits.
            activity.getViewModel().questionPosition--;
            QuizGameActivity.showNextButton(activity);
        }
    }
}
