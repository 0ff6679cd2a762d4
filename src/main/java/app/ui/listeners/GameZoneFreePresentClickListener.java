/*
 * Click handler for the lucky draw entry on GameZoneActivity. It reads the game schedule and user
 * profile from PaperStorage, but the spin count from the activity's view model, so both sources
 * must be current. Every tap also raises GameZoneActivity.shouldFetchOnResume.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;
import com.jalnotra.knowledgebox.views.activities.LuckyDrawActivity;

import java.util.Objects;

import app.data.PaperStorage;
import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;
import me.myatminsoe.mdetect.MDetect;

/**
 * Lucky draw entry. Checks the schedule, ban status and remaining spins before opening
 * LuckyDrawActivity.
 */
public final class GameZoneFreePresentClickListener implements View.OnClickListener {
	
	public final GameZoneActivity activity;
	
	public GameZoneFreePresentClickListener(GameZoneActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onClick(View view) {
	
		// Block repeated taps for a second
		view.setEnabled(false);
		// The delay is ten times the 100 ms that the other game zone buttons use.
		view.postDelayed(new EnableViewRunnable(view), 1000L);
		// Set before any check, so it is true even when a dialog is shown instead of navigating.
		GameZoneActivity.shouldFetchOnResume = (true);
		activity.playSound();
  
		// getToggle is compared with Objects.equals, so a null toggle counts as off, like any
		// value other than 1.
		if (
				(!Objects.equals(PaperStorage.INSTANCE.getGameSchedule().getToggle(), 1)) || PaperStorage.INSTANCE.getUserProfile().is_ban() != 0
		) {
	  
	  
			// A ban takes precedence: a banned user sees the ban notice even when the schedule is
			// off.
			if (PaperStorage.INSTANCE.getUserProfile().is_ban() != 0) {
				MDetect converter = MDetect.INSTANCE;
				activity.showBackDialog(converter.getText("Notice"), converter.getText("You are temporarily blocked from playing games"));
			} else {
				String msg = MDetect.getText("More fun programs are coming soon");
				// The title is passed first and stays untranslated. Only the message goes through
				// MDetect.
				activity.showLimitDialog("No Events right now!!", msg, "OK");
			}
		} else {
	  
	  
			// A spin count of zero or below shows the daily limit dialog.
			if (activity.getViewModel().userProfile.getSpin_count() > 0) {
				// No playtime extra is passed, unlike the quiz buttons. The empty Pair array
				// starts LuckyDrawActivity with no extras.
				AnkoInternals.internalStartActivity(activity, LuckyDrawActivity.class, new Pair[0]);
			} else{
	  
	  
				String msg = MDetect.getText("Today, your playing count is over");
				// This is the same limit dialog as the no-events case, with the daily-limit title
				// and message.
				activity.showLimitDialog("Daily Limit reached", msg, "OK");
			}
		}
	}
}
