/*
 * Click handler that opens the exchange center screen from SuperActivity; onClick only forwards to
 * the private handleClick, which does the launch.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.ExchangeCenterActivity;
import com.jalnotra.knowledgebox.views.activities.SuperActivity;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Passes ExchangeCenterActivity with no extras to AnkoInternals.internalStartActivity. Unlike the next button on
 * congratulations, it does not finish the current activity.
 */
public final class SuperExchangeCenterClickListener implements View.OnClickListener {

    /**
     * Serves as the context for starting the new screen.
     */
    public final SuperActivity activity;
    private void handleClick(View view) {
        AnkoInternals.internalStartActivity(activity, ExchangeCenterActivity.class, new Pair[0]);
    }

    public SuperExchangeCenterClickListener(SuperActivity superActivity) {
        this.activity = superActivity;
    }

    @Override
    public final void onClick(View view) {
        // The view argument is passed on, but handleClick does not read it.
        this.handleClick(view);
    }
}
