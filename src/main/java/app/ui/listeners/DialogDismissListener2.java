package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.ExchangeCenterActivity;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the held dialog on click. The exchange center activity stays open.
 */
public final class DialogDismissListener2 implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener2(AlertDialog adDialog) {
        this.dialog = adDialog;
    }

    public final void onClick(View view) {
        AlertDialog adDialog = this.dialog;
        Intrinsics.checkNotNullParameter(adDialog, "adDialog");
        adDialog.dismiss();
    }
}
