package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;

/**
 * Re-enables the held view when run. The view is used without a null check, so it must be
 * non-null.
 */
public final class EnableViewRunnable3 implements Runnable {
    public final View view;

    public EnableViewRunnable3(View view2) {
        this.view = view2;
    }

    public final void run() {
        View view2 = this.view;
        view2.setEnabled(true);
    }
}
