package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;

/**
 * Closes the dialog given at construction; the clicked view is not used.
 */
public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        dialog.dismiss();
    }

    public DismissDialogClickListener2(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }
}
