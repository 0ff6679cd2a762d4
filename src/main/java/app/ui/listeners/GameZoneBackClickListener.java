/*
 * Back-button listener for the game zone screen: it runs the activity's back handling, then sets
 * the static fetch-on-resume flag, which a successful ad load clears.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;

public final class GameZoneBackClickListener implements View.OnClickListener {

	public final GameZoneActivity activity;

	public GameZoneBackClickListener(GameZoneActivity gameZoneActivity) {
		this.activity = gameZoneActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
		GameZoneActivity.shouldFetchOnResume = true;
	}
}
