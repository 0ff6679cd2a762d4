/*
 * Handles the home button of a dialog on the top player screen: it dismisses the dialog, finishes
 * the top player activity and starts SuperActivity with no extras.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SuperActivity;
import com.jalnotra.knowledgebox.views.activities.TopPlayerActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.Pair;

public final class DialogHomeClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final TopPlayerActivity activity;

    public DialogHomeClickListener(AlertDialog dialog, TopPlayerActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        dialog.dismiss();
        // Finishing before the start call takes this screen off the back stack, and the activity
        // still serves as the context for starting the next one.
        activity.finish();
        AnkoInternals.internalStartActivity(activity, SuperActivity.class, new Pair[0]);
    }
}
