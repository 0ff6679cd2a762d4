/*
 * Handles a click on the announcement screen by sending a back press through the activity's back
 * dispatcher, so registered back callbacks run before the default back handling.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.GameAnnouncementActivity;

public final class AnnouncementClickListener implements View.OnClickListener {
    public final GameAnnouncementActivity activity;

    public AnnouncementClickListener(GameAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
