/*
 * Shows or hides the exchange screen's transaction heading and list according to the observed
 * transactions, and hands a non-empty list to the recycler view.
 */
package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.ExchangeCenterActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import me.myatminsoe.mdetect.MMTextView;

import app.data.ToastUtils;

public final class ExchangeTransactionsObserver implements Observer<List> {
    public final ExchangeCenterActivity activity;

    public ExchangeTransactionsObserver(ExchangeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List list) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A null or empty list hides both the heading and the list and returns early, so nothing
        // is submitted and the recycler view's current items are left as they are.
        if (list == null || list.isEmpty()) {
            ((MMTextView) activity.findViewById(R.id.tv_view_transaction)).setVisibility(View.GONE);
            ((RecyclerView) activity.findViewById(R.id.rvExchange)).setVisibility(View.GONE);
            return;
        }
        ((MMTextView) activity.findViewById(R.id.tv_view_transaction)).setVisibility(View.VISIBLE);
        ((RecyclerView) activity.findViewById(R.id.rvExchange)).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rvExchange);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvExchange");
        Intrinsics.checkNotNullExpressionValue(list, "list");
        // The list is submitted through ToastUtils.submitList only after both views have been made
        // visible again.
        ToastUtils.submitList(recyclerView, list);
    }
}
