/*
 * On a tap, closes the given alert dialog and then finishes the lucky wheel activity, leaving that
 * screen.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LuckyWheelExitListener implements View.OnClickListener {
    public final LuckyWheelActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public LuckyWheelExitListener(androidx.appcompat.app.AlertDialog adDialog, LuckyWheelActivity luckyWheelActivity) {
        this.dialog = adDialog;
        this.activity = luckyWheelActivity;
    }

    public final void onClick(View view) {
        androidx.appcompat.app.AlertDialog adDialog = this.dialog;
        Intrinsics.checkNotNullParameter(adDialog, "adDialog");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The dialog is dismissed before the activity finishes.
        adDialog.dismiss();
        activity.finish();
    }
}
