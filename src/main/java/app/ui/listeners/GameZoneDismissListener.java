/*
 * Closes the given alert dialog when the view it is attached to is tapped.
 */
package app.ui.listeners;

import android.view.View;


import kotlin.jvm.internal.Intrinsics;

public final class GameZoneDismissListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public GameZoneDismissListener(androidx.appcompat.app.AlertDialog adDialog) {
        this.dialog = adDialog;
    }

    public final void onClick(View view) {
        androidx.appcompat.app.AlertDialog adDialog = this.dialog;
        // Throws at once if the dialog passed in was null.
        Intrinsics.checkNotNullParameter(adDialog, "adDialog");
        adDialog.dismiss();
    }
}
