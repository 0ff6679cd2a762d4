/*
 * Click handler that dismisses the winner dialog, finishes the winner list activity and then
 * starts SuperActivity. finish only takes effect after the callback returns, so the finishing
 * activity can still launch the next one.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SuperActivity;
import com.jalnotra.knowledgebox.views.activities.WinnerListActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Closes the winner dialog and the winner list, then opens SuperActivity.
 */
public final class WinnerDismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final WinnerListActivity activity;

    public WinnerDismissClickListener(AlertDialog dialog, WinnerListActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog currentDialog = this.dialog;
        Intrinsics.checkNotNullParameter(currentDialog, "currentDialog");
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentDialog.dismiss();
        activity.finish();
        // The empty Pair array means SuperActivity receives no extras.
        AnkoInternals.internalStartActivity(activity, SuperActivity.class, new Pair[0]);
    }
}
