package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;

/**
 * Closes the dialog given at construction; the clicked view is not used.
 */
public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final e.b.c.g_2 dialog;

    @Override
    public final void onClick(View view) {
        e.b.c.g_2 dialog = this.dialog;
        LuckyWheelActivity.Companion companion = LuckyWheelActivity.Companion;
        dialog.dismiss();
    }

    public DismissDialogClickListener2(e.b.c.g_2 dialog) {
        this.dialog = dialog;
    }
}
