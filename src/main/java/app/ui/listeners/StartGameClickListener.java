package app.ui.listeners;

import android.os.Build;
import android.view.View;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import e.b.c.g_2;
import e.b.c.r_2;

import kotlin.jvm.internal.Intrinsics;

public final class StartGameClickListener implements View.OnClickListener {
    public final MemoryGameActivity activity;
    public final g_2 dialog;

    public StartGameClickListener(MemoryGameActivity memoryGameActivity, g_2 dialog) {
        this.activity = memoryGameActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MemoryGameActivity memoryGameActivity = this.activity;
        r_2 dialog = this.dialog;
        Intrinsics.e(memoryGameActivity, "this$0");
        Intrinsics.e(dialog, "$this_apply");
        int i = MemoryGameActivity.baseValue;
        memoryGameActivity.playTimerSound();
        dialog.dismiss();
        if (Build.VERSION.SDK_INT >= 24) {
            ((LinearProgressIndicator) memoryGameActivity.findViewById(R.id.timer_progress_bar)).setProgress(90, true);
        }
        memoryGameActivity.secondTimer = new MemoryGameTimer(memoryGameActivity).start();
        memoryGameActivity.getViewModel().memoryItems.f(memoryGameActivity, new MemoryGameObserver(memoryGameActivity));
    }
}
