/*
 * Closes the given dialog and leaves the congratulation screen for the game zone when clicked. The
 * click dismisses the dialog, finishes the activity, then starts GameZoneActivity, in that order.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;
import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

public final class CongratQuizDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final CongratQuizActivity activity;

    public CongratQuizDialogClickListener(AlertDialog dialog, CongratQuizActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
        // An empty Pair array means the game zone starts with no intent extras.
        AnkoInternals.internalStartActivity(activity, GameZoneActivity.class, new Pair[0]);
    }
}
