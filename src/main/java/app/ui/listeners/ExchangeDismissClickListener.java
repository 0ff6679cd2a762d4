/*
 * Click listener that only dismisses the alert dialog it was built with; it keeps no other state
 * and starts nothing.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ExchangeDismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public ExchangeDismissClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
