/*
 * Dialog button handler for the memory game that plays the timer sound and dismisses the dialog;
 * unlike the finish handler, it neither ends the activity nor starts another screen.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;

public final class MemoryGameResetClickListener implements View.OnClickListener {

    public final MemoryGameActivity activity;

    public final AlertDialog dialog;

    public MemoryGameResetClickListener(MemoryGameActivity memoryGameActivity, AlertDialog alertDialog) {
        this.activity = memoryGameActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        activity.playTimerSound();
        dialog.dismiss();
    }
}
