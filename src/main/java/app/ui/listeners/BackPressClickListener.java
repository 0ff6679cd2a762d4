/*
 * Sends a click to the activity's OnBackPressedDispatcher, so registered back callbacks run just
 * as they do for the system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.ExchangeCenterActivity;

public final class BackPressClickListener implements View.OnClickListener {
    private final ExchangeCenterActivity activity;

    public BackPressClickListener(ExchangeCenterActivity exchangeCenterActivity) {
        activity = exchangeCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
