/*
 * Holds a JigsawGameActivity and one of its AlertDialogs. Each click makes the same two calls, the
 * sound first and then the dismissal.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

/**
 * Handles a click in a jigsaw game dialog. It plays the time-up sound, then dismisses the dialog
 * passed in at construction. The clicked view is ignored.
 */
public final class JigsawDialogCloseClickListener implements View.OnClickListener {
    public final JigsawGameActivity activity;
    public final AlertDialog dialog;

    public JigsawDialogCloseClickListener(JigsawGameActivity jigsawGameActivity, AlertDialog alertDialog) {
        super();
        this.activity = jigsawGameActivity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        // Both checks throw before the sound plays if the constructor got a null activity or
        // dialog.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        activity.playTimeUpSound();
        // A dialog that is already dismissed is left as it is, but the sound still plays on each
        // click.
        dialog.dismiss();
    }
}
