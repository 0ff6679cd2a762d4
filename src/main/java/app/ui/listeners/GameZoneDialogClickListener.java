/*
 * Each instance is tied to the one dialog and activity passed to its constructor, so a listener
 * must be built for each dialog it closes. The view model's location check always runs after
 * dismissal, whatever the check then displays.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;

import app.memory.GameZoneViewModel;

/**
 * Closes the given dialog, then has the view model check the location again.
 */
public final class GameZoneDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final GameZoneActivity activity;
    private void handleClick(View view) {
        AppCompatDialog adDialog = this.dialog;
        // The dialog is dismissed unconditionally; if it is already closed this has no visible
        // effect, and checkLocation still runs.
        adDialog.dismiss();
        GameZoneViewModel gameZoneViewModel = activity.getViewModel();
        gameZoneViewModel.checkLocation();
    }

    public GameZoneDialogClickListener(AlertDialog dialog, GameZoneActivity gameZoneActivity) {
        this.dialog = dialog;
        this.activity = gameZoneActivity;
    }

    @Override
    public final void onClick(View view) {
        this.handleClick(view);
    }
}
