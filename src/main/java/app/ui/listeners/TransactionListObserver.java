/*
 * Shows or hides the recent-transaction heading and the rvGT list based on each emitted list. Only
 * non-empty lists are passed to ToastUtils.submitList.
 */
package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ToastUtils;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.ExchangeCenterActivity;

import java.util.List;

import me.myatminsoe.mdetect.MMTextView;

public final class TransactionListObserver implements Observer<List> {
    private final ExchangeCenterActivity activity;

    public TransactionListObserver(ExchangeCenterActivity exchangeCenterActivity) {
        activity = exchangeCenterActivity;
    }

    @Override
    public final void onChanged(List list) {
        // Null and empty lists are treated the same: both views go GONE and nothing is submitted,
        // so this call leaves the list's adapter untouched.
        if (list == null || list.isEmpty()) {
            MMTextView textView = (MMTextView) activity.findViewById(R.id.tv_recent_transaction);
            textView.setVisibility(View.GONE);
            RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rvGT);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        MMTextView textView2 = (MMTextView) activity.findViewById(R.id.tv_recent_transaction);
        // Both views are set VISIBLE again here, since an earlier empty list may have hidden them.
        textView2.setVisibility(View.VISIBLE);
        RecyclerView recyclerView2 = (RecyclerView) activity.findViewById(R.id.rvGT);
        recyclerView2.setVisibility(View.VISIBLE);
        RecyclerView recyclerView3 = (RecyclerView) activity.findViewById(R.id.rvGT);
        ToastUtils.submitList(recyclerView3, list);
    }
}
