package app.ui.listeners;

import android.view.View;

import e.b.c.g_2;

/**
 * Click handler whose only effect is calling dismiss on the stored g_2.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    private final g_2 $dialog;

    public DismissDialogClickListener(g_2 adDialog) {
        $dialog = adDialog;
    }

    @Override
    public final void onClick(View it) {
        $dialog.dismiss();
    }
}
