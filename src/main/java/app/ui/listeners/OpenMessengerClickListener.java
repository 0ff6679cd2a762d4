/*
 * Handles a click on a dialog button in the game zone screen. It closes the dialog first and then
 * sends an ACTION_VIEW intent for a fixed address.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the given dialog, then opens a fixed link with an ACTION_VIEW intent.
 */
public final class OpenMessengerClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final GameZoneActivity activity;

    public OpenMessengerClickListener(AlertDialog adDialog, GameZoneActivity gameZoneActivity) {
        dialog = adDialog;
        activity = gameZoneActivity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://m.me/examplepage"));
        // startActivity throws ActivityNotFoundException when no installed app can handle the
        // intent.
        activity.startActivity(intent);
    }
}
