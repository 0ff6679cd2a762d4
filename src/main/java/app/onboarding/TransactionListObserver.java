/*
 * Switches TransactionActivity between an empty-state message and the transaction list on each
 * list change. A null or empty list shows tv_no_record and hides rvTransactionHistory. Any other
 * list swaps those two visibilities and is handed to ToastUtils.submitList with the RecyclerView.
 */
package app.onboarding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ToastUtils;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.fragments.TransactionActivity;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionListObserver implements Observer<List> {
    public final TransactionActivity activity;

    public TransactionListObserver(TransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List list) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Null is tested before isEmpty, so the later checkNotNullExpressionValue on list cannot
        // fail in the else branch.
        if (list == null || list.isEmpty()) {
            ((AppCompatTextView) activity.findViewById(R.id.tv_no_record)).setVisibility(android.view.View.VISIBLE);
            ((RecyclerView) activity.findViewById(R.id.rvTransactionHistory)).setVisibility(View.GONE);
        } else {
            ((AppCompatTextView) activity.findViewById(R.id.tv_no_record)).setVisibility(View.GONE);
            ((RecyclerView) activity.findViewById(R.id.rvTransactionHistory)).setVisibility(android.view.View.VISIBLE);
            // The RecyclerView is looked up again here, after its visibility is set, and then
            // given the non-empty list.
            RecyclerView rvTransactionHistory = (RecyclerView) activity.findViewById(R.id.rvTransactionHistory);
            Intrinsics.checkNotNullExpressionValue(rvTransactionHistory, "rvTransactionHistory");
            Intrinsics.checkNotNullExpressionValue(list, "list");
            ToastUtils.submitList(rvTransactionHistory, list);
        }
    }
}
