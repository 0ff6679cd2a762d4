package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Click handler whose only effect is calling dismiss on the stored dialog.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog adDialog) {
        dialog = adDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
