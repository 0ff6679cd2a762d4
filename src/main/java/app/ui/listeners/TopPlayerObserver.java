/*
 * Forwards each list emitted to this observer to rvTopPlayer through ToastUtils.submitList.
 * Nothing here checks the list for null or empty, so every value is passed on as it is.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ToastUtils;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.TopPlayerActivity;

import java.util.List;

public final class TopPlayerObserver implements Observer<List> {
    private final TopPlayerActivity activity;

    public TopPlayerObserver(TopPlayerActivity topPlayerActivity) {
        activity = topPlayerActivity;
    }

    @Override
    public final void onChanged(List list) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rvTopPlayer);
        ToastUtils.submitList(recyclerView, list);
    }
}
