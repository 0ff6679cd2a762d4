/*
 * Closes one AlertDialog, fixed at construction, when any view it is attached to is clicked; the
 * clicked view is ignored, and a null dialog throws before dismiss.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;


import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog appCompatDialog = dialog;
        Intrinsics.checkNotNullParameter(appCompatDialog, "appCompatDialog");
        appCompatDialog.dismiss();
    }
}
