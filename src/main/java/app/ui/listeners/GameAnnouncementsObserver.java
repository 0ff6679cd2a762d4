/*
 * Shows or hides the game announcement heading and list together as the observed list changes.
 * When the list is null or empty, both views are hidden. Otherwise both views are shown and the
 * list is passed on for display.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ToastUtils;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.SuperActivity;

import java.util.List;

public final class GameAnnouncementsObserver implements Observer<List> {
    public final SuperActivity activity;

    @Override
    public final void onChanged(List list) {
        // A null list is handled the same as an empty one, so both views disappear.
        if (list == null || list.isEmpty()) {
            ((AppCompatTextView) activity.findViewById(R.id.tv_about_game)).setVisibility(View.GONE);
            ((RecyclerView) activity.findViewById(R.id.rvGameAnnouncement)).setVisibility(View.GONE);
        } else {
            ((AppCompatTextView) activity.findViewById(R.id.tv_about_game)).setVisibility(View.VISIBLE);
            ((RecyclerView) activity.findViewById(R.id.rvGameAnnouncement)).setVisibility(View.VISIBLE);
            // The recycler view is looked up once more by id before the list is handed over.
            RecyclerView rvGameAnnouncement = (RecyclerView) activity.findViewById(R.id.rvGameAnnouncement);
            // The new list goes to ToastUtils.submitList together with the recycler view.
            ToastUtils.submitList(rvGameAnnouncement, list);
        }
    }

    public GameAnnouncementsObserver(SuperActivity activity) {
        this.activity = activity;
    }
}
