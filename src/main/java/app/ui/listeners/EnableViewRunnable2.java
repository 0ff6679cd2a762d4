/*
 * Sets the view passed to the constructor enabled whenever it runs, so it can be handed to
 * anything that executes a Runnable later, such as Handler.post or View.post.
 */
package app.ui.listeners;

import android.view.View;

public final class EnableViewRunnable2 implements Runnable {

    public final View view;

    public EnableViewRunnable2(View view) {
        this.view = view;
    }
    private void enableView() {
        View view = this.view;
        view.setEnabled(true);
    }

    @Override
    public final void run() {
        this.enableView();
    }
}
