/*
 * Finish-button handler for the memory game dialog. It plays the timer sound, closes the dialog
 * and finishes the game activity. It then opens the congratulations screen with the view model's
 * final score as the "points" extra.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;
import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class MemoryGameFinishClickListener implements View.OnClickListener {

    public final MemoryGameActivity activity;

    public final AlertDialog dialog;

    public MemoryGameFinishClickListener(MemoryGameActivity memoryGameActivity, AlertDialog alertDialog) {
        this.activity = memoryGameActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        activity.playTimerSound();
        dialog.dismiss();
        // finish() only schedules the activity's end, so the activity can still serve as the
        // context for starting the next screen below.
        activity.finish();
        Class<CongratulationsActivity> target = CongratulationsActivity.class;
        Pair[] pairs = new Pair[1];
        Integer points = activity.getViewModel().finalScore;
        // The receiving screen has to read this same "points" key to get the score.
        pairs[0] = new Pair<>("points", points);
        AnkoInternals.internalStartActivity(activity, target, pairs);
    }
}
