/*
 * Sets the held view enabled each time it runs, and running it again has the same effect.
 */
package app.ui.listeners;

import android.view.View;


/**
 * Enables the given view again when run.
 */
public final class ViewEnableRunnable implements Runnable {

    public final View view;

    public ViewEnableRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View target = this.view;
        target.setEnabled(true);
    }
}
