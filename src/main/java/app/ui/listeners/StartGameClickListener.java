/*
 * Starts a memory game round from the intro dialog. It plays the timer sound, dismisses the
 * dialog, sets the progress bar, starts the round timer and begins observing the board.
 */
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
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        activity.playTimerSound();
        dialog.dismiss();
        // On API 24 and above the bar animates to 90; on older versions this click leaves the bar
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((LinearProgressIndicator) activity.findViewById(R.id.timer_progress_bar)).setProgress(90, true);
        }
        // start() returns the timer itself, so secondTimer holds the running instance.
        activity.secondTimer = new MemoryGameTimer(activity).start();
        // The observer is tied to the activity's lifecycle, so it stops receiving boards once the
        // activity is destroyed.
        activity.getViewModel().boardLive.observe(activity, new MemoryGameObserver(activity));
    }
}
