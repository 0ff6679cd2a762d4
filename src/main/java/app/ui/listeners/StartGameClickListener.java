package app.ui.listeners;

import android.os.Build;
import android.view.View;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class StartGameClickListener implements View.OnClickListener {
    public final MemoryGameActivity activity;
    public final AlertDialog dialog;

    public StartGameClickListener(MemoryGameActivity memoryGameActivity, AlertDialog dialog) {
        this.activity = memoryGameActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MemoryGameActivity memoryGameActivity = this.activity;
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(memoryGameActivity, "memoryGameActivity");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        int i = MemoryGameActivity.baseValue;
        memoryGameActivity.playTimerSound();
        dialog.dismiss();
        if (Build.VERSION.SDK_INT >= 24) {
            ((LinearProgressIndicator) memoryGameActivity.findViewById(R.id.timer_progress_bar)).setProgress(90, true);
        }
        memoryGameActivity.secondTimer = new MemoryGameTimer(memoryGameActivity).start();
        memoryGameActivity.getViewModel().boardLive.observe(memoryGameActivity, new MemoryGameObserver(memoryGameActivity));
    }
}
