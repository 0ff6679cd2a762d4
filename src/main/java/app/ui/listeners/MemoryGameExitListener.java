/*
 * Handles confirming an exit from the memory game. It plays the timer sound, closes the dialog,
 * stops the activity's secondTimer and finishes the activity.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MemoryGameExitListener implements View.OnClickListener {
    public final MemoryGameActivity activity;
    public final AlertDialog dialog;

    public MemoryGameExitListener(MemoryGameActivity memoryGameActivity, AlertDialog adDialog) {
        this.activity = memoryGameActivity;
        this.dialog = adDialog;
    }

    public final void onClick(View view) {
        AlertDialog adDialog = this.dialog;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(adDialog, "adDialog");
        activity.playTimerSound();
        adDialog.dismiss();
        // The timer is cancelled before finish(), so a running countdown does not fire its
        // callbacks after the screen closes.
        CountDownTimer countDownTimer = activity.secondTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        activity.finish();
    }
}
