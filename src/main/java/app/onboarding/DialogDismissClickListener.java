package app.onboarding;

import android.view.View;

import com.jalnotra.knowledgebox.views.fragments.TransactionActivity;

import e.b.c.g_2;

import l.t.b.p_2;

/**
 * Closes the dialog passed in. It serves the close button of the cancel-request dialog.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final g_2 dialog;

    public DialogDismissClickListener(g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        g_2 dialog = this.dialog;
        int DEFAULT_POSITION = TransactionActivity.DEFAULT_POSITION;
        p_2.e(dialog, "$this_apply");
        dialog.dismiss();
    }
}
