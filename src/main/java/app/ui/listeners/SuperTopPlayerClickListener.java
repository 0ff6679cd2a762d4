/*
 * Opens the top-player screen from the super screen with no extras, passing an empty pair array to
 * Anko's internal start helper; the super screen is not finished.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SuperActivity;
import com.jalnotra.knowledgebox.views.activities.TopPlayerActivity;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class SuperTopPlayerClickListener implements View.OnClickListener {

    public final SuperActivity activity;

    public SuperTopPlayerClickListener(SuperActivity superActivity) {
        this.activity = superActivity;
    }

    @Override
    public final void onClick(View view) {
        AnkoInternals.internalStartActivity(activity, TopPlayerActivity.class, new Pair[0]);
    }
}
