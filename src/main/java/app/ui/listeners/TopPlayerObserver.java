package app.ui.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ToastUtils;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.TopPlayerActivity;

import java.util.List;

/**
 * Passes each emitted list straight to the top-player RecyclerView. Unlike the transaction
 * observer, it does not filter out a null or empty list.
 */
public final class TopPlayerObserver implements Observer {
    private final TopPlayerActivity activity;

    public TopPlayerObserver(TopPlayerActivity topPlayerActivity) {
        activity = topPlayerActivity;
    }

    @Override
    public final void onChanged(Object it) {
        TopPlayerActivity this_$receiver = activity;
        List list = (List) it;
        int start = 0;
        start = TopPlayerActivity.TOP_PLAYER_START;

        final TopPlayerActivity topPlayerActivity = this_$receiver;
        RecyclerView recyclerView = (RecyclerView) topPlayerActivity.findViewById(R.id.rvTopPlayer);
        ToastUtils.submitList(recyclerView, list);
    }
}
