/*
 * Click handler that dismisses the AlertDialog given at construction. It ignores the clicked view,
 * so any control can carry it.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;


import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the song quiz dialog.
 */
public final class SongQuizDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public SongQuizDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        AppCompatDialog currentDialog = this.dialog;
        Intrinsics.checkNotNullParameter(currentDialog, "currentDialog");
        currentDialog.dismiss();
    }
}
