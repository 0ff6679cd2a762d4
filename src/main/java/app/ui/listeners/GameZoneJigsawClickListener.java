/*
 * Click handler for the jigsaw entry on GameZoneActivity. A permitted tap does not open a screen
 * itself. It shows the static loading dialog from LoadingDialogHolder and starts a Picasso load of
 * the view model's pictureGame photo into a GameZoneImageCallback stored on the activity, so
 * whatever follows happens in that callback.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.data.LoadingDialogHolder;
import app.data.PaperStorage;
import app.network.RetrofitProvider;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;
import com.jalnotra.knowledgebox.views.activities.GameZoneImageCallback;
import com.squareup.picasso.Picasso;
import me.myatminsoe.mdetect.MDetect;

/**
 * Jigsaw play button of the game zone. It checks the toggle, ban state and daily play count before
 * loading.
 */
public final class GameZoneJigsawClickListener implements View.OnClickListener {

    public final GameZoneActivity activity;

    public GameZoneJigsawClickListener(GameZoneActivity gameZoneActivity) {
        this.activity = gameZoneActivity;
    }

    @Override
    public final void onClick(View view) {
        // Raised before any check, so it stays set even when a notice dialog is shown.
        GameZoneActivity.shouldFetchOnResume = true;
        // Block double taps for a short moment
        view.setEnabled(false);
        // The posted runnable turns the button back on after 100 ms.
        view.postDelayed(new EnableViewRunnable(view), 100L);
        activity.playSound();
        PaperStorage storage = PaperStorage.INSTANCE;
        Integer toggle = storage.getGameSchedule().getToggle();
        // message and title are set in the no-events and daily-limit branches and are shown
        // together at the end.
        String message;
        String title;
        // Events count as off when the toggle is null or not 1. A ban sends the user into this
        // branch even with the toggle on, and the ban notice wins over the no-events message.
        if (toggle == null || toggle.intValue() != 1 || storage.getUserProfile().is_ban() != 0) {
            if (storage.getUserProfile().is_ban() != 0) {
                MDetect converter = MDetect.INSTANCE;
                activity.showBackDialog(converter.getText("Notice"), converter.getText("You are temporarily blocked from playing games"));
                return;
            }
            message = MDetect.getText("More fun programs are coming soon");
            title = "No Events right now!!";
        } else {
            // Play needs at least one play left today. Zero or less falls through to the daily
            // limit message.
            if (activity.getViewModel().userProfile.getGtwo_count() > 0) {
                // The holder's dialog is reused if one exists. A new Dialog is created only when
                // the slot is empty.
                if (LoadingDialogHolder.dialog == null) {
                    LoadingDialogHolder.dialog = new Dialog(activity);
                }
                Dialog loadingDialog = LoadingDialogHolder.dialog;
                if (loadingDialog != null) {
                    // The content view is set again on every tap, even on a reused dialog. The
                    // dialog cannot be dismissed with back or an outside tap.
                    loadingDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog_login, null));
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    Window window = loadingDialog.getWindow();
                    if (window != null) {
                        // A null background drops the window's default frame, so only the inflated
                        // layout shows.
                        window.setBackgroundDrawable(null);
                    }
                }
                // The loading dialog is left showing here. This method does not close it.
                activity.imageTarget = new GameZoneImageCallback(activity);
                // The URL is the base URL, then "/images/", then the photo name, so base B and
                // photo p.jpg give B/images/p.jpg.
                Picasso.get().load(RetrofitProvider.getBaseUrl() + "/images/" + activity.getViewModel().pictureGame.getPhoto())
                        .into(activity.imageTarget);
                return;
            }
            message = MDetect.getText("Today, your playing count is over");
            title = "Daily Limit reached";
        }
        // Argument order is title, then message, then the button text.
        activity.showLimitDialog(title, message, "OK");
    }
}
