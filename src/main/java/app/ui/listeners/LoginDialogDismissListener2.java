package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.views.activities.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that only dismisses the dialog it was built with.
 */
public final class LoginDialogDismissListener2 implements View.OnClickListener {
    public final AlertDialog dialog;

    public LoginDialogDismissListener2(AlertDialog dlg) {
        dialog = dlg;
    }

    @Override
    public final void onClick(View view) {
        // The dialog must be non-null; a null one throws here before dismiss is reached.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }
}
