/*
 * Makes a click on the profile screen's back control act like the system back button by calling
 * the activity's onBackPressed, so any override there also runs.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.PlayerProfileActivity;

public final class PlayerProfileBackClickListener implements View.OnClickListener {
    public final PlayerProfileActivity activity;

    public PlayerProfileBackClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
