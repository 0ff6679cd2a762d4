/*
 * Confirm action of the cancel-reward dialog built by CancelRewardClickListener. On click it
 * dismisses that dialog, then asks the activity's TransactionHistoryViewModel to cancel the reward
 * for the stored transaction's id.
 */
package app.onboarding;

import android.view.View;

import com.jalnotra.knowledgebox.models.vos.TransactionHistoryVO;
import com.jalnotra.knowledgebox.viewmodels.TransactionHistoryViewModel;
import com.jalnotra.knowledgebox.views.fragments.TransactionActivity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CancelConfirmClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final TransactionActivity activity;
    public final TransactionHistoryVO transactionData;

    public CancelConfirmClickListener(AlertDialog dialog, TransactionActivity activity, TransactionHistoryVO transactionData) {
        this.dialog = dialog;
        this.activity = activity;
        this.transactionData = transactionData;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        TransactionHistoryVO data = this.transactionData;
        // All three fields are checked again on every click, so a null one fails here before the
        // dialog is touched.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(data, "data");
        // The dialog is closed before the request is made, so it is already gone whatever the
        // request does afterwards.
        dialog.dismiss();
        TransactionHistoryViewModel viewModel = activity.getViewModel();
        int trnxId = data.getTransaction_id();
        viewModel.cancelReward(trnxId);
    }
}
