package app.data;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that asks for more items once the list is scrolled to its end.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The actual listener that will be called back.
     */
    public OnLoadMoreListener listener;

    /**
     * Default constructor.
     *
     * @param listener the listener to use when there is a need to load more
     */
    public EndlessScrollListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    // set once more items were requested, cleared when the end is no longer reached
    public boolean loading = false;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Moving away from the end clears loading, so the next stop at the last item can request
        // more.
        if (layoutManager.findFirstVisibleItemPosition() + visibleItemCount < totalItemCount) {
            loading = false;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Checks only when scrolling settles, so one fling triggers at most one request.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // last completely visible item
            // -1 when no view is found. That matches only when the adapter's getItemCount() returns 0.
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1 && !loading) {
                // Set before the callback so further idle events at the end don't request again.
                loading = true;
                listener.onLoadMore();
            }
        }
    }

    /**
     * Callback invoked when the end of the list has been reached.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
