package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exit button of the memory game dialog.
 */
public final class MemoryGameExitListener implements View.OnClickListener {
    public final MemoryGameActivity activity;
    public final AlertDialog dialog;

    public MemoryGameExitListener(MemoryGameActivity memoryGameActivity, AlertDialog adDialog) {
        this.activity = memoryGameActivity;
        this.dialog = adDialog;
    }

    public final void onClick(View view) {
        MemoryGameActivity memoryGameActivity = this.activity;
        AlertDialog adDialog = this.dialog;
        int i2 = MemoryGameActivity.baseValue;
        Intrinsics.checkNotNullParameter(memoryGameActivity, "memoryGameActivity");
        Intrinsics.checkNotNullParameter(adDialog, "adDialog");
        // The sound plays before the dialog is dismissed and the activity finishes.
        memoryGameActivity.playTimerSound();
        adDialog.dismiss();
        // The timer is cancelled before finish so its ticks stop. It may be null if it was never
        // started.
        CountDownTimer countDownTimer = memoryGameActivity.secondTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        memoryGameActivity.finish();
    }
}
