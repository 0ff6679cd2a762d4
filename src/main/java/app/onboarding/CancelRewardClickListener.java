/*
 * Opens a confirmation dialog for cancelling one transaction's reward. It inflates
 * layout_dialog_back into the activity's emptyView field and builds a non-cancelable AlertDialog
 * around it. It then sets the text of the title, description and two buttons. The close button
 * gets a DialogDismissClickListener, and the confirm button gets a CancelConfirmClickListener
 * holding the same dialog, activity and transaction. The dialog is shown only when the activity is
 * not finishing.
 */
package app.onboarding;

import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.TransactionHistoryVO;
import com.jalnotra.knowledgebox.views.fragments.TransactionActivity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import me.myatminsoe.mdetect.MMTextView;

public final class CancelRewardClickListener implements View.OnClickListener {
    public final TransactionActivity activity;
    public final TransactionHistoryVO transactionData;


    public CancelRewardClickListener(TransactionActivity activity, TransactionHistoryVO transactionData) {
        this.activity = activity;
        this.transactionData = transactionData;
    }

    @Override
    public final void onClick(View view) {
        TransactionHistoryVO data = this.transactionData;

        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(data, "data");
        // Each click inflates a new view into activity.emptyView, replacing whatever that field
        // held before.
        activity.emptyView = activity.getLayoutInflater().inflate(R.layout.layout_dialog_back, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(activity.emptyView);
        AlertDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // A transparent window background means only the inflated layout's own background is
            // visible.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Back presses and outside touches do not close the dialog; the close and confirm buttons
        // both dismiss it.
        dialog.setCancelable(false);
        View dialogView = activity.emptyView;
        // Every lookup tolerates a missing view: a null emptyView or an absent id skips that label
        // or listener instead of failing.
        AppCompatTextView uTitle = dialogView == null ? null : (AppCompatTextView) dialogView.findViewById(R.id.tv_title);
        if (uTitle != null) {
            uTitle.setText("Do you want to cancel this request?");
        }
        MMTextView uTitleDesc = dialogView == null ? null : (MMTextView) dialogView.findViewById(R.id.tv_title_desc);
        if (uTitleDesc != null) {
            uTitleDesc.setText("Are you sure?");
        }
        AppCompatButton btClose = dialogView == null ? null : (AppCompatButton) dialogView.findViewById(R.id.btnClose);
        if (btClose != null) {
            btClose.setText("Cancel");
        }
        if (dialogView != null) {
            AppCompatButton btClose1 = (AppCompatButton) dialogView.findViewById(R.id.btnClose);
            if (btClose1 != null) {
                btClose1.setOnClickListener(new DialogDismissClickListener(dialog));
            }
        }

        AppCompatTextView btExit = dialogView == null ? null : (AppCompatTextView) dialogView.findViewById(R.id.btnExit);
        if (btExit != null) {
            btExit.setText("Confirm");
        }
        if (dialogView != null) {
            AppCompatTextView btExit1 = (AppCompatTextView) dialogView.findViewById(R.id.btnExit);
            if (btExit1 != null) {
                // The confirm listener receives this very dialog so it can dismiss it before
                // sending the cancel request.
                btExit1.setOnClickListener(new CancelConfirmClickListener(dialog, activity, data));
            }
        }
        // Not showing the dialog on a finishing activity avoids attaching a window to an activity
        // that is going away.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
