/*
 * Opens the profile screen from the super screen, passing the view model's retryCount as the
 * "rank" extra.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SuperActivity;
import com.jalnotra.knowledgebox.views.fragments.ProfileActivity;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class SuperProfileClickListener implements View.OnClickListener {

    public final SuperActivity activity;

    public SuperProfileClickListener(SuperActivity superActivity) {
        this.activity = superActivity;
    }

    @Override
    public final void onClick(View view) {
        Class<ProfileActivity> target = ProfileActivity.class;
        Pair[] pairs = new Pair[1];
        // The value is read at click time, so it reflects the latest count; the receiving screen
        // has to read the "rank" key.
        Integer rank = activity.getViewModel().retryCount;
        pairs[0] = new Pair<>("rank", rank);
        AnkoInternals.internalStartActivity(activity, target, pairs);
    }
}
