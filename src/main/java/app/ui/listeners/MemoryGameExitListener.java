package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exit button of the memory game dialog.
 */
public final class MemoryGameExitListener implements View.OnClickListener {
    public final MemoryGameActivity activity;
    public final e.b.c.g_2 dialog;

    public MemoryGameExitListener(MemoryGameActivity memoryGameActivity, e.b.c.g_2 adDialog) {
        this.activity = memoryGameActivity;
        this.dialog = adDialog;
    }

    public final void onClick(View view) {
        MemoryGameActivity memoryGameActivity = this.activity;
        e.b.c.g_2 adDialog = this.dialog;
        int i2 = MemoryGameActivity.baseValue;
        Intrinsics.checkNotNullParameter(memoryGameActivity, "this$0");
        Intrinsics.checkNotNullParameter(adDialog, "$this_apply");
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
