package app.ui.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.WinnerListActivity;

import java.util.List;

import app.data.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Puts the observed winner list into rvWinner.
 */
public final class WinnerListObserver implements Observer<List> {
    public final WinnerListActivity activity;

    public WinnerListObserver(WinnerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List list) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // More than 10 entries show the first pageSize of them, so pageSize must not exceed the
        // list size: it is the count of winners loaded so far. Otherwise the whole list is shown,
        // even an empty one. Example: 23 loaded entries show 23; 7 entries show 7.
        int size = list.size();
        if (size > 10) {
            RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rvWinner);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvWinner");
            ToastUtils.submitList(recyclerView, list.subList(0, activity.getViewModel().pageSize));
            return;
        }
        RecyclerView recyclerView2 = (RecyclerView) activity.findViewById(R.id.rvWinner);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rvWinner");
        ToastUtils.submitList(recyclerView2, list);
    }
}
