package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;

public final class EnableViewRunnable implements Runnable {
    public final View view;

    public EnableViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        view.setEnabled(true);
    }
}
