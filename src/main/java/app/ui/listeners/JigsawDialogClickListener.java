/*
 * Handles the button in the jigsaw game's dialog. It plays the time-up sound and dismisses the
 * dialog. It then opens CongratulationsActivity with the view model's pointsCap as the "points"
 * extra and finishes the jigsaw activity, so back navigation does not return to it.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalnotra.knowledgebox.viewmodels.JigsawGameViewModel;
import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;
import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.internal.Intrinsics;

public final class JigsawDialogClickListener implements View.OnClickListener {
    public final JigsawGameActivity activity;
    public final AlertDialog dialog;

    public JigsawDialogClickListener(JigsawGameActivity jigsawGameActivity, AlertDialog alertDialog) {
        this.activity = jigsawGameActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(alertDialog, "alertDialog");
        activity.playTimeUpSound();
        alertDialog.dismiss();
        Class<CongratulationsActivity> cls = CongratulationsActivity.class;
        JigsawGameViewModel jigsawGameViewModel = activity.viewModel;
        // viewModel is a late-initialised property. If it was never set, the click throws
        // UninitializedPropertyAccessException instead of starting the next screen, and by then
        // the dialog is already dismissed.
        if (jigsawGameViewModel != null) {
            AnkoInternals.internalStartActivity(activity, cls, new Pair[]{new Pair("points", jigsawGameViewModel.pointsCap)});
            activity.finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
