/*
 * Drives the jigsaw screen from the view model's update states. Idle shows a loading dialog kept
 * in LoadingDialogHolder, which other screens' observers share. A game count result closes it and
 * asks for the location; on success it also primes the progress bar and starts a countdown. A
 * location success sets the server index. A successful points update stores the returned profile,
 * clears the static puzzle bitmap and starts observing the result flag, which
 * JigsawGameResultObserver turns into the end dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.data.LoadingDialogHolder;
import app.data.PaperStorage;
import app.data.ToastUtils;
import app.game.result.GameUpdateResult;

public final class JigsawGameStateObserver implements Observer<GameUpdateResult> {
    public final JigsawGameActivity activity;

    public JigsawGameStateObserver(JigsawGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(GameUpdateResult state) {
        // Location failures are ignored. A failed points update shows the same toast as a refused one.
        if (state instanceof GameUpdateResult.CheckLocationFailure) {
        } else if (state instanceof GameUpdateResult.CheckLocationSuccess) {
            GameUpdateResult.CheckLocationSuccess result = (GameUpdateResult.CheckLocationSuccess) state;
            // The server index is kept as text, so the country code is converted with
            // String.valueOf.
            activity.viewModel.setServerIndex(String.valueOf(result.data.countryCode));
        } else if (state instanceof GameUpdateResult.Idle) {
            showLoadingDialog();
        } else if (state instanceof GameUpdateResult.GamePointsUpdateFailure) {
            ToastUtils.showToast(activity, "Failed");
        } else if (state instanceof GameUpdateResult.GamePointsUpdateSuccess) {
            GameUpdateResult.GamePointsUpdateSuccess result = (GameUpdateResult.GamePointsUpdateSuccess) state;
            // Only the exact lowercase status "success" counts; any other status, including null,
            // shows the failure toast.
            if ("success".equals(result.data.status)) {
                UserProfileInfoVO profile = result.data.player;
                // A null player leaves the stored profile as it was.
                if (profile != null) {
                    PaperStorage.INSTANCE.setUserProfile(profile);
                }

                // Clearing the static field drops the puzzle image once the points are saved, so
                // the class no longer keeps it alive.
                JigsawGameActivity.puzzleBitmap = null;

                // The observer follows the activity's lifecycle and, as LiveData does, gets the
                // flag's current value once active, if one has been set.
                activity.viewModel.loading.observe(activity, new JigsawGameResultObserver(activity));
            } else {
                ToastUtils.showToast(activity, "Failed");
            }
        } else if (state instanceof GameUpdateResult.JigsawGameCountFailure) {
            // A failed count still closes the dialog and moves on to the location check, but it
            // starts no timer.
            dismissDialog(LoadingDialogHolder.dialog);
            activity.viewModel.checkLocation();
        } else if (state instanceof GameUpdateResult.JigsawGameCountSuccess) {
            dismissDialog(LoadingDialogHolder.dialog);

            // The animated setProgress overload exists from API level 24, so on older devices the
            // bar keeps its layout values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ((LinearProgressIndicator) activity.findViewById(R.id.timer_progress_bar)).setMax(180);
                ((LinearProgressIndicator) activity.findViewById(R.id.timer_progress_bar)).setProgress(100, true);
            }

            (activity.countDownTimer = new JigsawCountdownTimer(activity)).start();
            activity.viewModel.checkLocation();
        }
    }

    // Shows the shared, non-cancelable loading dialog, creating it on first use.
    private void showLoadingDialog() {
        // A shared static dialog, built on first use and reused until it is dismissed or its
        // activity is destroyed.
        if (LoadingDialogHolder.dialog == null) {
            LoadingDialogHolder.dialog = new Dialog(activity);
        }
        Dialog dialog = LoadingDialogHolder.dialog;
        if (dialog != null) {
            // The layout is inflated again on every call, replacing any earlier content of a
            // reused dialog.
            dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
            // Because it is not cancelable, back presses leave it open; in this observer only
            // dismissDialog closes it.
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                // A null background removes the window's default background, so only the inflated
                // layout is seen.
                window.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * The holder is cleared only when the dialog was showing; a created but hidden dialog stays
     * there for reuse.
     */
    private static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            LoadingDialogHolder.dialog = null;
        }
    }
}
