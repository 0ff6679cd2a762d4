/*
 * Handles the quit button in the jigsaw game's dialog. It plays the time-up sound, closes the
 * dialog, cancels the running countdown, clears the static puzzle bitmap and finishes the
 * activity.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class JigsawQuitClickListener implements View.OnClickListener {
    public final JigsawGameActivity activity;
    public final AlertDialog dialog;

    public JigsawQuitClickListener(JigsawGameActivity jigsawGameActivity, AlertDialog dialog) {
        this.activity = jigsawGameActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        activity.playTimeUpSound();
        dialog.dismiss();
        CountDownTimer countDownTimer = activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // puzzleBitmap is static, so clearing it drops the shared reference to the bitmap once the
        // game is left.
        JigsawGameActivity.puzzleBitmap = null;
        activity.finish();
    }
}
