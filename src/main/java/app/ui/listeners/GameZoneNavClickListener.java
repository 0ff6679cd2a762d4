/*
 * Each click starts GameZoneActivity from the held activity through Anko's internal launcher,
 * passing an empty Pair array so the intent carries no extras.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;
import com.jalnotra.knowledgebox.views.activities.SuperActivity;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class GameZoneNavClickListener implements View.OnClickListener {
    public final SuperActivity activity;

    @Override
    public final void onClick(View view) {
        AnkoInternals.internalStartActivity(activity, GameZoneActivity.class, new Pair[0]);
    }

    public GameZoneNavClickListener(SuperActivity superActivity) {
        this.activity = superActivity;
    }
}
