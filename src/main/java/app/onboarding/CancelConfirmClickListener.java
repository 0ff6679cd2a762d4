package app.onboarding;

import android.view.View;

import com.jalnotra.knowledgebox.models.vos.TransactionHistoryVO;
import com.jalnotra.knowledgebox.viewmodels.TransactionHistoryViewModel;
import com.jalnotra.knowledgebox.viewmodels.TransactionHistoryViewModel$cancelReward$1;
import com.jalnotra.knowledgebox.views.fragments.TransactionActivity;

import e.b.c.g_2;

import l.t.b.p_2;

/**
 * Confirm handler for the cancel-request dialog. It closes the dialog first, then starts
 * cancelReward on the activity's view model.
 */
public final class CancelConfirmClickListener implements View.OnClickListener {
    public final g_2 dialog;
    public final TransactionActivity activity;
    public final TransactionHistoryVO transactionData;

    public CancelConfirmClickListener(g_2 dialog, TransactionActivity activity, TransactionHistoryVO transactionData) {
        this.dialog = dialog;
        this.activity = activity;
        this.transactionData = transactionData;
    }

    @Override
    public final void onClick(View view) {
        g_2 dialog = this.dialog;
        TransactionActivity activity = this.activity;
        TransactionHistoryVO data = this.transactionData;
        int DEFAULT_POSITION = TransactionActivity.DEFAULT_POSITION;
        p_2.e(dialog, "$this_apply");
        p_2.e(activity, "this$0");
        p_2.e(data, "$data");
        dialog.dismiss();
        TransactionHistoryViewModel viewModel = activity.getViewModel();
        // Only the transaction id from data is passed to the cancel request.
        int trnxId = data.getTransaction_id();
        j.a.c0.a.k0(e.n.a.a(viewModel), null, null, new TransactionHistoryViewModel$cancelReward$1(viewModel, trnxId, null), 3, null);
    }
}
