package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.viewmodels.GameZoneViewModel$checkLocation$1;
import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;

import app.memory.GameZoneViewModel;

/**
 * Closes the given dialog, then hands a new checkLocation block for the view model to j.a.c0.a.k0.
 */
public final class GameZoneDialogClickListener implements View.OnClickListener {

    public final e.b.c.g_2 dialog;
    public final GameZoneActivity activity;
    private void handleClick(View view) {
        e.b.c.r_2 adDialog = this.dialog;
        GameZoneActivity gameZoneActivity = this.activity;
        // Dismissal comes first, so the dialog is already closed before the location check is
        // handed off.
        adDialog.dismiss();
        GameZoneViewModel gameZoneViewModel = gameZoneActivity.getViewModel();
        j.a.c0.a.k0(e.n.a.a(gameZoneViewModel), null, null, new GameZoneViewModel$checkLocation$1(gameZoneViewModel, null), 3, null);
    }

    public GameZoneDialogClickListener(e.b.c.g_2 dialog, GameZoneActivity gameZoneActivity) {
        this.dialog = dialog;
        this.activity = gameZoneActivity;
    }

    @Override
    public final void onClick(View view) {
        this.handleClick(view);
    }
}
