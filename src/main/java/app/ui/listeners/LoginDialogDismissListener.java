/*
 * Closes the given dialog on click; LoginResultObserver attaches it to the exit button of its
 * already-registered dialog.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class LoginDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public LoginDialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
