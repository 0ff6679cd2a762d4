/*
 * Re-enables the held view when run and does nothing else, so whoever posts it controls the
 * timing.
 */
package app.ui.listeners;

import android.view.View;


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
