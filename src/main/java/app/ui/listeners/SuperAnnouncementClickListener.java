/*
 * Click handler bound to one announcement: on each tap, the GameAnnouncementVO given at
 * construction is serialized with Gson and passed to GameAnnouncementActivity through Anko's
 * activity launcher.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.models.vos.GameAnnouncementVO;
import com.jalnotra.knowledgebox.views.activities.GameAnnouncementActivity;
import com.jalnotra.knowledgebox.views.activities.SuperActivity;
import com.google.gson.Gson;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Opens the announcement detail screen for one item.
 */
public final class SuperAnnouncementClickListener implements View.OnClickListener {
    public final SuperActivity activity;
    public final GameAnnouncementVO announcement;

    @Override
    public final void onClick(View v) {
        // Opens the announcement screen with the item passed as JSON
        Pair[] pairs = new Pair[1];
        // Serialized at click time, so changes made to the object after construction are included.
        String json = new Gson().toJson(announcement);
        // The detail screen must read the item from the "data" extra as Gson JSON. The key and
        // format have to match there.
        pairs[0] = new Pair<>("data", json);
        // Anko puts each Pair into the launching intent as an extra, and the activity is the
        // context used to start it.
        AnkoInternals.internalStartActivity(activity, GameAnnouncementActivity.class, pairs);
    }

    public SuperAnnouncementClickListener(SuperActivity activity, GameAnnouncementVO announcement) {
        this.activity = activity;
        this.announcement = announcement;
    }
}
